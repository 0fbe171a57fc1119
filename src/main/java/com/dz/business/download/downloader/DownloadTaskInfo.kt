package com.dz.business.download.downloader

import java.io.File

/** The download directory's disk: the space still free for downloads. */
class DownloadTaskInfo(private val directory: File) {
    fun getAvailableSize(): Long = directory.apply { mkdirs() }.usableSpace
}
