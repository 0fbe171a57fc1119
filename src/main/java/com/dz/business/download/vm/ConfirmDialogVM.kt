package com.dz.business.download.vm

import com.dz.business.base.download.intent.DownloadConfirmIntent
import com.dz.business.base.vm.PageVM

/**
 * The download confirm dialog's view model: the dialog's texts and callbacks come with its intent.
 */
class ConfirmDialogVM : PageVM<DownloadConfirmIntent>() {
    fun getConfirmIntent(): DownloadConfirmIntent? = getRouteIntent()
}
