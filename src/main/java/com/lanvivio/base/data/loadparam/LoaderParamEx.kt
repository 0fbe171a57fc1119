package com.lanvivio.base.data.loadparam

/**
 * 广告缓存的 key：同一广告位、同一请求形态的广告共用一份缓存。
 */
fun LoaderParam<*, *>.getAdCacheKey(): String = "${adPositionId}_${loadType}_${resultType}"

/**
 * 日志里用的物理位名
 */
fun LoaderParam<*, *>.getPhysicalPosName(): String = "${javaClass.simpleName}($physicalPosId)"

fun LoaderParam<*, *>.getReqSeq(): Int = reqSeq

fun LoaderParam<*, *>.getDebugInfo(): String =
    "adPositionId:$adPositionId physicalPosId:$physicalPosId loadType:$loadType skySize:${skySize[0]}x${skySize[1]}"
