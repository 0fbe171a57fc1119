package com.dz.business.download.downloader

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.download.db.entity.DownloadBookTask
import com.dz.business.download.db.entity.DownloadChapterTask

/** Builds the download list's rows from a drama's detail and its episodes (null without their ids). */
object DownloadTaskFactory {

    fun buildBookTask(bean: VideoDetailBean): DownloadBookTask? {
        val info = bean.videoInfo
        val bookId = info.bookId?.takeIf { it.isNotEmpty() } ?: return null
        return DownloadBookTask(bookId, info.bookName, info.coverWap?.toString(), info.screenOrientation)
    }

    /** The episode as a row, in the state it comes with (none: not on the list), filed as <bookId>_<chapterId>.mp4. */
    fun buildChapterTask(bean: VideoDetailBean, chapter: ChapterInfoVo): DownloadChapterTask? {
        val bookId = (chapter.bookId ?: bean.videoInfo.bookId)?.takeIf { it.isNotEmpty() } ?: return null
        val chapterId = chapter.chapterId?.takeIf { it.isNotEmpty() } ?: return null
        return DownloadChapterTask(
            bookId, chapterId, chapter.bookName ?: bean.videoInfo.bookName, chapter.chapterIndex, chapter.chapterName,
            chapter.chapterImg, chapter.isCharge, chapter.price?.toString(), chapter.likesNum, chapter.likesNumActual,
            chapter.isLiked, chapter.videoSize, downloadState = chapter.downloadState ?: 5, fileName = "${bookId}_$chapterId.mp4"
        )
    }

    /** The episodes as rows in the given state, stamped with the time they are added. */
    fun buildChapterTasks(bean: VideoDetailBean, chapters: List<ChapterInfoVo>, state: Int): List<DownloadChapterTask>? {
        val now = System.currentTimeMillis()
        return chapters.mapNotNull { buildChapterTask(bean, it)?.apply { downloadState = state; addTimeStamp = now } }
    }
}
