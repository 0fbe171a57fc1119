/*
 * Downloads chapter videos one at a time, using database rows as the queue and a single current
 * chapter held in memory. peekNextTask passes a series of gates, reads one pending row and hands
 * it to startDownload. startDownload requests the video URL and enqueues the transfer with the
 * shared listener. When a transfer ends, the listener clears currentTask and peeks again, which
 * keeps the loop going. Pause, delete and stop calls cancel the matching in-flight request and
 * OkDownload task, then update rows. App lifecycle callbacks stop the downloads in the background
 * and restore them in the foreground.
 */
package com.dz.business.download.downloader

import android.app.Activity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.download.DownloadEvents
import com.dz.business.base.download.DownloadStateUpdateVo
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.download.db.DownloadDatabase
import com.dz.business.download.db.entity.DownloadChapterTask
import com.dz.business.download.network.DownloadNetwork
import com.dz.business.download.network.DownloadRequest
import com.dz.business.download.network.api
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetWorkUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.AppEvents

/**
 * Acts as a process-wide singleton and registers itself as the lifecycle callback on the first
 * peek that passes the feature flag.
 */
object VideoDownloader : AppLifecycleMonitor.LifecycleCallback {

    /**
     * Set once, on the first peek that passes the feature flag, so the callback registration and
     * resetDownloadingStates run only once per process.
     */
    private var peekRegistered = false
    /**
     * Written only by the lifecycle callbacks; while true, every peek returns before any row is
     * read.
     */
    private var inBackground = false
    /**
     * Starts false and is set true only by onForeground and addDownloadTasks; until then peeks
     * stop after registration.
     */
    var canDownload = false

    /**
     * Built lazily with a retry callback that peeks again on the IO dispatcher with the scene
     * onCellularRetry.
     */
    private val cellularDelegate: CellularDelegate by lazy {
        CellularDelegate(this) {
            GlobalScope.launch(Dispatchers.IO) {
                peekNextTask("onCellularRetry")
            }
        }
    }

    /**
     * Holds the chapter being transferred, and is set only in the URL request's success handler.
     * While it is non-null, new starts are refused, and listener callbacks are matched against its
     * taskId.
     */
    var currentTask: DownloadChapterTask? = null
    /**
     * Never reset to null in this object, so later cancel calls may reach a request that has
     * already finished.
     */
    private var currentRequest: DownloadRequest? = null
    /**
     * startDownload rechecks currentTask while holding this lock, so peeks launched at the same
     * time are handled one by one.
     */
    private val startMutex = Mutex()
    /**
     * Holds the last whole percent that was reported; it is set back to 0 only when no pending
     * chapter remains.
     */
    var progress = 0

    private val pageNames = listOf("选择下载页", "下载结果页", "下载任务详情页", "下载完成剧集详情页")
    var lastScene = ""

    /**
     * Lazy, so downloadDirectory, declared below, is resolved on first use.
     */
    private val diskDelegate: DownloadTaskInfo by lazy {
        DownloadTaskInfo(
            downloadDirectory
        )
    }

    fun getAvailableDiskSize(): Long = diskDelegate.getAvailableSize()

    /**
     * A local_cache folder inside the download cache directory; every enqueued chapter is written
     * here.
     */
    private val downloadDirectory: File by lazy {
        File(
            CacheFileUtil.instance.getDownloadCacheDir().absolutePath + File.separator + "local_cache"
        )
    }

