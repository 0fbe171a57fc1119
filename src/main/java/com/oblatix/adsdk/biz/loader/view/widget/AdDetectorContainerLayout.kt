/*
 * Wraps an ad's views in a FrameLayout that watches raw touches and turns a qualifying gesture
 * into a click. In default mode that gesture is a single tap; in slide-up mode it is an upward
 * fling, plus a tap if enabled. Every event first goes through normal dispatch to the children.
 * Then, unless detection was stopped or a click view is set, it goes to one of two
 * GestureDetectors. A recognized gesture stores its position in clickXY, sets clickType and calls
 * a click listener, preferring the one held by the linked content layout.
 */
package com.oblatix.adsdk.biz.loader.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.oblatix.adsdk.ext.adLog

/**
 * 广告占位容器布局.
 *
 */
@Keep
class AdDetectorContainerLayout : FrameLayout {

    companion object {
        private const val TAG = "AdDetectorContainer"
    }

    private var onTouchListener: OnTouchListener? = null

    private var onClickListener: OnClickListener? = null

    /**
     * Holds the x,y of the last recognized gesture in this view's local MotionEvent coordinates;
     * getClickXY returns this same array, which is overwritten on every click.
     */
    private val clickXY: IntArray = IntArray(2)

    /**
     * When set, its stored click listener is used in place of this layout's own; see
     * getOnClickListener.
     */
    private var adContentView: AdDetectorContainerLayout? = null
    /**
     * While non-null, dispatchTouchEvent skips gesture detection entirely and only hides and
     * re-shows this view.
     */
    private var adClickView: View? = null

    // 是否不需要检测手势
    private var stopDetector = false
    private var isUsingSingleTapUp = true
    private var isUsingSlideUpGesture = false
    /**
     * Set to 0 when the default detector's tap fires, and to 1 when the slide-up detector fires by
     * fling or by tap.
     */
    var clickType: Int = 0
        private set
    /**
     * Minimum upward travel in pixels, compared against e1.y - e2.y.
     */
    private var flingMinDistance = 50
    /* -------------------------------------------------------------------- */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /* -------------------------------------------------------------------- */
    /**
     * 默认的手势检测，
     * 这是不采用上滑手势的情况.
     */
    private val defaultGestureListener: GestureDetector.OnGestureListener = object : GestureDetector.OnGestureListener {
        // Returning true on down keeps the detector tracking the gesture, so onSingleTapUp can
        // fire later.
        override fun onDown(e: MotionEvent) = true

        override fun onShowPress(e: MotionEvent) {}

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float) = true

        override fun onLongPress(e: MotionEvent) {}

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float) = true

        override fun onSingleTapUp(e: MotionEvent) : Boolean {
            adLog("${TAG}, onSingleTapUp x1: ${e.x}, y: ${e.y}")
            clickType = 0
            return onAdDetectorClick(e.x.toInt(), e.y.toInt())
        }
    }

    /**
     * 采用上滑手势的检测
     */
    private val slideUpGestureListener : GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling without its down event has no start point to measure travel from, so it is
            // ignored.
            e1?:return false
            adLog("${TAG}, y1: ${e1.y}, y2: ${e2.y}, offset: ${e2.y - e1.y}")
            // Screen y grows downward, so an upward move has e1.y > e2.y. With the default 50, a
            // down at y=400 and a release at y=320 gives 80 and counts as a click, while a release
            // at y=380 gives 20 and is ignored.
            if ((e1.y - e2.y) > flingMinDistance) {
                adLog("${TAG}, 上滑手势")
                clickType = 1
                // The release point, not the press point, is recorded as the click position.
                return onAdDetectorClick(e2.x.toInt(), e2.y.toInt())
            }
            return false
        }

        @androidx.annotation.CallSuper
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            adLog("${TAG}, onSingleTapUp x1: ${e.x}, y: ${e.y}")
            // After setUsingSlideUpGesture(true, false), taps are ignored and only a slide-up
            // counts.
            if (isUsingSingleTapUp) {
                clickType = 1
                return onAdDetectorClick(e.x.toInt(), e.y.toInt())
            }
            return false
        }
    }

    private val defaultGestureDetector: GestureDetector =
            GestureDetector(context, defaultGestureListener)

    private val slideUpGestureDetector: GestureDetector =
            /*上滑手势*/
            GestureDetector(context, slideUpGestureListener)
    /* -------------------------------------------------------------------- */
    fun getClickXY(): IntArray = clickXY

    fun setAdClickView(view: View) {
        this.adClickView = view
    }

    fun setAdContentView(contentView: AdDetectorContainerLayout) {
        this.adContentView = contentView
    }

    fun setFlingMinDistance(distance: Int) {
        this.flingMinDistance = distance
    }

    /**
     * The first flag selects the detector; the second matters only in slide-up mode, because the
     * default listener always handles taps.
     */
    fun setUsingSlideUpGesture(usingSlideUpGesture: Boolean, usingSingleTapUp: Boolean) {
        this.isUsingSlideUpGesture = usingSlideUpGesture
        this.isUsingSingleTapUp =usingSingleTapUp
    }

    private fun getOnClickListener() : OnClickListener? {
        // Reads the content layout's field at click time, so a listener set on it later is still
        // picked up; it falls back to this layout's own listener, and to none when both are null.
        return adContentView?.onClickListener ?: onClickListener
    }

    private fun onAdDetectorClick(x: Int, y: Int): Boolean {
        clickXY[0] = x
        clickXY[1] = y
        // Passes this layout, not the touched child, as the clicked view.
        getOnClickListener()?.onClick(this)
        // Returns true only when no click view is set, and that value becomes the detector's
        // result.
        return if (adClickView != null) {
            false
        } else {
            true
        }
    }

    fun stopDetector() {
        this.stopDetector = true
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        this.onTouchListener = listener
    }

    /**
     * Only stores the listener without calling super, so the framework's own click handling stays
     * off and clicks arrive only through the gesture detectors.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.onClickListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Children get the event first, so their own handling runs whether or not a gesture is
            // detected.
            val superConsumed = super.dispatchTouchEvent(ev)
            adLog("${TAG}, superConsumed:$superConsumed stopDetector $stopDetector")
            // Nothing in this class resets stopDetector, so once set, detection stays off for this
            // instance.
            if (stopDetector) {
                return superConsumed
            }
            adClickView?.apply {
                // The click view stays hidden only until the posted runnable runs on the main
                // thread's queue.
                if (visibility == VISIBLE) {
                    visibility = GONE
                    post {
                        visibility = VISIBLE
                    }
                }
                return superConsumed
            }
            val detectorConsumed = if (isUsingSlideUpGesture) {
                slideUpGestureDetector.onTouchEvent(ev)
            } else {
                defaultGestureDetector.onTouchEvent(ev)
            }
            // The event counts as handled if either a child or the detector took it.
            if (superConsumed || detectorConsumed) return true
            return false
        } catch (e: Exception) {
            // Any exception during dispatch or detection is printed and the event is reported as
            // unhandled.
            e.printStackTrace()
            return false
        }
    }
}
