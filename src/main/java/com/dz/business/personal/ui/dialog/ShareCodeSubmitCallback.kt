/*
 * Receives the result of the share-code post and updates the dialog directly. Both outcomes hide
 * the loading view and clear isLoading, so the dialog accepts taps again.
 */
package com.dz.business.personal.ui.dialog

import com.dz.foundation.network.requester.RequestCallback
import com.dz.platform.common.toast.ToastManager

/**
 * 分享码提交请求回调
 *
 */
class ShareCodeSubmitCallback(private val dialog: ShareCodeEditDialog) : RequestCallback {
    override fun onFail(throwable: Throwable) {
        dialog.mViewBinding.compLoading.dismiss()
        ToastManager.showTextIfActive(throwable.message)
        // On failure the dialog stays open with the typed code, so the user can try again.
        dialog.isLoading = false
    }

    override fun onSuccess(toast: String?) {
        val editText = dialog.mViewBinding.edtContent
        dialog.closeKeyboard(editText)
        dialog.mViewBinding.compLoading.dismiss()
        dialog.isLoading = false
        ToastManager.showTextIfActive(toast)
        dialog.mViewModel.getRouteIntent()?.onSuccess()
        // Dismiss comes last, after the route intent has been told of success.
        dialog.dismiss()
    }
}