    /**
     * A single listener shared by every DownloadQueue built in startDownload; each callback
     * filters by comparing task.id with currentTask.
     */
    private val listener: DownloadListener1 by lazy {
        object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {}

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                if (currentTask?.taskId == task.id) {
                    currentTask?.totalLength = totalLength
                }
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // The totalLength check avoids dividing by zero while the length is unknown.
                // Multiplying before dividing keeps whole percents, e.g. 3,500,000 of 10,000,000
                // bytes gives 350,000,000 / 10,000,000 = 35.
                if (totalLength > 0L && currentTask?.taskId == task.id) {
                    val percent = ((currentOffset * 100) / totalLength).toInt()
                    // An event is sent only when the percent changes, not on every byte callback.
                    if (progress != percent) {
                        progress = percent
                        LogUtil.logDebug("progress", "$percent, ${task.filename}")
                        currentTask?.currentOffset = currentOffset
                        currentTask?.totalOffset = totalLength
                        currentTask?.progress = percent
                        FlutterService.get()?.sendEvent(
                            "chapterDownloadProgressUpdate", mapOf(
                                "bookId" to currentTask?.bookId,
                                "bookName" to currentTask?.bookName,
                                "chapterId" to currentTask?.chapterId,
                                "progress" to percent,
                                "currentOffset" to currentTask?.currentOffset,
                                "totalOffset" to currentTask?.totalOffset
                            ) as Map<String, Any>
                        )
                    }
                }
            }

