/*
 * Carries ad settings as a mutable data class extending BaseBean, with every field nullable and
 * defaulting to null.
 */
package com.dz.business.base.data.bean

/**
 * adAutoScene is a list of Ints, while adConfExt is a map with unchecked key and value types, so
 * readers must cast its entries.
 */
data class SurpriseAdVo(
    var adLoading: Int? = null,
    var moreAdNum: Int? = null,
    var moreAdVer: Int? = null,
    var adPopVer: Int? = null,
    var urgeCoins: Int? = null,
    var preLoadNum: Int? = null,
    var adAutoTime: Int? = null,
    var adAutoStyle: Int? = null,
    var adAutoScene: List<Int>? = null,
    var adConfExt: Map<*, *>? = null,
    // 广告位id
    var adPositionId: String? = null,
    // 激励token
    var awardVideoToken: String? = null,
) : BaseBean()
