package com.oblatix.adsdk.constant

import androidx.annotation.Keep

@Keep
enum class OblatixAdType {
    AD_TYPE_SPLASH,//开屏
    AD_TYPE_BANNER,//banner
    AD_TYPE_REWARD,//激励
    AD_TYPE_SCREEN,//插屏
    AD_TYPE_NATIVE //原生
}
