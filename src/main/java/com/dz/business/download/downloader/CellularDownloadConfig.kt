package com.dz.business.download.downloader

import android.content.Context
import com.dz.business.base.data.AppSettings
import com.dz.business.base.download.DownloadMR
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/**
 * The mobile-data prompt as the download confirm dialog: allowing stores the choice (downloads may
 * use mobile data from then on) and runs [IDownloadCdConfig.showCellularDownloadDialog]'s accept;
 * refusing only closes it.
 */
class CellularDownloadConfig : IDownloadCdConfig {
    override fun showCellularDownloadDialog(context: Context, onCellularAccept: () -> Unit): PDialogComponent<*>? {
        var shown: PDialogComponent<*>? = null
        DownloadMR.get().confirmDialog().apply {
            content = "当前为移动网络，继续下载将消耗流量"
            agreeText = "继续下载"
            refuseText = "取消"
            agreeBlock = {
                AppSettings.setCellularDownloadAllowed(true)
                it.dismiss()
                onCellularAccept()
            }
            refuseBlock = { it.dismiss() }
            addCreatedCallback { shown = it }
        }.start()
        return shown
    }
}
