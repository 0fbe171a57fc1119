/*
 * Shows a non-cancellable prompt with the shop preview duration and coin reward from the route
 * intent, reporting show and dismiss back to that intent. closeWay defaults to ClickClose in
 * initData; each button overwrites it before dismiss, which calls doDialogDismiss ahead of the
 * base dismiss.
 */
package com.dz.business.web.ui.dialog

import android.content.Context
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareContinueDialogBinding
import com.dz.business.web.vm.WelfareContinueDialogVM

/***
 * welfare continue dialog
 */
class WelfareContinueDialog(context: Context) : BaseDialogComp<WebWelfareContinueDialogBinding, WelfareContinueDialogVM>(context) {


    /**
     * The base entry animation is turned off; initView runs its own scale-in on the content group
     * instead.
     */
    override fun getEnterAnim(): Int = 0

    override fun dismiss() {
        // While dismissing is set the call returns early, so doDialogDismiss is not repeated for
        // the same close.
        if (dismissing) return
        mViewModel.getRouteIntent()?.
        doDialogDismiss()
        super.dismiss()
    }

    override fun initData() {
        dialogSetting.setOutsideCancelable(false)

        dialogSetting.setBgColor(getColor(R.color.black_75))

        mViewModel.getRouteIntent()?.let{
            if (it.closeWay.isEmpty()){
                it.closeWay="ClickClose"
            }
        }
    }

    override fun initView() {
        val taskDuration = mViewModel.getRouteIntent()?.taskDuration ?: 0
        val taskCoins = mViewModel.getRouteIntent()?.taskCoins ?: 0

        // With taskDuration 15 and taskCoins 100 the text reads 预览商城15s可获取100金币; a missing intent
        // shows 0 for both.
        mViewBinding.tvContinueDec.text = "预览商城${taskDuration}s可获取${taskCoins}金币"

        val scaleAnim = AnimationUtils.loadAnimation(context, R.anim.common_dialog_scale_in)
        mViewBinding.clContinueLayoutGroup.startAnimation(scaleAnim)

        mViewModel.getRouteIntent()?.doDialogShow()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.btnContinueOk) {
            // closeWay is written before dismiss so doDialogDismiss, called inside dismiss, sees
            // which button closed the dialog.
            mViewModel.getRouteIntent()?.closeWay="ClickShopping"
            dismiss()
        }
        registerClickAction(mViewBinding.imgContinueClose) {
            mViewModel.getRouteIntent()?.closeWay="ClickClose"
            dismiss()
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
    }
}
