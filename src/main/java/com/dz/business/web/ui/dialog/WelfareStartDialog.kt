/*
 * Shows a non-cancelable welfare start dialog over the black_75 backdrop color and fills its
 * description with the task duration from the route intent. initView plays the scale-in animation,
 * reports doDialogShow on the intent and starts a timer that dismisses after 3 seconds. Both
 * buttons dismiss at once. dismiss cancels and clears that timer before reporting doDialogDismiss,
 * so whichever path closes the dialog first wins and the other does nothing.
 */
package com.dz.business.web.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareStartDialogBinding
import com.dz.business.web.util.HighlightTextUtil
import com.dz.business.web.vm.WelfareStartDialogVM

class WelfareStartDialog(context: Context) :
    BaseDialogComp<WebWelfareStartDialogBinding, WelfareStartDialogVM>(context) {

    private var autoDismissTimer: CountDownTimer? = null

    override fun dismiss() {
        // Returns while the base dismissing flag is set, so a button tap and the timer finishing
        // close together report doDialogDismiss only once.
        if (dismissing) return
        // 确保取消定时器
        autoDismissTimer?.cancel()
        autoDismissTimer = null

        mViewModel.getRouteIntent()?.doDialogDismiss()
        super.dismiss()
    }

    override fun initData() {
        dialogSetting.setCancelable(false)
        dialogSetting.setBackgroundColor(getColor(R.color.black_75))
    }

    override fun initListener() {
        registerClickAction(mViewBinding.btnStartOk) {
            // 手动关闭不需要额外处理，dismiss 中已取消定时器
            dismiss()
        }
        registerClickAction(mViewBinding.imgStartClose) {
            // 手动关闭不需要额外处理，dismiss 中已取消定时器
            dismiss()
        }
    }

    override fun initView() {
        // A missing intent or taskDuration falls back to 0, so the highlighted text then shows 0.
        val duration = mViewModel.getRouteIntent()?.taskDuration ?: 0
        val start = duration.toString()
        val end = "$duration"
        mViewBinding.tvStartDec.text = HighlightTextUtil.createHighlight(start, end, getColor(R.color.common_FF3B52))
        // 动画效果
        mViewBinding.clStartLayoutGroup.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.common_dialog_scale_in)
        )
        mViewModel.getRouteIntent()?.doDialogShow()

        // 启动 3 秒自动关闭定时器
        // 将 CountDownTimer 的引用保存在成员变量中，以便在 dismiss() 中可以安全地取消它
        autoDismissTimer = object : CountDownTimer(3000, 3000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // 倒计时结束，调用 dismiss()。dismiss() 会从成员变量中获取并取消引用。
                dismiss()
            }
        }.apply { start() } // 确保定时器启动
    }

    override fun getEnterAnim(): Int = 0

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {

    }
}
