/*
 * Shows a follow-up dialog with the policy-hold text, where the user gets one more choice to agree
 * or refuse. Confirming stores agreement and calls onAgree. Cancelling tracks a click event,
 * stores refusal and calls onRefused. The dialog is set not cancelable, so one of the two buttons
 * decides. Each time initView runs, it tracks an AppViewScreen event.
 */
package com.dz.business.splash.ui

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.databinding.SplashDialogPrivacyPolicyHoldBinding
import com.dz.business.splash.vm.PrivacyPolicyDialogVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil

/*
*挽留弹窗
 */
class PrivacyPolicyHoldDialog(context: Context) :
    BaseDialogComp<SplashDialogPrivacyPolicyHoldBinding, PrivacyPolicyDialogVM>(context) {

    override fun getUiTag(): String = "dialog_ui_tag_privacy_policy_hold"

    override fun initData() {
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvDetermine) {
            dismiss()
            // The store is written only when a policy intent exists; without one, the dialog just
            // closes.
            mViewModel.getPolicyIntent()?.let {
                SplashProtocolStore.setPrivacyAgreed(true)
                it.onAgree()
            }
        }
        //取消
        registerClickAction(mViewBinding.tvCancel) {
            dismiss()
            //埋点
            DzTrackEvents.getInstance().hiveAppViewScreen().setEventType("AppClick").track()
            mViewModel.getPolicyIntent()?.let {
                SplashProtocolStore.setPrivacyAgreed(false)
                it.onRefused()
            }
        }
    }

    override fun initView() {
        dialogSetting.setCancelable(false)
        val text = mViewModel.getPolicyHoldContent(getContext())
        mViewBinding.tvContent.text = text
        mViewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps tapped links from drawing a colored box.
        mViewBinding.tvContent.highlightColor = Color.parseColor("#00000000")
        LogUtil.logDebug("PrivacyPolicyHoldDialog", "initView")
        //埋点
        DzTrackEvents.getInstance().hiveAppViewScreen()
            .setEventType("AppViewScreen").track()
    }
}
