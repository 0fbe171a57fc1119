/*
 * Shows a confirm dialog whose content, button texts and cancelability all come from the confirm
 * intent held by the view model. Each button click is passed, along with the dialog itself, to
 * that intent's callback.
 */
package com.dz.business.download.ui.dialog

import android.content.Context
import com.dz.business.base.download.intent.DownloadConfirmIntent
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.download.databinding.DownloadConfirmDialogBinding
import com.dz.business.download.vm.ConfirmDialogVM

/**
 * 确认提示框，按钮文案、回调行为均由调用方通过 [com.dz.business.base.download.intent.DownloadConfirmIntent] 配置。
 */
class DownloadConfirmDialog(context: Context) :
    BaseDialogComp<DownloadConfirmDialogBinding, ConfirmDialogVM>(context) {

    override fun initData() {
        // When the view model holds no intent, the views keep their layout defaults and the
        // cancelable setting is left unchanged.
        mViewModel.getConfirmIntent()?.let { intent ->
            mViewBinding.tvContent.text = intent.content
            mViewBinding.btnOk.text = intent.agreeText
            mViewBinding.btnCancel.text = intent.refuseText
            dialogSetting.setCancelable(intent.cancelEnable)
        }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.btnCancel) {
            // The intent is fetched again on each click rather than captured, so the callback used
            // is whichever intent the view model holds at click time.
            mViewModel.getConfirmIntent()?.onRefused(this)
        }
        registerClickAction(mViewBinding.btnOk) {
            mViewModel.getConfirmIntent()?.onAgree(this)
        }
    }

    override fun initView() {}
}
