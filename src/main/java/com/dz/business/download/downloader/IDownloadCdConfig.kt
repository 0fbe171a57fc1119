package com.dz.business.download.downloader

import android.content.Context
import com.dz.platform.common.base.ui.dialog.PDialogComponent

/** The prompt asking to download over mobile data; [onCellularAccept] runs once the user allows it. */
interface IDownloadCdConfig {
    fun showCellularDownloadDialog(context: Context, onCellularAccept: () -> Unit): PDialogComponent<*>?
}
