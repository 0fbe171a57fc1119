/*
 * Declares the video download service. Single-file downloads report progress through
 * DownloadCallback, batch downloads take a book's chapter ids, and suspend functions query stored
 * chapters, video info and download state. The implementation is fetched once from ServiceRegistry
 * in the companion. getService() declares a non-null return, while get(), getInstance() and
 * instance() hand back the same reference typed as nullable.
 */
package com.dz.business.base.download

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase
import java.io.File

interface DownloadService2 : ServiceBase {
    fun startDownload(
        videoFile: File,
        bookId: String,
        chapterId: String?,
        fileName: String,
        url: String,
        bookName: String,
        downloadCallback: DownloadCallback
    )

    fun stopDownload()

    /**
     * Takes the chapter ids as a single String, unlike batchDownload, which takes them as a list.
     */
    suspend fun checkChapterDownloaded(bookId: String, chapterIds: String): Boolean

    suspend fun countDownloadedChapters(bookId: String, cursor: String, size: Int): Int

    suspend fun hasDownloadTasks(): Boolean

    suspend fun loadChapters(bookId: String): List<ChapterInfoVo>

    suspend fun loadVideoInfo(bookId: String): VideoInfoVo

    /**
     * 获取章节且添加映射表
     */
    suspend fun loadChapterMap(bookId: String): Map<String, ChapterInfoVo>

    /**
     * 保存全部章节和书籍详情信息
     */
    suspend fun saveBookChapters(
        videoDetailBean: VideoDetailBean,
        chapters: MutableList<ChapterInfoVo>
    )

    /**
     * 批量下载方法
     */
    fun batchDownload(bookId: String, chapterIds: MutableList<String>,downSourceIn:Boolean)

    /**
     * 下载目录所在磁盘的剩余可用空间（选集下载页显示为「剩余…可用」）
     */
    fun getDownloadedSize(): Long

    fun isDownloading(): Boolean

    fun setDownloadOnlyWifi(onlyWifi: Boolean)

    interface DownloadCallback {
        /**
         * 下载开始
         */
        fun onStart()

        /**
         * 下载完成
         */
        fun onFinished()

        // Unlike onStart and onFinished, onFailed carries a message, and onSuccess carries the
        // book and chapter ids it completed.
        fun onFailed(message: String)

        fun onSuccess(bookId: String,chapterId: String)
    }

    companion object {
        private val service = ServiceRegistry.instance.get(DownloadService2::class.java)

        fun getService(): DownloadService2 {
            return service
        }

        /** The same service under the other names its callers use. */
        fun get(): DownloadService2? = service

        fun getInstance(): DownloadService2? = service

        fun instance(): DownloadService2? = service
    }
}
