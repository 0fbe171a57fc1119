package com.dz.business.download

import com.dz.business.base.download.DownloadMR
import com.dz.business.base.download.DownloadService2
import com.dz.business.download.downloader.CellularDownloadConfig
import com.dz.business.download.downloader.IDownloadCdConfig
import com.dz.business.download.ui.DownloadBookListActivity
import com.dz.business.download.ui.SelectChapterDownloadActivity
import com.dz.business.download.ui.dialog.DownloadConfirmDialog
import com.dz.business.download.ui.dialog.SelectChapterGuideDialog
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

/** The download module: its service (DownloadMSImpl), the mobile-data prompt, the select-episodes page and its dialogs, the download page. */
class DownloadModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(DownloadService2::class.java, DownloadMSImpl::class.java)
        ServiceRegistry.register(IDownloadCdConfig::class.java, CellularDownloadConfig::class.java)
        val mr = DownloadMR.get()
        Router.register(mr.selectChapterDownload(), SelectChapterDownloadActivity::class.java)
        Router.register(mr.downloadMain(), DownloadBookListActivity::class.java)
        Router.register(mr.selectChapterGuideDialog(), SelectChapterGuideDialog::class.java)
        Router.register(mr.confirmDialog(), DownloadConfirmDialog::class.java)
    }
}
