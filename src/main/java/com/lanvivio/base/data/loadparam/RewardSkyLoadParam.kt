package com.lanvivio.base.data.loadparam

import android.app.Activity

/**
 * 激励视频请求参数
 */
class RewardSkyLoadParam : LoaderParam<RewardSkyLoadParam, Activity>() {
    /** 插屏形式展示时的金币文案 */
    var coinsText: String? = null
    var needInterstitialBg = false
}
