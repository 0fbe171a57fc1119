/*
 * Shows the privacy policy text in a dialog that is set not cancelable, stores the user's choice
 * in SplashProtocolStore and passes it to the view model's policy intent. initView fills the
 * scrollable text and makes its links clickable. initListener wires the two buttons and shows or
 * hides a mask over the scroll area depending on whether more text lies below.
 */
package com.dz.business.splash.ui

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.widget.NestedScrollView
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.databinding.SplashDialogPrivacyPolicyBinding
import com.dz.business.splash.vm.PrivacyPolicyDialogVM

/**
 * 隐私政策dialog
 */
class PrivacyPolicyDialog(context: Context) :
    BaseDialogComp<SplashDialogPrivacyPolicyBinding, PrivacyPolicyDialogVM>(context) {

    override fun getUiTag(): String = "dialog_ui_tag_privacy_policy"

    override fun initData() {
    }

    override fun initListener() {
        // The dialog is dismissed first; if the view model returns no policy intent, the choice is
        // neither stored nor passed on.
        registerClickAction(mViewBinding.btnAgree) {
            dismiss()
            mViewModel.getPolicyIntent()?.let {
                SplashProtocolStore.setPrivacyAgreed(true)
                it.onAgree()
            }
        }
        registerClickAction(mViewBinding.btnRefuse) {
            dismiss()
            mViewModel.getPolicyIntent()?.let {
                SplashProtocolStore.setPrivacyAgreed(false)
                it.onRefused()
            }
        }
        mViewBinding.layoutContent.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (mViewBinding.tvContent.height > mViewBinding.layoutContent.height) {
                mViewBinding.viewMask.visibility = View.VISIBLE
            }
        }
        mViewBinding.layoutContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                mViewBinding.viewMask.visibility = View.INVISIBLE
            }
            // Any upward scroll brings the mask back, because content below is hidden again.
            if (scrollY < oldScrollY) {
                mViewBinding.viewMask.visibility = View.VISIBLE
            }
        })
    }

    override fun initView() {
        dialogSetting.setCancelable(false)

        val text = mViewModel.getPolicyContent(getContext())
        mViewBinding.tvContent.text = text

        mViewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight means a tapped link shows no colored box.
        mViewBinding.tvContent.highlightColor = Color.parseColor("#00000000")
    }

}
