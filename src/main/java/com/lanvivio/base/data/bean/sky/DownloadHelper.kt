package com.lanvivio.base.data.bean.sky

/**
 * 下载类素材的下载控制（渠道提供时非空）
 */
interface DownloadHelper {
    fun startDownload()

    fun pauseDownload()
}
