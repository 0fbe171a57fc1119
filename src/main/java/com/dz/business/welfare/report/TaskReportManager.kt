package com.dz.business.welfare.report

import com.dz.business.base.data.bean.WelfarePlayingReadTask
import com.dz.business.welfare.interfaces.WelfareTaskCallback
import com.dz.business.welfare.network.WelfareNetWork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess

/**
 * 观看时长任务：保存 1150 下发的观看任务（阶段任务优先），把播放时长上报给 1302。
 */
object TaskReportManager {

    private const val TAG = "welfare_report"

    /** 当前的观看任务；阶段任务 type 为 1，专项任务 type 为 2。 */
    var task: WelfarePlayingReadTask? = null

    val playingReadTask: WelfarePlayingReadTask?
        get() = task

    /**
     * 上报播放时长。duration 为本次时长（秒），scene 为上报场景，bookReads 为各剧的累计时长。
     */
    fun reportPlayingDuration(
        taskId: Int,
        bookId: String?,
        chapterId: String?,
        listener: WelfareTaskCallback?,
        bookReads: Map<String, Long?>,
        duration: Int,
        scene: Int
    ) {
        val readTask = task
        WelfareNetWork.instance.fetchTaskReport()
            .configure(
                action = readTask?.action ?: 0,
                taskId = readTask?.taskId ?: taskId,
                readDuration = duration,
                bookId = bookId ?: "",
                chapterId = chapterId ?: "",
                scene = scene,
                bookReads = bookReads.mapValues { it.value ?: 0L },
                needStageTask = if (readTask?.type == 1) 1 else 0
            )
            .onSuccess {
                LogUtil.logDebug(TAG, "播放时长上报成功 duration=$duration data=${it.data}")
                listener?.onSuccess(it.data)
            }
            .onError {
                LogUtil.logError(TAG, "播放时长上报失败 ${it.message}")
                listener?.onFail(it.message)
            }
            .doRequest()
    }

    /**
     * 回到福利页：任务进度以服务端为准，下次上报重新读取。
     */
    fun onResume() {
        LogUtil.logDebug(TAG, "福利页恢复，当前任务=$task")
    }
}
