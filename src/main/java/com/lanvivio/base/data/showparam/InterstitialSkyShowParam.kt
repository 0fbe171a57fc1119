package com.lanvivio.base.data.showparam

/**
 * 插屏展示参数
 */
class InterstitialSkyShowParam {
    var adPos: String? = null
}
