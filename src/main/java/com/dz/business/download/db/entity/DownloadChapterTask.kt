package com.dz.business.download.db.entity

import androidx.room.Entity

/**
 * An episode on the download list. downloadState: 0 waiting, 1 downloading, 2 downloaded, 3 failed,
 * 4 paused (pauseReason says why), 5 not on the list (only ever sent in events).
 */
@Entity(tableName = "DownloadChapterTask", primaryKeys = ["bookId", "chapterId"])
data class DownloadChapterTask(
    val bookId: String,
    val chapterId: String,
    var bookName: String? = null,
    var chapterIndex: Int? = null,
    var chapterName: String? = null,
    var chapterImg: String? = null,
    var isCharge: Int? = null,
    var price: String? = null,
    var likesNum: String? = null,
    var likesNumActual: Long = 0,
    var isLiked: Boolean? = null,
    /** The video's size in KB, as the server gives it. */
    var videoSize: Long? = null,
    var downloadState: Int = 0,
    var pauseReason: Int = 0,
    /** The downloader's id of the running transfer. */
    var taskId: Int = 0,
    var fileName: String? = null,
    /** The downloaded file, once complete. */
    var filePath: String? = null,
    var addTimeStamp: Long = System.currentTimeMillis(),
    var totalLength: Long = 0,
    var currentOffset: Long = 0,
    var totalOffset: Long = 0,
    var progress: Int = 0,
    var error: String? = null
) {
    /** One episode of one drama. */
    val identifier: String get() = "${bookId}_$chapterId"
}
