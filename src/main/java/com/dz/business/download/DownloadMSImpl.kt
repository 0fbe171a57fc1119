package com.dz.business.download

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.download.DownloadService2
import com.dz.business.download.db.DownloadDatabase
import com.dz.business.download.db.entity.DownloadChapterTask
import com.dz.business.download.downloader.VideoDownloader
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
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

    /**
     * One file (the welfare page's offline package): [url] is fetched to <directory>/<folder>/<fileName>;
     * the callback hears the start, the end, then the file (name and path) or the failure. The
     * parameters are named by what the caller passes in each place.
     */
    override fun startDownload(
        directory: File, url: String, token: String?, folder: String, fileName: String, version: String,
        downloadCallback: DownloadService2.DownloadCallback
    ) {
        val dir = File(directory, folder).apply { mkdirs() }
        DownloadTask.Builder(url, dir).setFilename(fileName).build().enqueue(object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) = downloadCallback.onStart()

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                downloadCallback.onFinished()
                if (cause == EndCause.COMPLETED) {
                    downloadCallback.onSuccess(fileName, File(dir, fileName).absolutePath)
                } else {
                    downloadCallback.onFailed(realCause?.message ?: cause.name)
                }
            }
        })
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
