/*
 * Watches one ad view for exposure and clicks, and reports them to an AdDetectorListener.
 * startDetect runs once. Splash ads count as exposed at once, while other types poll every 500 ms
 * until the view is really on screen; startDetect also attaches touch and click listeners.
 * Exposure is stored per position in exposedFlag, so setPosition can poll a new slot. resumeDetect
 * restarts the poll only after startDetect has run. pauseDetect stops the poll, and clear detaches
 * the listeners, calls the base release and drops the listener.
 */
package com.oblatix.adsdk.biz.detector

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View

import com.oblatix.adsdk.base.BaseTaskManager
import com.oblatix.adsdk.biz.loader.view.widget.AdDetectorContainerLayout
import com.oblatix.adsdk.constant.OblatixAdType
import com.oblatix.adsdk.ext.adLog
import com.oblatix.adsdk.lifecycle.AdLifeCycleManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 用于挂载到广告View的点击，曝光检测器
 */
internal class AdViewDetector(
    private val adType: OblatixAdType,
    private val activity: Activity,
    override val adView: View,
    private var listener: AdDetectorListener?
) :
    BaseTaskManager(), OblatixAdDetector {

    /**
     * Set by the first startDetect call; it blocks a second setup and gates resumeDetect.
     */
    private var detectFlag = false

    /**
     * Only set, never cleared, so only the first splash click is reported.
     */
    private var clickFlag = false

    /**
     * Current visibility poll; disposed before a new one starts, on pause, and once exposure is
     * seen.
     */
    private var detectorDisposable: Disposable? = null

    /**
     * Slot index keying exposedFlag; starts at 0 and is changed by setPosition.
     */
    private var position = 0

    /**
     * Positions already reported as exposed; missing keys read as false.
     */
    private val exposedFlag = SparseBooleanArray()

    /**
     * Last ACTION_DOWN point in view coordinates; this same array is passed to the listener, so
     * later touches overwrite it.
     */
    private val downXY = IntArray(2)

    /**
     * Last ACTION_UP point; like downXY, a shared array that is reused for every touch.
     */
    private val upXY = IntArray(2)

    companion object {
        const val TAG = "AdViewDetector"
    }

    /**
     * 曝光检测
     */
    private fun exposeDetect() {
        // Polls only for an unexposed position while valid.
        if (!exposedFlag[position] && valid) {
            detectorDisposable?.dispose()
            detectorDisposable =
                Observable.interval(500, TimeUnit.MILLISECONDS)
                    .flatMap<Boolean> {
                        val rect = Rect()
                        // Visible only if the view is VISIBLE, shown with its ancestors, and has
                        // an on-screen rect of nonzero area; for example, a 0x40 rect fails the
                        // check.
                        if (adView.visibility == View.VISIBLE && adView.isShown && adView.getGlobalVisibleRect(
                                rect
                            ) && rect.width() * rect.height() > 0
                        ) {
                            return@flatMap Observable.just(true)
                        }
                        // An empty result lets the interval keep ticking until a tick passes the
                        // check.
                        Observable.empty()
                    }
                    .subscribeAsync(success = {
                        detectorDisposable?.dispose()
                        if (!exposedFlag[position]) {
                            // Checked again because several ticks may pass before disposal takes
                            // effect; the flag is set after the call either way.
                            listener?.onAdExposeDetect()
                        }
                        exposedFlag.put(position, true)
                    })
        }
    }

    /**
     * Detaches the view listeners first so later touches no longer reach this detector, then nulls
     * the listener so pending callbacks do nothing.
     */
    override fun clear() {
        adView.setOnTouchListener(null)
        adView.setOnClickListener(null)
        release()
        listener = null
    }

    /**
     * Stops only the poll; exposedFlag and the view listeners stay in place.
     */
    override fun pauseDetect() {
        detectorDisposable?.dispose()
    }

    /**
     * Unlike setPosition, this ignores activity visibility and needs startDetect to have run.
     */
    override fun resumeDetect() {
        if (detectFlag && !exposedFlag[position]) {
            exposeDetect()
        }
    }

    /**
     * Polls the new slot right away if the activity is visible; exposeDetect skips a slot that is
     * already exposed.
     */
    override fun setPosition(position: Int) {
        this.position = position
        if (AdLifeCycleManager.isActivityVisible(activity)) {
            adLog("AdViewDetector, startDetect: 使用曝光检测机制曝光")
            exposeDetect()
        } else {
            adLog("AdViewDetector, startDetect: 页面未曝光")
        }
    }

    /**
     * 启动广告检测，开始检测
     * 1. 检测广告点击区域最近的一次点击事件，并获取到手指按下和抬起屏幕的坐标
     * 2. 检测广告区域是否可见
     * 3. 检测广告区域是否被点击
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun startDetect() {
        adLog("AdViewDetector, startDetect, detectFlag:${detectFlag}, valid:${valid}")
        // Runs once per detector, and an invalid detector attaches nothing.
        if (detectFlag || !valid) {
            return
        }
        detectFlag = true
        // Splash ads skip polling and are reported exposed as soon as detection starts.
        if (adType == OblatixAdType.AD_TYPE_SPLASH) {
            adLog("AdViewDetector, startDetect: 直接曝光")
            exposedFlag.put(position, true)
            listener?.onAdExposeDetect()
        } else {
            // If the activity is hidden, exposure waits for setPosition or resumeDetect.
            if (AdLifeCycleManager.isActivityVisible(activity)) {
                adLog("AdViewDetector, startDetect: 使用曝光检测机制曝光")
                exposeDetect()
            } else {
                adLog("AdViewDetector, startDetect: ${(activity).localClassName}页面未曝光")
            }
        }
        //设置监听广告区域被接触的最近一次的点击事件，并获取点击坐标
        adView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Coordinates are truncated, so for example x=120.7 becomes 120.
                downXY[0] = event.x.toInt()
                downXY[1] = event.y.toInt()
                adLog("AdViewDetector, downXY: ${downXY[0]}, ${downXY[1]}")
            } else if (event.action == MotionEvent.ACTION_UP) {
                // The touch listener sees ACTION_UP before the view performs its click, so upXY is
                // already filled when the click listener reads it.
                upXY[0] = event.x.toInt()
                upXY[1] = event.y.toInt()
                adLog("AdViewDetector, upXY: ${upXY[0]}, ${upXY[1]}")
            }
            //返回false，不要消费本次的点击事件，以免导致点击事件不执行
            false
        }
        //设置点击监听，广告区域被点击，次监听会执行
        adView.setOnClickListener {
            adLog("AdViewDetector, 检测到用户点击 adType:${adType}")
            // Only splash clicks look at the container's clickType; other types always send the
            // touch points with clickType 0.
            if (adType == OblatixAdType.AD_TYPE_SPLASH) {
                if (clickFlag) return@setOnClickListener
                clickFlag = true
                if (adView is AdDetectorContainerLayout) {
                    adLog("AdViewDetector, clickType:${adView.clickType}")
                    // For clickType 3 the container's click point is sent as both the down and up
                    // position.
                    if (adView.clickType == 3) {
                        listener?.onAdClickDetect(
                            adView.getClickXY(),
                            adView.getClickXY(),
                            adView.width,
                            adView.height,
                            adView.clickType
                        )
                    } else if (adView.clickType == 0 && adView.getClickXY()
                            .get(0) != 0
                    ) {
                        // clickType 0 uses the container's point only when its x is nonzero; with
                        // x equal to 0 it falls through to the touch points.
                        listener?.onAdClickDetect(
                            adView.getClickXY(),
                            adView.getClickXY(),
                            adView.width,
                            adView.height,
                            adView.clickType
                        )
                    } else {
                        // Any other case sends the touch points but still passes the container's
                        // clickType.
                        listener?.onAdClickDetect(
                            downXY, upXY, adView.width,
                            adView.height, adView.clickType
                        )
                    }
                } else {
                    // A view that is not an AdDetectorContainerLayout has no clickType, so 0 is
                    // sent.
                    listener?.onAdClickDetect(
                        downXY, upXY, adView.width,
                        adView.height, 0
                    )
                }
            } else {
                listener?.onAdClickDetect(
                    downXY, upXY, adView.width,
                    adView.height, 0
                )
            }
        }
    }
}
