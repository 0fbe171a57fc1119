/*
 * Wraps a countdown ring and a caption under it in one inflated layout, forwarding start, cancel,
 * pause and progress calls to the ring view and rewriting the caption from the ring's tick and
 * finish callbacks. Two separate flags, manual pause and lifecycle pause, decide whether the ring
 * runs: it is paused when the first flag goes up and resumed only when both are down again.
 * isShowing is set by startCountdown and cleared by cancel, and it gates every pause and resume
 * call, so those do nothing before a start. The outer finish callback passed to startCountdown is
 * held until cancel drops it.
 */
package com.dz.business.web.ui.compoent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dz.business.web.R
import com.dz.foundation.base.utils.LogUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class CircularProgressLayoutV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var circularProgressView: CircularProgressViewV2? = null
    private var bottomTextView: TextView? = null

    // 手动暂停状态
    var isManualPaused = false

    // 生命周期暂停状态
    private var isLifecyclePaused = false

    // 是否显示中
    var isShowing = false
        private set

    // 是否进度底部文字展示剩余时间
    var bottomTextShowNum = false

    // 完成回调
    private var onFinishOut: (() -> Unit)? = null

    init {
        // Attaching to this FrameLayout makes the inflated children its descendants, so
        // findViewById in ensureViews can reach them.
        LayoutInflater.from(context).inflate(R.layout.web_welfare_treasure_chest_view_v2, this, true)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are looked up only here, which runs when the view is inflated from XML; until
        // then both child fields stay null and every ?. call on them is skipped.
        ensureViews()
    }

    private fun ensureViews(){
        LogUtil.logInfo(TAG, "ensureViews")
        circularProgressView = findViewById(R.id.circularProgressView)
        bottomTextView = findViewById(R.id.bottomTextView)
        bottomTextView?.text = context.getString(R.string.web_collect_later)
    }

    // 秒转分秒
    private fun formatTime(seconds: Int): String {
        // Zero or negative seconds give 00:00; otherwise 125 gives minutes 2 and secs 5, shown as
        // 02:05, and minutes are not capped, so 6000 gives 100:00.
        if (seconds <= 0) {
            return "00:00"
        }
        val minutes = seconds / 60
        val secs = seconds % 60
        return String.format("%02d:%02d", minutes, secs)
    }

    // 计时回调方法
    private val onTick = { secondsRemaining: Int ->
        LogUtil.logInfo(TAG, "onTick secondsRemaining=${secondsRemaining}")
        bottomTextView?.text = when {
            // A negative value shows the collect text; otherwise the caption shows mm:ss only when
            // bottomTextShowNum is true, and the waiting text when it is false.
            secondsRemaining < 0 -> context.getString(R.string.web_collect_coin)
            bottomTextShowNum -> formatTime(secondsRemaining)
            else -> context.getString(R.string.web_collect_later)
        }
    }

    /**
     * The caption is forced visible because setProgress hides it when bottomTextShowNum is false;
     * then the outer callback stored by startCountdown runs, if any.
     */
    private val onFinish: () -> Unit = {
        LogUtil.logInfo(TAG, "onFinish")
        bottomTextView?.visibility = View.VISIBLE
        bottomTextView?.text = context.getString(R.string.web_collect_coin)
        onFinishOut?.invoke()
    }

    fun startCountdown(onFinish:(() -> Unit)? = null) {
        isShowing = true
        // Both pause flags are cleared so that a fresh start is never held back by an earlier
        // pause.
        isManualPaused = false
        isLifecyclePaused = false
        this.visibility = View.VISIBLE
        onFinishOut = onFinish
        // this.onFinish names the property, because the parameter with the same name shadows it.
        circularProgressView?.startCountdown(!bottomTextShowNum, onTick, this.onFinish)
    }

    fun cancel() {
        isShowing = false
        isManualPaused = false
        isLifecyclePaused = false
        circularProgressView?.cancelCountdown()
        this.visibility = View.GONE
        // Once this is cleared, a finish that arrives after cancel no longer reaches the outer
        // caller.
        onFinishOut = null
    }

    fun getRemainTime():Int{
        // Returns 0 when the ring view was never found; isFinish returns false in that case.
        return circularProgressView?.getRemainTime() ?: 0
    }

    fun isFinish():Boolean{
        return circularProgressView?.isFinished() ?: false
    }

    fun onActivityPause() {
        LogUtil.logInfo(TAG, "onActivityPause isShowing=$isShowing isLifecyclePaused=$isLifecyclePaused")
        // The lifecycle flag is raised only once, and the ring is paused only if a manual pause
        // has not already paused it. For example, manual pause, then activity pause, then activity
        // resume leaves the ring paused until onResume clears the manual flag.
        if (isShowing && !isLifecyclePaused) {
            isLifecyclePaused = true
            if (!isManualPaused) {
                circularProgressView?.pauseCountdown()
            }
        }
    }

    fun onActivityResume() {
        LogUtil.logInfo(TAG, "onActivityResume isShowing=$isShowing isLifecyclePaused=$isLifecyclePaused")
        if (isShowing && isLifecyclePaused) {
            isLifecyclePaused = false
            if (!isManualPaused) {
                circularProgressView?.resumeCountdown(onTick, this.onFinish)
            }
        }
    }

    // 手动暂停 (仅由上层调用)
    fun onPause() {
        LogUtil.logInfo(TAG, "onPause (Manual) isShowing=$isShowing isManualPaused=$isManualPaused")
        if (isShowing && !isManualPaused) {
            isManualPaused = true
            circularProgressView?.pauseCountdown()
        }
    }

    // 手动恢复 (仅由上层调用)
    fun onResume() {
        LogUtil.logInfo(TAG, "onResume (Manual) isShowing=$isShowing isManualPaused=$isManualPaused isLifecyclePaused=$isLifecyclePaused")
        // 只有当生命周期也是恢复状态时，才真正恢复底层计时
        if (isShowing && isManualPaused) {
            isManualPaused = false
            // The ring restarts only when no lifecycle pause is pending; otherwise the later
            // onActivityResume restarts it.
            if (!isLifecyclePaused) {
                circularProgressView?.resumeCountdown(onTick, this.onFinish)
            }
        }
    }

    // 设置进度
    fun setProgress(progress: Int) {
        LogUtil.logInfo(TAG, "setProgress seconds=${progress}")
        circularProgressView?.setRemainingTime(progress)
        // Caption visibility follows bottomTextShowNum.
        if(bottomTextShowNum) {
            bottomTextView?.visibility = View.VISIBLE
        } else {
            bottomTextView?.visibility = View.GONE
        }
        bottomTextView?.text = when {
            // Unlike onTick, zero already counts as done here, so setProgress(0) shows the collect
            // text.
            progress <= 0 -> context.getString(R.string.web_collect_coin)
            bottomTextShowNum -> formatTime(progress)
            else -> context.getString(R.string.web_collect_later)
        }
    }

    companion object{
        const val TAG = "CsjEcMallAd_CircularProgressLayoutV2"
    }
}
