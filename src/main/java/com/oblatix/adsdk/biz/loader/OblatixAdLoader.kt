/*
 * Contract for one ad instance. The instance is asked to load via loadAd, shown through one of the
 * show methods, given host lifecycle events, and released via closeAd or clear. Only loadAd, clear
 * and closeAd must be implemented. Every other member either does nothing or returns a fixed
 * value.
 */
package com.oblatix.adsdk.biz.loader

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.oblatix.adsdk.biz.manager.PreLoadStateListener
import com.oblatix.adsdk.biz.nativead.OblatixNativeAdInfo

@Keep
interface OblatixAdLoader {

    fun showAd(activity: Activity?){

    }

   /**
    * Defaults to true, so a loader that does not override this reports ready even before loading
    * completes.
    */
   fun isAdReady(): Boolean {
       return true
   }

    fun loadAd()

    fun showAd(activity: Activity?, container: ViewGroup){

    }

    fun showRtbAd(activity: Activity?, container: ViewGroup){

    }
    fun clear()

    fun closeAd()

    fun getNativeAdInfo(): OblatixNativeAdInfo? {
        return null
    }

    fun hostStart() {

    }

    fun hostStop() {

    }

    fun hostResume() {

    }

    fun hostPause() {

    }

    fun hostDestroy() {

    }

    fun stopCountDown() {

    }

    fun onVibrateEvent(): Boolean {
        return false
    }

    /**
     * Forwards to the six-argument overload with creativeViews set to null. An implementer
     * therefore needs to override only that overload to handle both calls.
     */
    fun registerViews(
        activity: Activity?,
        container: ViewGroup?,
        imageViews: List<View>?,
        clickViews: List<View>?,
        dislikeView: View?
    ) {
        registerViews(activity, container, imageViews, clickViews, null, dislikeView)
    }

    fun registerViews(
        activity: Activity?,
        container: ViewGroup?,
        imageViews: List<View>?,
        clickViews: List<View>?,
        creativeViews: List<View>?,
        dislikeView: View?
    ) {

    }

    fun setPreInitListener(listener: PreLoadStateListener?) {

    }

    fun onRtbAdShow(activity: Activity?) {

    }

    /**
     * 超时一轮（根据配置）
     */
    fun onRtbLevelTimeout() {}

    /**
     * 超时整个流程（默认按超时）
     */
    fun onTotalTimeout() {}
}
