/*
 * A NativeAdLoader that also accepts a nullable TTNativeAdCallBack for view events.
 */
package com.oblatix.adsdk.biz

interface TTNativeNativeAdLoader: NativeAdLoader {
    fun setAdCallback(callback: TTNativeAdCallBack?)
}
