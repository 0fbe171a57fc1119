/*
 * Shows a non-cancellable retain dialog offering surprise reward coins, whose layout and entry
 * behaviour depend on the route intent's style. Style 1 shows the bottom layout at once, style 2
 * plays a Lottie intro before revealing the centre layout, and any other style leaves both layouts
 * hidden. initData picks the task name used in every tracking event, initView fills coins and
 * visibility, and show records exposure and starts the intro. The intro ends in
 * onEnterAnimationEnd from the Lottie end callback, a timeout or an exception, and
 * mIsEnterAnimationPlaying keeps that reveal to one run and lets dismiss cancel a pending intro.
 */
package com.dz.business.web.ui.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.web.R
import com.dz.business.web.databinding.WebRetainDialogBinding
import com.dz.business.web.vm.RetainDialogVM
import com.dz.foundation.base.utils.LogUtil

/**
 * 激励惊喜挽留弹窗
 */
class TaskRetainDialog(context: Context) :
    BaseDialogComp<WebRetainDialogBinding, RetainDialogVM>(context) {

    /**
     * The header slide starts 360 * 0.8 = 288 ms after the centre scale-in begins, so the two
     * animations overlap by 72 ms.
     */
    companion object {
        private const val TAG = "TaskRetainDialog"

        /**
         * 进场 Lottie 动画最大等待时长（毫秒）。
         * 超时后强制结束进场动画，展示正式内容。
         */
        private const val ENTER_ANIMATION_TIMEOUT_MS = 3000L

        /** 顶部图滑入动画时长 */
        private const val HEADER_ANIMATION_DURATION_MS = 300L
        /** 顶部图滑入动画在 scale-in 进行到该比例时启动 */
        private const val HEADER_ANIMATION_START_RATIO = 0.8
        /** scale-in 动画总时长 */
        private const val SCALE_IN_TOTAL_DURATION_MS = 360L
    }

    /**
     * Fixed once in initData and sent as taskName in the exposure and click events; orEmpty sends
     * an empty name if it is still null.
     */
    private var mTaskName: String? = null

    /**
     * 进场 Lottie 动画等待超时的回调。
     * 播放异常时 [playEnterAnimation] 直接触发结束流程；[dismiss] 中取消。
     */
    private val enterAnimationTimeoutRunnable = Runnable {
        // The Lottie end callback removes this runnable, so it normally runs only when no end
        // event arrives within the timeout; the flag check still guards a late run.
        if (mIsEnterAnimationPlaying) {
            LogUtil.logWarn(TAG, "Lottie enter animation timeout, fallback to show content")
            onEnterAnimationEnd()
        }
    }

    override fun initData() {
        // 根据 style 确定 taskName
        val isRecall = mViewModel.getRouteIntent()?.style == 1
        // Only style 1 counts as recall; style 2 and any other or missing style get the
        // touch-dialog name.
        mTaskName = if (isRecall) {
            "激励惊喜推页挽留弹窗"
        } else {
            "激励惊喜触达弹窗"
        }
    }

    override fun initView() {
        dialogSetting.setOutsideCancelable(false)

        // === 填充金币数量 ===
        mViewBinding.tvGoldNum.text = "${mViewModel.getRouteIntent()?.urgeSurpriseVo?.surpriseAdVo?.urgeCoins ?: 0}"
        // Both coin views get the same urgeCoins value because either the bottom or the centre
        // layout may be the one shown; a missing intent or coin value shows 0.
        mViewBinding.tvStayGoldNum.text = "${mViewModel.getRouteIntent()?.urgeSurpriseVo?.surpriseAdVo?.urgeCoins ?: 0}"

        // === 样式显隐控制 ===
        // style == 1 展示 layoutRootBottom，其余样式先全部隐藏
        val isStayStyle = mViewModel.getRouteIntent()?.style == 1
        // For style 2 the centre layout stays hidden here and is made visible only by
        // onEnterAnimationEnd after the intro.
        if (isStayStyle) {
            mViewBinding.layoutRootBottom.visibility = View.VISIBLE
            mViewBinding.layoutRootCenter.visibility = View.GONE
        } else {
            mViewBinding.layoutRootCenter.visibility = View.GONE
            mViewBinding.layoutRootBottom.visibility = View.GONE
        }
    }

    override fun show() {
        super.show()
        // 曝光埋点
        DzTrackEvents.instance.motivateEntranceExposure()
            .positionId("190")
            .track()
        DzTrackEvents.instance.welfareTaskExposure()
            .taskName(mTaskName.orEmpty())
            .track()

        // style == 2：播放进场 Lottie，播完后切换为正式内容
        val isStayStyle = mViewModel.getRouteIntent()?.style == 2
        // The intro starts after super.show so the views it animates are already attached to a
        // showing dialog.
        if (isStayStyle) {
            playEnterAnimation()
        }
    }

    /**
     * 防止重复设置进场播放标记
     */
    private var mIsEnterAnimationPlaying = false

    /**
     * 进场：播放 Lottie，结束后切换为正式内容动画。
     * 三秒后未触发 onAnimationEnd 时强制结束动画，展示正式内容。
     */
    private fun playEnterAnimation() {
        // Guards against a second show call restarting the intro and posting a second timeout
        // runnable.
        if (mIsEnterAnimationPlaying) {
            LogUtil.logDebug(TAG, "Enter animation already playing, skip")
            return
        }
        mIsEnterAnimationPlaying = true

        try {
            mViewBinding.viewEnterBg.visibility = View.VISIBLE
            mViewBinding.lavEnterAnimation.visibility = View.VISIBLE

            // Clearing earlier listeners first keeps a replay from stacking end callbacks that
            // would each call onEnterAnimationEnd.
            mViewBinding.lavEnterAnimation.run {
                // 防重叠
                removeAllAnimatorListeners()
                removeAllLottieOnCompositionLoadedListener()

                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 播放完成后取消超时兜底，再切换到正式内容
                        mViewBinding.lavEnterAnimation.removeCallbacks(enterAnimationTimeoutRunnable)
                        onEnterAnimationEnd()
                    }
                })
                // 超时兜底：未收到 onAnimationEnd 时强制触发结束流程
                postDelayed(enterAnimationTimeoutRunnable, ENTER_ANIMATION_TIMEOUT_MS)
                playAnimation()
            }
            LogUtil.logInfo(TAG, "Start play enter Lottie animation")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "playEnterAnimation error: ${e.message}")
            e.printStackTrace()
            // The flag is already true here, so the fallback passes onEnterAnimationEnd's guard
            // and the content still appears without the intro.
            onEnterAnimationEnd()
        }
    }

    /**
     * 进场动画播完：隐藏进场背景和 Lottie，启动正式内容入场。
     */
    private fun onEnterAnimationEnd() {
        // Both the end callback and the timeout can arrive; the first clears the flag and any
        // later call returns here.
        if (!mIsEnterAnimationPlaying) return
        mIsEnterAnimationPlaying = false

        // The header starts invisible so it is not seen in place before its delayed slide-in.
        mViewBinding.lavEnterAnimation.visibility = View.INVISIBLE
        mViewBinding.viewEnterBg.visibility = View.GONE
        mViewBinding.layoutRootCenter.visibility = View.VISIBLE
        mViewBinding.ivStayHeader.visibility = View.INVISIBLE

        // layoutRootCenter 切到 VISIBLE 后播放 scale-in
        val scaleAnim = AnimationUtils.loadAnimation(context, R.anim.common_dialog_scale_in)
        mViewBinding.layoutRootCenter.startAnimation(scaleAnim)


        // scale-in 进行到一定比例时启动顶部图滑入动画
        mViewBinding.layoutRootCenter.postDelayed(
            {
                // Slides the header from one full own height below its position up to it over 300
                // ms; fillAfter keeps the final position.
                val boxUpAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f
                ).apply {
                    duration = HEADER_ANIMATION_DURATION_MS
                    setAnimationListener(BoxAnimationListener())
                    fillAfter = true
                }
                mViewBinding.ivStayHeader.visibility = View.VISIBLE
                mViewBinding.ivStayHeader.startAnimation(boxUpAnim)
            },
            (SCALE_IN_TOTAL_DURATION_MS * HEADER_ANIMATION_START_RATIO).toLong()
        )

        LogUtil.logInfo(TAG, "Enter animation ended, start content scale and header slide animations")
    }

    /**
     * 宝箱动画监听
     */
    class BoxAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            LogUtil.logDebug(TAG, "宝箱动画执行完毕")
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    override fun dismiss() {
        // 进场动画未播完就被 dismiss 时，需同步清理超时兜底，防止残留 runnable 误触发。
        if (mIsEnterAnimationPlaying) {
            // Listeners are removed before cancelAnimation so any end callback raised by
            // cancelling cannot reach onEnterAnimationEnd on a closing dialog.
            mViewBinding.lavEnterAnimation.removeCallbacks(enterAnimationTimeoutRunnable)
            mViewBinding.lavEnterAnimation.removeAllAnimatorListeners()
            mViewBinding.lavEnterAnimation.cancelAnimation()
            mIsEnterAnimationPlaying = false
            LogUtil.logDebug(TAG, "dismiss during enter animation, cancel it")
        }
        super.dismiss()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) {
            // The button's current text is sent as buttonName, so the tracked label follows
            // whatever the layout shows.
            onSureClick(mViewBinding.tvSure.text.toString())
        }
        registerClickAction(mViewBinding.tvStaySure) {
            onSureClick(mViewBinding.tvStaySure.text.toString())
        }
        registerClickAction(mViewBinding.tvCancel) {
            onCancelClick(mViewBinding.tvCancel.text.toString())
        }
        registerClickAction(mViewBinding.ivStayClose) {
            // The close icon has no text, so a fixed label is tracked instead.
            onCancelClick("关闭")
        }
    }

    private fun onSureClick(buttonName: String) {
        // 激励入口点击
        DzTrackEvents.instance.motivateEntranceClick()
            .positionId("190")
            .track()

        // 福利任务点击
        DzTrackEvents.instance.welfareTaskClick()
            .buttonName(buttonName)
            .taskName(mTaskName.orEmpty())
            .track()

        // The dialog is dismissed before goToEarn runs, and each intent value is read again after
        // dismiss.
        dismiss()

        // 调用 intent 处理逻辑
        mViewModel.getRouteIntent()?.goToEarn(mViewModel.getRouteIntent()?.urgeSurpriseVo)
    }

    /**
     * Tracks only the welfare-task click, not the entrance click, then dismisses and passes this
     * dialog to the intent's leave.
     */
    private fun onCancelClick(buttonName: String) {
        // 福利任务点击（无激励入口点击）
        DzTrackEvents.instance.welfareTaskClick()
            .buttonName(buttonName)
            .taskName(mTaskName.orEmpty())
            .track()

        dismiss()

        // 调用 intent 处理逻辑
        mViewModel.getRouteIntent()?.leave(this)
    }

}
