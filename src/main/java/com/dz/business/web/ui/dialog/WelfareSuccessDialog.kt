/*
 * Shows a non-cancelable success dialog with the reward gold and the browsed task duration from
 * the route intent, and records how it was closed in the intent's closeWay. initData sets an empty
 * closeWay to AutoClose. The OK and close buttons overwrite it before dismissing, so only a dialog
 * closed without a click keeps AutoClose. When isAllDone is true, a 3-second countdown runs on the
 * OK button and then dismisses. dismiss cancels that timer and reports doDialogDismiss, which
 * therefore sees the final closeWay.
 */
package com.dz.business.web.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareSuccessDialogBinding
import com.dz.business.web.vm.WelfareSuccessDialogVM

class WelfareSuccessDialog(context: Context) :
    BaseDialogComp<WebWelfareSuccessDialogBinding, WelfareSuccessDialogVM>(context) {

    private var countdownTimer: CountDownTimer? = null

    override fun dismiss() {
        // The guard on the base dismissing flag stops a timer finish that coincides with a click
        // from reporting the dismissal twice.
        if (dismissing) return
        // 确保取消定时器
        countdownTimer?.cancel()
        countdownTimer = null

        mViewModel.getRouteIntent()?.doDialogDismiss()
        super.dismiss()
    }

    override fun initData() {
        dialogSetting.setCancelable(false)
        dialogSetting.setBackgroundColor(getColor(R.color.black_75))
        val intent = mViewModel.getRouteIntent()
        // Only an empty string is replaced. Any closeWay already set is kept, and a null intent
        // leaves nothing to set.
        if (intent?.closeWay?.isEmpty() == true) intent.closeWay = "AutoClose"
    }

    override fun initListener() {
        registerClickAction(mViewBinding.btnSuccessOk) {
            mViewModel.getRouteIntent()?.closeWay = "ClickShopping"
            // 手动关闭不需要额外处理，dismiss 中已取消定时器
            dismiss()
        }
        registerClickAction(mViewBinding.imgSuccessClose) {
            mViewModel.getRouteIntent()?.closeWay = "ClickClose"
            // 手动关闭不需要额外处理，dismiss 中已取消定时器
            dismiss()
        }
    }

    override fun initView() {
        val intent = mViewModel.getRouteIntent()
        mViewBinding.tvSuccessIconNum.text = (intent?.rewardGold ?: 0).toString()
        mViewBinding.tvSuccessDec.text = "成功浏览商城${intent?.taskDuration ?: 0}"
        // 动画效果
        mViewBinding.clSuccessLayoutGroup.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.common_dialog_scale_in)
        )
        mViewModel.getRouteIntent()?.doDialogShow()

        // 判断是否全部完成任务
        if (intent?.isAllDone == true) {
            mViewBinding.btnSuccessOk.text = "任务已达上限，继续发现好物（3s）"
            mViewBinding.btnSuccessOk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            // 启动 3 秒倒计时并自动关闭
            countdownTimer = object : CountDownTimer(3000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val secondsRemaining = (millisUntilFinished / 1000).toInt()
                    if (secondsRemaining > 0) {
                        mViewBinding.btnSuccessOk.text =
                            "任务已达上限，继续发现好物（$secondsRemaining"
                    }
                }

                override fun onFinish() {
                    // dismiss 会调用 countdownTimer?.cancel()，确保这里也安全
                    dismiss()
                }
            }.apply {
                start() // 确保定时器启动
            }
        }
    }

    override fun getEnterAnim(): Int = 0

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {

    }
}
