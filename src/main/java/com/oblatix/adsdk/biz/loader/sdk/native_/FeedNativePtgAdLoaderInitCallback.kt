/*
 * Relays the PTG SDK init result to its loader: success starts requestAd, and failure fails the
 * load with code 200000 plus the init code.
 */
package com.oblatix.adsdk.biz.loader.sdk.native_

import com.oblatix.adsdk.biz.initializer.AdSdkInitializer

class FeedNativePtgAdLoaderInitCallback(private val loader: FeedNativePtgAdLoader) :
    AdSdkInitializer.InitCallback {
    override fun onSuccess() {
        loader.requestAd()
    }

    override fun onFail(code: Int, msg: String?) {
        loader.adLoadFail(200000 + code, "ptg sdk init fail: $msg")
    }
}
