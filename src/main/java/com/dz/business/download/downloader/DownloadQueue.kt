package com.dz.business.download.downloader

import com.dz.business.base.data.bean.ChapterInfoVoList
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.download.db.DownloadDatabase
import com.dz.business.download.db.entity.DownloadChapterTask
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File

/**
 * Starts one episode's transfer: the address in the answer is fetched into the directory under the
 * episode's file name. The episode's row follows the transfer (downloading with the transfer's id,
 * then downloaded with its file, or failed with the cause; a cancel leaves it to the canceller), and
 * [listener] hears the transfer's length, progress and end.
 */
class DownloadQueue(private val listener: DownloadListener1) {

    fun enqueue(task: DownloadChapterTask, response: HttpResponseModel<ChapterInfoVoList>, directory: File) {
        // An answer without the episode's address fails as a failed address lookup does (the queue goes on).
        val url = response.data?.chapterList?.firstOrNull { it.chapterId == task.chapterId }?.downLoadUrl
            ?: return VideoDownloader.getDownloadUrlFailed(task)
        val fileName = task.fileName ?: "${task.identifier}.mp4"
        directory.mkdirs()
        val okTask = DownloadTask.Builder(url, directory).setFilename(fileName).build()
        val dao = DownloadDatabase.getDatabase().getChapterDao()
        task.taskId = okTask.id
        task.downloadState = 1
        dao.markDownloading(task.bookId, task.chapterId, okTask.id)
        VideoDownloader.notifyChapterDownloadState(task)
        okTask.enqueue(object : DownloadListener1() {
            override fun taskStart(t: DownloadTask, model: Listener1Assist.Listener1Model) = listener.taskStart(t, model)

            override fun retry(t: DownloadTask, cause: ResumeFailedCause) = listener.retry(t, cause)

            override fun connected(t: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) =
                listener.connected(t, blockCount, currentOffset, totalLength)

            override fun progress(t: DownloadTask, currentOffset: Long, totalLength: Long) =
                listener.progress(t, currentOffset, totalLength)

            override fun taskEnd(t: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                when (cause) {
                    EndCause.COMPLETED -> {
                        task.filePath = File(directory, fileName).absolutePath
                        task.downloadState = 2
                        dao.markComplete(task.bookId, task.chapterId, task.filePath!!)
                    }
                    EndCause.CANCELED, EndCause.SAME_TASK_BUSY -> {}
                    else -> {
                        task.downloadState = 3
                        dao.markError(task.bookId, task.chapterId, "$cause")
                    }
                }
                listener.taskEnd(t, cause, realCause, model)
            }
        })
    }
}
