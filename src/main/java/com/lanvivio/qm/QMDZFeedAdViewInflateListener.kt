/*
 * Forwards the QM SDK events of one feed ad to the app. On exposure it stores the report bean on
 * the owning QMFeedSky and then notifies the feed interaction listener, a click goes to the ad's
 * click callback, and a failure is reported as a show error.
 */
package com.lanvivio.qm

import com.lanvivio.base.listener.sky.DzFeedInteractionListener
import com.qumeng.advlib.core.IMultiAdObject

/**
 * @Description: 趣盟广告监听
 */
class QMDZFeedAdViewInflateListener(
    private val ad: QMFeedSky.QMDZFeedAd,
    private val sky: QMFeedSky
) : IMultiAdObject.ADEventListener {

    override fun onADExposed() {
        sky.uploadHostBean = ad.iNativeAd.toUploadHostBean()
        val listener: DzFeedInteractionListener? = ad.dzFeedInteractionListener
        listener?.onShow(ad.skyLoader)
    }

    override fun onAdClick() {
        ad.callbackOnClick()
    }

    override fun onAdFailed(errorMsg: String) {
        // The reported message is the ad's tag followed directly by the SDK text, and the third
        // argument is left empty.
        sky.reportShowError(ad.skyLoader, ad.tag + errorMsg, "")
    }

}
