package com.dz.business.dialog.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.dialog.R
import com.dz.business.dialog.databinding.DialogAssistDuplicateBinding
import com.dz.business.dialog.databinding.DialogAssistFailBinding
import com.dz.business.dialog.databinding.DialogAssistSuccessBinding
import com.dz.business.dialog.vm.AssistDuplicateDialogVM
import com.dz.business.dialog.vm.AssistFailDialogVM
import com.dz.business.dialog.vm.AssistSuccessDialogVM
import com.dz.foundation.imageloader.loadAvatar
import com.dz.platform.common.router.SchemeRouter

/*
 * The invite (assist) result dialogs of DialogMR that InviteCodeResultManager opens after an invite code is
 * exchanged. Each closes by its close button; its button closes it and opens the result's deeplink, if any
 * ("去看看"; "我知道了" when there is none).
 */

/** The text of [format] with [value], shown only when there is a value. */
private fun TextView.showValue(value: String?, format: Int) {
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (!value.isNullOrEmpty()) text = context.getString(format, value)
}

private fun TextView.showGo(deeplink: String?) {
    if (!deeplink.isNullOrEmpty()) setText(R.string.dialog_assist_go)
}

private fun BaseDialogComp<*, *>.closeAndGo(deeplink: String?) {
    dismiss()
    if (!deeplink.isNullOrEmpty()) SchemeRouter.dispatchUrl(deeplink)
}

/** Assist success: the cash the assist brought, when the result names it. */
class AssistSuccessDialogComp(context: Context) :
    BaseDialogComp<DialogAssistSuccessBinding, AssistSuccessDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvCash.showValue(intent.inviteTotalCash, R.string.dialog_assist_cash)
        mViewBinding.tvSure.showGo(intent.deeplink)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
        registerClickAction(mViewBinding.tvSure) { closeAndGo(mViewModel.getRouteIntent()?.deeplink) }
    }
}

/** Assist failed: the reason. */
class AssistFailDialogComp(context: Context) :
    BaseDialogComp<DialogAssistFailBinding, AssistFailDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvReason.text = intent.reason
        mViewBinding.tvSure.showGo(intent.deeplink)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
        registerClickAction(mViewBinding.tvSure) { closeAndGo(mViewModel.getRouteIntent()?.deeplink) }
    }
}

/** The user had assisted before: the user and the inviter, side by side, and the inviter's total cash. */
class AssistDuplicateDialogComp(context: Context) :
    BaseDialogComp<DialogAssistDuplicateBinding, AssistDuplicateDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.ivNickAvatar.loadAvatar(intent.nickAvatar, R.drawable.personal_ic_default_avatar, R.drawable.personal_ic_default_avatar)
        mViewBinding.tvNickName.text = intent.nickName
        mViewBinding.ivMasterAvatar.loadAvatar(intent.masterAvatar, R.drawable.personal_ic_default_avatar, R.drawable.personal_ic_default_avatar)
        mViewBinding.tvMasterName.text = intent.masterName
        mViewBinding.tvCash.showValue(intent.inviteTotalCash, R.string.dialog_assist_total_cash)
        mViewBinding.tvSure.showGo(intent.deeplink)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivClose) { dismiss() }
        registerClickAction(mViewBinding.tvSure) { closeAndGo(mViewModel.getRouteIntent()?.deeplink) }
    }
}
