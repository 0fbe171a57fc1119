package com.dz.business.main.ui

import com.dz.business.base.download.DownloadService2

internal object DownloadStopHandler : (Int?) -> Unit {
    /**
     * The type argument is ignored.
     */
    override fun invoke(type: Int?) {
        DownloadService2.getService().stopDownload()
    }
}
