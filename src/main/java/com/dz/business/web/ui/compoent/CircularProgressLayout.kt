/*
 * Shows a countdown treasure chest by wrapping CircularProgressView, a bottom label and a Lottie
 * coin animation inflated from web_welfare_treasure_chest_view. startCountdown hands the progress
 * view the onTick and onFinish callbacks, which rewrite the label and, at the end, play the coins
 * and call the caller's callback. Two independent flags hold the countdown paused:
 * isLifecyclePaused, from onActivityPause and onActivityResume, and isManualPaused, from onPause
 * and onResume. Either flag alone keeps it stopped, and it only resumes once both are clear.
 * cancel and startCountdown reset both flags, and isShowing gates every pause and resume method.
 */
package com.dz.business.web.ui.compoent

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.dz.business.web.R
import com.dz.foundation.base.utils.LogUtil

class CircularProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var bottomTextShowNum : Boolean = false // false显示 去领取，true 显示数字

    /**
     * These are set only in ensureViews; until then every ?. call on them does nothing.
     */
    private var bottomTextView: TextView? = null
    private var circularProgressView: CircularProgressView? = null
    private var lavDropCoins: LottieAnimationView? = null

    private var onFinishOut: (() -> Unit)? = null

    var isShowing = false
        private set

    /**
     * Runs from onFinishInflate, which fires when this layout is itself inflated from XML. If the
     * view is built in code, the fields stay null and the countdown methods have no visible
     * effect.
     */
    private fun ensureViews() {
        LogUtil.logInfo(TAG, "circularProgressView ensureViews")
        circularProgressView = findViewById(R.id.circularProgressView)
        bottomTextView = findViewById(R.id.bottomTextView)
        lavDropCoins = findViewById(R.id.lavDropCoins)
        bottomTextView?.text = context.getString(R.string.web_collect_later)
    }

    /**
     * Example: 75 seconds with bottomTextShowNum set shows "01:15". With the flag unset it shows
     * the later text, and at 0 or below it shows the collect-now text.
     */
    private val onTick: (Int) -> Unit = { seconds ->
        LogUtil.logInfo(TAG, "circularProgressView onTick secondsRemaining=$seconds")
        bottomTextView?.let { tv ->
            val text = if (seconds <= 0) context.getString(R.string.web_collect_now) else
                if (bottomTextShowNum)
                    formatTime(seconds)
                else context.getString(R.string.web_collect_later)
            tv.text = text
        }
    }

    /**
     * Forces the label visible even when setProgress had hidden it, so the collect-now prompt
     * always appears at the end.
     */
    private val onFinish: () -> Unit = {
        LogUtil.logInfo(TAG, "circularProgressView onFinish")
        bottomTextView?.visibility = VISIBLE
        bottomTextView?.text = context.getString(R.string.web_collect_now)
        lavDropCoins?.playAnimation()
        onFinishOut?.invoke()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.web_welfare_treasure_chest_view, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ensureViews()
    }

    /**
     * For 125: m=2 and s=5, giving "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    private fun formatTime(seconds: Int): String {
        if (seconds <= 0) return "00:00"
        val m = seconds / 60
        val s = seconds % 60
        return String.format("%02d:%02d", m, s)
    }

    /**
     * @param onFinishOut 倒计时结束回调
     */
    fun startCountdown(onFinishOut: (() -> Unit)? = null) {
        // Both pause flags are cleared so a pause left over from an earlier run cannot block the
        // new one.
        isShowing = true
        isManualPaused = false // Reset manual pause
        isLifecyclePaused = false // Reset lifecycle pause
        visibility = VISIBLE
        this.onFinishOut = onFinishOut
        circularProgressView?.startCountdown( !bottomTextShowNum, onTick, onFinish)
    }

    /**
     * The caller's callback is dropped so a cancelled run keeps no reference to it.
     */
    fun cancel() {
        isShowing = false
        isManualPaused = false
        isLifecyclePaused = false
        lavDropCoins?.cancelAnimation()
        circularProgressView?.cancelCountdown()
        visibility = GONE
        onFinishOut = null
    }

    /**
     * Reads 0, and isFinish reads false, when the progress view was never found.
     */
    val remainTime: Int
        get() = circularProgressView?.getRemainTime() ?: 0

    // true 倒计时已结束
    val isFinish: Boolean
        get() = circularProgressView?.isFinished() ?: false

    @SuppressLint("SetTextI18n")
    fun setProgress(seconds: Int) {
        LogUtil.logInfo(TAG, "circularProgressView setProgress seconds=$seconds")
        circularProgressView?.setRemainingTime(seconds)
        // The label shows only in number mode, but its text is still updated when hidden.
        if (bottomTextShowNum) {
            bottomTextView?.visibility = VISIBLE
        } else {
            bottomTextView?.visibility = GONE
        }
        if (seconds <= 0) {
            bottomTextView?.text = context.getString(R.string.web_collect_now)
        } else {
            bottomTextView?.text = if (bottomTextShowNum) formatTime(seconds) else context.getString(R.string.web_collect_later)
        }
    }

    private var isLifecyclePaused = false
    var isManualPaused = false
        private set

    fun onActivityResume() {
        LogUtil.logInfo(TAG, "circularProgressView onActivityResume isShowing=$isShowing isLifecyclePaused=$isLifecyclePaused")
        // The lifecycle flag is cleared even while manually paused, so a later onResume can
        // restart the countdown.
        if (isShowing && isLifecyclePaused) {
            isLifecyclePaused = false
            // If manually paused, don't resume visually/logically
            if (!isManualPaused) {
                circularProgressView?.resumeCountdown(onTick, onFinish)
            }
        }
    }

    fun onActivityPause() {
        LogUtil.logInfo(TAG, "circularProgressView onActivityPause isShowing=$isShowing isLifecyclePaused=$isLifecyclePaused")
        // The guard stops a second activity pause from pausing twice.
        if (isShowing && !isLifecyclePaused) {
            isLifecyclePaused = true
            // If not manually paused, we pause visually/logically.
            // If manually paused, we just set the flag (it's already paused).
            if (!isManualPaused) {
                circularProgressView?.pauseCountdown()
            }
        }
    }

    fun onPause() {
        LogUtil.logInfo(TAG, "circularProgressView onPause (Manual) isShowing=$isShowing isManualPaused=$isManualPaused")
        // Manual Pause
        if (isShowing && !isManualPaused) {
            isManualPaused = true
            circularProgressView?.pauseCountdown()
        }
    }

    fun onResume() {
        LogUtil.logInfo(TAG, "circularProgressView onResume (Manual) isShowing=$isShowing isManualPaused=$isManualPaused")
        // Manual Resume; the countdown restarts now only when not lifecycle paused
        if (isShowing && isManualPaused) {
            isManualPaused = false
            // If the activity is still paused, only the flag clears; onActivityResume restarts the
            // countdown later.
            if (!isLifecyclePaused) {
                circularProgressView?.resumeCountdown(onTick, onFinish)
            }
        }
    }

    companion object {
        const val TAG = "CsjEcMallAd_CircularProgressLayout"
    }
}
