package com.dz.business.personal.ui.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalLoginAgreeProtocolNoLogoDialogCompBinding
import com.dz.business.personal.vm.LoginAgreeProtocolNoLogoDialogVM
import com.dz.foundation.ui.utils.span.SpanClickListener
import com.dz.foundation.ui.utils.span.SpanUtil

/**
 * The agreement dialog of PersonalMR.loginAgreeProtocolNoLogoDialog(), opened by the login page without logo when a
 * login is tapped with the agreement box unticked: the agreements (each a link handed to the intent's jumpProtocol),
 * "agree and log in" (closes it and runs ok, which ticks the box and goes on with the login) and "give up" (cancel
 * answers whether it stays open).
 */
class LoginAgreeProtocolNoLogoDialogComp(context: Context) :
    BaseDialogComp<PersonalLoginAgreeProtocolNoLogoDialogCompBinding, LoginAgreeProtocolNoLogoDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val links = object : SpanClickListener {
            override fun onSpanClick(widget: View, clickContent: String) {
                val url = if (clickContent == "《用户协议》") AgreementUrls.getUserAgreementUrl() else AgreementUrls.getPrivacyPolicyUrl()
                mViewModel.getRouteIntent()?.jumpProtocol?.invoke(url)
            }
        }
        mViewBinding.tvContent.apply {
            text = SpanUtil.addClickSpan(
                SpanUtil.toClickSpan(text.toString(), context, "《用户协议》", links, R.color.common_FF7B8288, true),
                context, "《隐私协议》", links, R.color.common_FF7B8288, true
            )
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(context, R.color.common_transparent)
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvAgree) {
            dismiss()
            mViewModel.getRouteIntent()?.ok?.invoke()
        }
        registerClickAction(mViewBinding.tvCancel) {
            if (mViewModel.getRouteIntent()?.cancel?.invoke() != true) dismiss()
        }
    }

    override fun onBackPress(): Boolean {
        if (isShowing) mViewModel.getRouteIntent()?.backPress?.invoke()
        return super.onBackPress()
    }
}
