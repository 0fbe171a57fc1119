/*
 * Pairs two raw configuration strings, both null until set.
 */
package com.oblatix.adsdk.data.model

import androidx.annotation.Keep

@Keep
class AdSdkConfigItem {

    // sdk版本信息
    var configInfo :String? = null

    // 预算版本信息
    var otherConfigInfo :String? = null

}
