package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean
import com.google.gson.annotations.SerializedName

/**
 * 任务组
 */
data class ShopCenterTaskGroupVo(
    @SerializedName("ecMallAdConf") val ecMallAdConf: EcMallAdConfigVo? = null,
    @SerializedName("signTask") val signTask: ShopCenterSignTaskVo? = null,
    @SerializedName("orderTask") val orderTask: ShopCenterOrderTaskVo? = null,
) : BaseBean()
