package com.dz.business.download

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.download.DownloadService2
import com.dz.business.download.db.DownloadDatabase
import com.dz.business.download.db.entity.DownloadChapterTask
import com.dz.business.download.downloader.VideoDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The download service: the episodes on the download list (the download database) and the
 * downloader ([VideoDownloader]) that fetches them one at a time.
 */
class DownloadMSImpl : DownloadService2 {
    private val chapterDao get() = DownloadDatabase.getDatabase().getChapterDao()

    /** Nothing in the app starts a single file download through the episode downloader. */
    override fun startDownload(
        videoFile: File, bookId: String, chapterId: String?, fileName: String, url: String, bookName: String,
        downloadCallback: DownloadService2.DownloadCallback
    ) {
    }

    /** Stops the transfer and queues its episode again (reason 9). */
    override fun stopDownload() {
        GlobalScope.launch(Dispatchers.IO) { VideoDownloader.stopByReason(9) }
    }

    override suspend fun checkChapterDownloaded(bookId: String, chapterIds: String): Boolean =
        chapterDao.getChaptersByBook(bookId).any { it.chapterId == chapterIds && it.downloadState == 2 }

    override suspend fun countDownloadedChapters(bookId: String, cursor: String, size: Int): Int =
        chapterDao.getChaptersByBook(bookId).count { it.downloadState == 2 }

    override suspend fun hasDownloadTasks(): Boolean =
        chapterDao.getPendingChapter() != null || chapterDao.getActiveTasks().isNotEmpty()

    override suspend fun loadChapters(bookId: String): List<ChapterInfoVo> =
        chapterDao.getChaptersByBook(bookId).map { it.toChapterInfo() }

    override suspend fun loadVideoInfo(bookId: String): VideoInfoVo {
        val book = DownloadDatabase.getDatabase().getBookDao().getBook(bookId)
        return VideoInfoVo().apply {
            this.bookId = bookId
            bookName = book?.bookName
            screenOrientation = book?.screenOrientation
        }
    }

    override suspend fun loadChapterMap(bookId: String): Map<String, ChapterInfoVo> =
        loadChapters(bookId).associateBy { it.chapterId!! }

    /** Puts the drama and the episodes on the download list; those in state 0 are queued. */
    override suspend fun saveBookChapters(videoDetailBean: VideoDetailBean, chapters: MutableList<ChapterInfoVo>) =
        VideoDownloader.addDownloadTasks(videoDetailBean, chapters)

    /** Takes the episodes off the download list (the batch cancel of the download pages). */
    override fun batchDownload(bookId: String, chapterIds: MutableList<String>, downSourceIn: Boolean) {
        GlobalScope.launch(Dispatchers.IO) { VideoDownloader.deleteTasks(bookId, chapterIds, downSourceIn) }
    }

    /** The space still free for downloads (the select page shows it as what is left). */
    override fun getDownloadedSize(): Long = VideoDownloader.getAvailableDiskSize()

    override fun isDownloading(): Boolean = VideoDownloader.currentTask != null

    /** The cellular setting has no setter: it stays as the user's own choice left it. */
    override fun setDownloadOnlyWifi(onlyWifi: Boolean) {
    }

    private fun DownloadChapterTask.toChapterInfo() = ChapterInfoVo().also {
        it.bookId = bookId
        it.bookName = bookName
        it.chapterId = chapterId
        it.chapterIndex = chapterIndex
        it.chapterName = chapterName
        it.chapterImg = chapterImg
        it.isCharge = isCharge
        it.videoSize = videoSize
        it.downloadState = downloadState
        it.downLoadUrl = filePath
    }
}
