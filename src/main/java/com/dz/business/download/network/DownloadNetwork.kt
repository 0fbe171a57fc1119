package com.dz.business.download.network

import com.dz.foundation.network.DzNetWorkManager
import com.dz.foundation.network.NetworkApi
import com.dz.foundation.network.annotation.ApiCode

/** The download module's requests: a drama's episodes with their download addresses (1139). */
interface DownloadNetwork : NetworkApi {
    @ApiCode("1139")
    fun chapterList(): DownloadChapterListRequest

    @ApiCode("1139")
    fun chapterVideo(): DownloadRequest

    /** The requests with their parameters, as the select page and the downloader ask for them. */
    class Api(private val network: DownloadNetwork) {
        fun getChapters(bookId: String): DownloadChapterListRequest = network.chapterList().setBookId(bookId)

        fun getChapterVideo(bookId: String, chapterId: String, resolution: String): DownloadRequest =
            network.chapterVideo().setParams(bookId, chapterId, resolution)
    }

    companion object {
        val instance: DownloadNetwork by lazy { DzNetWorkManager.getApi(DownloadNetwork::class.java) }
    }
}

val DownloadNetwork.api: DownloadNetwork.Api get() = DownloadNetwork.Api(this)
