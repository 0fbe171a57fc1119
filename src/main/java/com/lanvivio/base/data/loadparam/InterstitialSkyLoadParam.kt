package com.lanvivio.base.data.loadparam

import android.app.Activity

/**
 * 插屏请求参数
 */
class InterstitialSkyLoadParam : LoaderParam<InterstitialSkyLoadParam, Activity>() {
    var coinsText: String? = null
    var needInterstitialBg = false
}