            override fun taskEnd(
                task: DownloadTask,
                cause: EndCause,
                realCause: Exception?,
                model: Listener1Assist.Listener1Model
            ) {
                // An end for the current task caused by a cancel or a duplicate start is ignored:
                // nothing is recorded and no next chapter is peeked. The code that cancels handles
                // the task's row itself. A cancel that arrives after currentTask was already
                // cleared does not match here, so it falls through and triggers a peek. An end for
                // an older task while another chapter is current is ignored as well.
                if (currentTask?.taskId == task.id && (cause == EndCause.CANCELED || cause == EndCause.SAME_TASK_BUSY)) {
                    return
                }
                if (currentTask != null && currentTask?.taskId != task.id) {
                    return
                }
                // Reached for a completed or failed end, or for a late end that arrives with no
                // current task. The cause text is stored on the in-memory object, and the event
                // carries whatever downloadState that object holds.
                currentTask?.error = "$cause"
                notifyChapterDownloadState(currentTask)
                // Cleared before the peek below, because peekNextTask returns early while a task
                // is current.
                currentTask = null
                LogUtil.logDebug("downloader", "peek query db after onTaskEnd.")
                GlobalScope.launch(Dispatchers.IO) {
                    peekNextTask("onTaskEnd")
                }
            }
        }
    }

    /**
     * Checks its gates in a fixed order: feature flag, one-time registration, canDownload,
     * add_task notices, background, then current task. The row read and the start run in a
     * detached coroutine, so this returns before any chapter is chosen.
     */
    suspend fun peekNextTask(scene: String) {
        LogUtil.logDebug("downloader", "peekNextTask scene:$scene")

        if (!AppSettings.instance.isDownloadFlagOn()) {
            LogUtil.logDebug("downloader", "peekNextTask return. Download Flag turn off.")
            return
        }

        if (!peekRegistered) {
            peekRegistered = true
            AppLifecycleMonitor.instance.addCallback("downloader", this)
            // Runs before the first chapter is picked, so rows still in a downloading state are
            // reset first.
            DownloadDatabase.getDatabase().getChapterDao().resetDownloadingStates()
        }

        if (!canDownload) {
            LogUtil.logDebug("downloader", "peekNextTask return. Cant download")
            return
        }

        // These notices come before the background and current-task checks, so they can appear
        // even when nothing starts.
        if (scene == "add_task") {
            if (cellularDelegate.isCellularNetworkOnly()) {
                ToastManager.showTextIfActive("正在使用流量下载")
            }
            if (cellularDelegate.needCellularDialog(scene)) {
                cellularDelegate.showCellularDialog(scene)
            }
        }

        if (inBackground) {
            LogUtil.logDebug("downloader", "peekNextTask APP 在后台")
            return
        }

        if (currentTask != null) {
            LogUtil.logDebug("downloader", "peekNextTask 已有下载任务")
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val task = DownloadDatabase.getDatabase().getChapterDao().getPendingChapter()
            if (task == null) {
                LogUtil.logDebug("downloader", "peekNextTask 没有等待下载的剧集")
                // The queue is empty, so the percent baseline is cleared for the next chapter.
                progress = 0
                return@launch
            }

            startDownload(task, scene)
        }
    }

    /**
     * Rechecks the current task, network and cellular state under startMutex. requestSync runs
     * while the lock is held, and the success handler sets currentTask, which later waiters then
     * see.
     */
    private suspend fun startDownload(task: DownloadChapterTask, scene: String): Unit = startMutex.withLock {
        if (currentTask != null) {
            LogUtil.logDebug("downloader", "startDownload 已有下载任务")
            return
        }
        if (!NetWorkUtil.instance.isNetworkAvailable(AppModule.application)) {
            LogUtil.logError("downloader", "开启下载失败，网络未连接")
            // Reason 5 is the code used when there is no network. stopByReason passes it to
            // resetByReason.
            stopByReason(5)
            return
        }
        // When this returns false, the chapter rows are reset with reason 6, and the dialog is
        // shown only for the user_start scene.
        if (!cellularDelegate.dismissDialogOnWifi()) {
            stopByReason(6)
            if (scene == "user_start") {
                cellularDelegate.showCellularDialog(scene)
            }
            return
        }
        // A toast is shown only for the two user-initiated scenes when cellular is the only
        // network.
        if (cellularDelegate.isCellularNetworkOnly() &&
            (scene == "user_start_all" || scene == "user_start")
        ) {
            ToastManager.showTextIfActive("正在使用流量下载")
        }
        LogUtil.logDebug("downloader", "准备下载 ${task.bookName}_${task.chapterName}")

        // Always requests the 720p rendition of the chapter.
        val request = DownloadNetwork.instance.api.getChapterVideo(
            task.bookId, task.chapterId, "720p"
        ).onSuccess {
            // A success with no body is handled the same way as an error.
            if (it == null) {
                getDownloadUrlFailed(task)
                return@onSuccess
            }

            // Set before enqueue so that the listener callbacks for the new transfer match it.
            currentTask = task
            DownloadQueue(listener).enqueue(task, it, downloadDirectory)
        }.onError {
            getDownloadUrlFailed(task)
        }.onStart {
        }
        // Stored so that stop, pause and delete calls can cancel the lookup while it is in flight.
        currentRequest = request
        currentRequest?.requestSync()
    }

    /**
     * Marks the row as failed on IO, clears currentTask, then peeks, so the loop moves on rather
     * than stalling.
     */
    internal fun getDownloadUrlFailed(task: DownloadChapterTask) {
        LogUtil.logError("downloader", "视频地址获取失败")
        GlobalScope.launch(Dispatchers.IO) {
            DownloadDatabase.getDatabase().getChapterDao().markError(task.bookId, task.chapterId, "获取下载链接失败")
            currentTask = null
            peekNextTask("onDownloadUrlFailed")
        }
    }

    fun notifyChapterDownloadState(task: DownloadChapterTask?) {
        // A null task is ignored. Otherwise a Flutter event that includes the current free disk
        // size is sent, followed by the in-app event.
        task ?: return
        FlutterService.get()?.sendEvent(
            "chapterDownloadStateUpdate", mapOf(
                "bookId" to task.bookId,
                "bookName" to task.bookName,
                "chapterIndex" to task.chapterIndex,
                "chapterId" to task.chapterId,
                "downloadState" to task.downloadState,
                "availableDiskSize" to getAvailableDiskSize()
            ) as Map<String, Any>
        )
        notifyChapterState(task.bookId, task.chapterId, task.downloadState)
    }

    fun notifyChapterState(bookId: String, chapterId: String, downloadState: Int) {
        DownloadEvents.getEvents().getDownloadEvent().setValue(DownloadStateUpdateVo(
            bookId,
            chapterId,
            downloadState
        ))
    }

    /**
     * Cancels both the URL lookup and the running transfer before touching rows. Codes 8 and 9
     * reset all pending rows, and every other code, 5 included, goes to resetByReason.
     */
    suspend fun stopByReason(reason: Int) {
        currentRequest?.cancelAndEnd()
        currentTask?.let { task ->
            OkDownload.with().downloadDispatcher().cancel(task.taskId)
        }
        // If the cancel's end callback arrives after this line, it no longer matches, so taskEnd
        // falls through and peeks again. That peek is then held back only by its own gates, such
        // as inBackground after reason 8.
        currentTask = null
        val dao = DownloadDatabase.getDatabase().getChapterDao()
        when (reason) {
            8, 9 -> dao.resetAllPending()
            else -> dao.resetByReason(reason)
        }
    }

    suspend fun deleteBookDownloads(bookId: String) {
        // An empty bookId is ignored. Only a request or task that belongs to this book is
        // cancelled, files are deleted before rows, and no peek follows.
        if (bookId.isEmpty()) return
        currentRequest?.let {
            if (it.bookId == bookId) {
                it.cancelAndEnd()
            }
        }
        currentTask?.let {
            if (it.bookId == bookId) {
                OkDownload.with().downloadDispatcher().cancel(it.taskId)
                currentTask = null
            }
        }
        val tasks = DownloadDatabase.getDatabase().getChapterDao().getChaptersByBook(bookId)

        for (task in tasks) {
            val file = task.filePath
            // Rows without a file path are skipped and only their database entries are removed.
            if (file != null) {
                CacheFileUtil.instance.deleteFile(File(file))
            }
        }
        DownloadDatabase.getDatabase().getChapterDao().deleteChapters(
            bookId,
            tasks.map { it.chapterId }
        )
        AppEvents.instance.observeDismiss().setValue(Any())
    }

    /**
     * Each row's file and row are removed one by one; afterwards a single dismiss event is posted
     * and a peek restarts the queue.
     */
    suspend fun deleteChapterTasks(tasks: List<DownloadChapterTask>) {
        if (tasks.isEmpty()) return

        for (task in tasks) {
            currentRequest?.cancelAndEnd()
            currentTask?.let { current ->
                if (current.identifier == task.identifier) {
                    OkDownload.with().downloadDispatcher().cancel(current.taskId)
                    currentTask = null
                }
            }
            val file = task.filePath
            if (file != null) {
                CacheFileUtil.instance.deleteFile(File(file))
            }
            DownloadDatabase.getDatabase().getChapterDao().deleteChapter(task.bookId, task.chapterId)
        }
        AppEvents.instance.observeDismiss().setValue(Any())
        peekNextTask("delete_task")
    }

    suspend fun deleteTasks(bookId: String, chapterIds: List<String>, forcePeek: Boolean) {
        if (chapterIds.isEmpty()) {
            LogUtil.logInfo("downloader", "deleteTasks: chapters is empty, bookId=$bookId")
            return
        }

        // The matching request and task are captured before anything is cancelled, so the peek
        // decision below knows whether this call stopped something.
        val removingSet = chapterIds.toSet()
        val pendingRequest = currentRequest?.takeIf {
            it.bookId == bookId && it.chapterId in removingSet
        }
        val pendingTask = currentTask?.takeIf {
            it.bookId == bookId && it.chapterId in removingSet
        }

        pendingRequest?.cancelAndEnd()
        if (pendingTask != null) {
            // Cleared before the cancel, so the CANCELED end no longer matches and its taskEnd may
            // peek as well. startDownload's recheck under startMutex limits a double start.
            currentTask = null
            OkDownload.with().downloadDispatcher().cancel(pendingTask.taskId)
        }

        DownloadDatabase.getDatabase().getChapterDao().deleteChapters(bookId, chapterIds)
        // Example: deleting c1 and c2 of book b while b/c2 is current cancels c2, deletes both
        // rows, sends two events with state 5 and peeks.
        chapterIds.forEach { chapterId ->
            notifyChapterState(bookId, chapterId, 5)
        }

        if (pendingRequest != null || pendingTask != null || forcePeek) {
            peekNextTask("delete_task")
        }
        LogUtil.logInfo("downloader", "deleteTasks done: bookId=$bookId, chapters=$chapterIds")
    }

    /**
     * Cancels only this book's request or task, then pauses its rows with the given reason. It
     * does not peek again.
     */
    suspend fun pauseBook(bookId: String, reason: Int) {
        LogUtil.logDebug("downloader", "暂停任务 reason:$reason bookId:$bookId")
        currentRequest?.let {
            if (it.bookId == bookId) {
                it.cancelAndEnd()
            }
        }
        currentTask?.let {
            if (it.bookId == bookId) {
                val locals = OkDownload.with().downloadDispatcher()
                locals.cancel(it.taskId)
                currentTask = null
            }
        }

        DownloadDatabase.getDatabase().getChapterDao().pauseChapters(bookId, reason)
    }

    override fun onBackground(activity: Activity) {
        LogUtil.logDebug("downloader", "退后台，暂停所有任务")
        // Set before the stop, so any peek that runs in between returns early; reason 8 makes
        // stopByReason call resetAllPending.
        inBackground = true

        GlobalScope.launch(Dispatchers.IO) {
            stopByReason(8)
        }
    }

    override fun onForeground(activity: Activity) {
        LogUtil.logDebug("downloader", "回到前台，恢复任务")
        inBackground = false
        // Enables downloading even if no task was added in this process, then syncs flags and
        // peeks.
        canDownload = true

        GlobalScope.launch(Dispatchers.IO) {
            restoreDownloads("onForeground")
        }
    }

    override fun onActivityActive(activeActivity: Activity) {
    }

    /**
     * Calls pauseByReason for each condition that holds: 4 when downloads are enabled, 5 when a
     * network is available, 6 when dismissDialogOnWifi returns true, and 8 in the foreground. The
     * DAO calls run on the caller's thread.
     */
    fun syncDownloadFlags() {
        val dao = DownloadDatabase.getDatabase().getChapterDao()
        if (CommInfoUtil.instance.isDownloadEnabled()) {
            dao.pauseByReason(4)
        }
        if (NetWorkUtil.instance.isNetworkAvailable(AppModule.application)) {
            dao.pauseByReason(5)
        }
        if (cellularDelegate.dismissDialogOnWifi()) {
            dao.pauseByReason(6)
        }
        if (!inBackground) {
            dao.pauseByReason(8)
        }
    }

    suspend fun restoreDownloads(scene: String = "恢复下载") {
        syncDownloadFlags()
        peekNextTask(scene)
    }

    /**
     * Cancels every active task listed in the database, not only currentTask. It then resets this
     * chapter and peeks with user_start, so startDownload may show the cellular dialog.
     */
    suspend fun restartUserTask(bookId: String, chapterId: String) {
        val chapterDao = DownloadDatabase.getDatabase().getChapterDao()
        chapterDao.getActiveTasks().forEach { activeTask ->
            OkDownload.with().downloadDispatcher().cancel(activeTask.taskId)
        }
        currentRequest?.cancelAndEnd()
        currentTask = null
        chapterDao.resetChapter(bookId, chapterId)

        syncDownloadFlags()
        peekNextTask("user_start")
    }

    /**
     * Cancels only when both ids match the request or task, then pauses that one row. It does not
     * peek.
     */
    suspend fun pauseTask(bookId: String, chapterId: String, reason: Int) {
        LogUtil.logDebug("downloader", "暂停任务：$bookId $chapterId")
        currentRequest?.let {
            if (it.bookId == bookId && it.chapterId == chapterId) {
                it.cancelAndEnd()
            }
        }

        currentTask?.let {
            if (bookId == it.bookId && chapterId == it.chapterId) {
                OkDownload.with().downloadDispatcher().cancel(it.taskId)
                currentTask = null
            }
        }
        DownloadDatabase.getDatabase().getChapterDao().pauseChapter(bookId, chapterId, reason)
    }

    /**
     * Returns true once a peek has been launched on the caller's scope, not once a download has
     * started. Cancelling that scope also cancels the peek.
     */
    fun resumeAllTask(scene: String, lifecycleScope: CoroutineScope): Boolean {
        val app = AppModule.application
        if (!NetWorkUtil.instance.isNetworkAvailable(app)) {
            return false
        }

        if (NetWorkUtil.instance.isWifi(app) || AppSettings.instance.isCellularDownloadAllowed()) {
            lifecycleScope.launch(Dispatchers.IO) {
                peekNextTask(scene)
            }
            return true
        }

        LogUtil.logError("downloader", "恢复下载失败，当前是流量上网，且不允许使用流量下载")
        // The cellular dialog appears only for user-initiated scenes; other callers simply get
        // false.
        if (scene == "user_start_all" || scene == "user_start") {
            cellularDelegate.showCellularDialog(scene)
        }
        return false
    }

    /**
     * Writes chapter rows as an upsert, assigns file names to chapters whose incoming
     * downloadState is 0, then peeks with add_task.
     */
    suspend fun addDownloadTasks(
        bean: VideoDetailBean,
        chapters: List<ChapterInfoVo>
    ) {
        // Set first, so the peek at the end can pass the canDownload gate.
        canDownload = true
        val bookTask = DownloadTaskFactory.buildBookTask(bean)
        if (bookTask == null) {
            LogUtil.logError("downloader", "add task failed! bookId:${bean.videoInfo.bookId}")
            return
        }
        val bookDao = DownloadDatabase.getDatabase().getBookDao()
        val chapterDao = DownloadDatabase.getDatabase().getChapterDao()
        bookDao.insertBook(bookTask)
        val bookId = bean.videoInfo.bookId ?: return
        if (bookId.isEmpty()) return

        for (chapter in chapters) {
            val chapterId = chapter.chapterId
            if (chapterId.isNullOrEmpty()) continue
            val updated = chapterDao.updateChapter(
                bookId,
                chapterId,
                bean.videoInfo.bookName,
                chapter.chapterIndex,
                chapter.chapterName,
                chapter.chapterImg,
                chapter.isCharge,
                chapter.price,
                chapter.likesNum,
                chapter.likesNumActual,
                chapter.isLiked,
                chapter.videoSize
            )
            // Zero updated rows means the chapter has no row yet, so a new one is built and
            // inserted.
            if (updated == 0) {
                val chapterTask = DownloadTaskFactory.buildChapterTask(bean, chapter)
                if (chapterTask != null) {
                    chapterDao.insertChapter(chapterTask)
                }
            }
        }

        // 收集待下载的章节
        val pendingStates = chapters
            .filter {
                it.chapterId?.isNotEmpty() == true && it.downloadState == 0
            }
            .map { it }

        val chapterTasks = DownloadTaskFactory.buildChapterTasks(
            bean,
            pendingStates,
            0
        )
        // Returns without peeking, although the book and chapter rows written above are kept.
        if (chapterTasks.isNullOrEmpty()) {
            LogUtil.logError("downloader", "add task failed! chapters empty")
            return
        }

        val dao = chapterDao
        for (chapter in chapterTasks) {
            val filename = chapter.fileName
            // Chapters without a file name are skipped; the others get their name and add time
            // written.
            if (filename.isNullOrEmpty()) continue
            dao.updateFileName(bookId, chapter.chapterId, filename, chapter.addTimeStamp)
        }

        // The add_task scene lets peekNextTask show the cellular toast or dialog before starting.
        peekNextTask("add_task")
    }

}
