package com.lanvivio.base.data.bean

/**
 * 下载类广告的应用状态
 */
enum class DownloadState {
    READY_DOWNLOAD,
    DOWNLOADING,
    READY_INSTALL,
    INSTALLED,
}
