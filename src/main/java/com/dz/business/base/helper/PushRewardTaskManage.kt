/*
 * Turns push-notification clicks into coin-reward requests that run one at a time. A click's JSON
 * is parsed and checked; for a logged-in user, produce queues a reward task after a delay, and
 * startConsuming starts a chain in which consumeNext waits on the queue, runs one task, and that
 * task's request calls consumeNext again once its dialog, toast or error is handled. The consuming
 * flag gates the whole chain, and clearPushQueue drops it, cancels pending delays and waits, and
 * empties the queue. The three entry points are handed to the push service when the object is
 * first used.
 */
package com.dz.business.base.helper

import android.text.TextUtils
import com.dz.business.base.api.BBasePushCommService
import com.dz.business.base.data.bean.PushParamInfo
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.base.ui.PageIdProvider
import com.dz.platform.common.toast.ToastManager
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

object PushRewardTaskManage {
    private val TAG = "push_task"

    /**
     * No capacity is given, so put effectively never waits, while take blocks until a task whose
     * delay has passed is available.
     */
    private val taskQueue = LinkedBlockingQueue<() -> Unit>()

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and the IO dispatcher
     * hosts the blocking take in consumeNext.
     */
    private val pushScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // Runs on first access to the object, so the push service only gets these callbacks after
        // something has touched PushRewardTaskManage.
        BBasePushCommService.get()?.registerCallbacks(::isTargetPage, ::checkPushConditionAndShowDialog, ::clearPushQueue)
    }


    //记录上一次 push 调用时间，未登录情况用到
    private var lastCallTime = 0L

    private var pushParamInfo: PushParamInfo? = null
    private var conditionMet = false


    /**
     * Needs clickAction "1", origin or launchFrom equal to "push", and a whitelisted top page all
     * at once.
     */
    private fun isPushConditionMet(pushParamInfo: PushParamInfo): Boolean {
        return pushParamInfo.clickAction == "1"
                && (pushParamInfo.origin.contentEquals("push")
                || pushParamInfo.launchFrom.contentEquals("push"))
                && isTargetPage()
    }

    /**
     * Parsing to null or failing the condition does nothing. When logged in, the task waits
     * callTime seconds, for example "3" becomes 3000 ms, or 5000 ms when callTime is empty. When
     * logged out, only a toast appears one second later.
     */
    fun checkPushConditionAndShowDialog(jsonParams: String) {
        LogUtil.logDebug("Launch_Push", "push点击领取金币 jsonParams:$jsonParams")
        pushParamInfo = JsonUtil.fromJson(jsonParams, PushParamInfo::class.java)
        LogUtil.logDebug(
            "Launch_Push",
            "push点击领取金币 pushParamInfo:$pushParamInfo"
        )
        pushParamInfo?.let {
            LogUtil.logDebug("Launch_Push", "push点击领取金币 checkCoCndition():${isPushConditionMet(it)}")
            if (isPushConditionMet(it)) {
                conditionMet = true
                if (CommInfoUtil.isLogin()) {
                    LogUtil.logDebug(
                        "Launch_Push",
                        "push点击领取金币 已登录():${it.callTime.toLongOrNull()?.times(1000)}"
                    )

                    produce(
                        if (!TextUtils.isEmpty(it.callTime)) {
                            (it.callTime.toLong() * 1000)
                        } else {
                            5 * 1000L
                        },
                        {
                            dealRequest(it.origin) { consumeNext() }
                        }
                    )
                    // Only the first call starts the chain; later calls just add tasks that the
                    // running chain takes in turn.
                    startConsuming()
                } else {
                    TaskManager.schedule(1000) {
                        LogUtil.logDebug("Launch_Push", "push点击领取金币 领取失败，请先登录")
                        ToastManager.showTextWithDuration("领取失败，请先登录", 3000)
                    }
                    lastCallTime = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * True only when the top activity is a PageIdProvider with a non-empty pageId starting with a
     * listed prefix, e.g. "player_detail" passes; no activity, or no pageId, gives false.
     */
    fun isTargetPage(): Boolean {
        val topActivity = LocalActivityMgr.topActivity
        if (topActivity != null) {
            val currentPage = (topActivity as? PageIdProvider)?.pageId
            logInfo("isTargetPage topActivity=${topActivity.javaClass.simpleName} currentPage=$currentPage")
            val isTarget = currentPage?.let {
                it.isNotEmpty() && (
                        it.startsWith("main") ||
                                it.startsWith("player") ||
                                it.startsWith("search") ||
                                it.startsWith("my_message") ||
                                it.startsWith("audio_book") ||
                                it.startsWith("reader")
                        )
            } ?: false
            if (isTarget) logInfo("isTargetPage return true") else logInfo("isTargetPage currentPage=$currentPage 不在白名单，return false")
            return isTarget
        } else {
            logInfo("isTargetPage topActivity=null，return false")
            return false
        }
    }

    fun logInfo(msg: String) {
        LogUtil.logInfo(TAG, "====$msg")
    }

    //生产数据
    fun produce(delayTime: Long, task: () -> Unit) {
        // Each call waits in its own coroutine, so tasks enter the queue in order of delay expiry,
        // not call order.
        pushScope.launch {
            logInfo("开始执行延时任务")
            delay(delayTime)
            taskQueue.put(task)
            logInfo("self=${this@PushRewardTaskManage}生产了一条数据，延时时间：${delayTime} ms 当前队列大小:${taskQueue.size}")
        }
    }

    /**
     * Volatile because it is set by the entry points and read from IO coroutines and request
     * callbacks.
     */
    @Volatile
    private var consuming = false

    @Volatile
    private var consumeTask: Task? = null

    fun startConsuming() {
        if (consuming) {
            return
        }
        consuming = true
        consumeNext()
    }

    /**
     * Takes exactly one task per call; that task must lead back here through dealRequest's
     * callbacks, or the chain stops.
     */
    private fun consumeNext() {
        logInfo("开始消费任务")
        if (!consuming) {
            return
        }
        pushScope.launch {
            // runInterruptible lets cancelChildren in clearPushQueue interrupt the blocking take
            // instead of leaving an IO thread waiting.
            val task = runInterruptible { taskQueue.take() }
            logInfo("self:${this@PushRewardTaskManage}开始消费一条数据，当前队列大小：${taskQueue.size} consumeNext在${Thread.currentThread().name}线程运行")
            task.invoke()
        }
    }

    fun clearPushQueue() {
        logInfo("清空push队列,关闭所有任务")
        conditionMet = false
        // Cleared first so request callbacks still in flight see it and return without calling
        // consumeNext.
        consuming = false
        consumeTask?.cancel()
        consumeTask = null
        // cancelChildren rather than cancel keeps the scope usable for later pushes while dropping
        // pending delays and the waiting take.
        pushScope.coroutineContext.cancelChildren()
        // Without this, tasks already queued would run as soon as the next startConsuming begins a
        // chain.
        taskQueue.clear()
    }

    /**
     * 请求领取金币接口
     */
    private fun dealRequest(
        sourceFrom: String,
        onTaskFinish: (() -> Unit)?
    ) {
        BBaseNetWork.get()
            .fetchTaskReward()
            .request(sourceFrom)
            .onSuccess {
                try {
                    logInfo("请求成功!")
                    // Results arriving after clearPushQueue are ignored, so the chain stays
                    // stopped.
                    if (!consuming) {
                        return@onSuccess
                    }
                    val awardNum = it.data?.awardNum
                    val code = it.data?.code
                    val msg = it.data?.msg // 返回message
                    // Code 46005 continues the chain only when the dialog callback fires; the
                    // other codes continue at once.
                    when (code) {
                        46005 -> {
                            var desc = ""
                            val topActivity = LocalActivityMgr.topActivity
                            // With no top activity the dialog gets an empty text. A pageId of
                            // exactly "player" picks the first wording, any other page the second.
                            // A null awardNum is concatenated as "null".
                            if (topActivity != null) {
                                logInfo("当前页面:${topActivity::class.simpleName}!")
                                val pageId = (topActivity as? PageIdProvider)?.pageId
                                if (!pageId.isNullOrEmpty() && pageId.contentEquals("player")) {
                                    desc = "观看推送视频\n+" + awardNum + "金币"
                                } else {
                                    desc = "通过推送进入\n+" + awardNum + "金币"
                                }
                            }
                            //显示领金币弹窗
                            BBasePushCommService.get()
                                ?.showDialog(desc) {
                                    onTaskFinish?.invoke()
                                }
                        }

                        3501 -> {
                            //不打开弹窗，Toast提示
                            if (!msg.isNullOrEmpty()) {
                                ToastManager.showTextWithDuration(msg, 3000)
                            }
                            // 进入消费下一条
                            consumeNext()
                        }

                        else -> {
                            consumeNext()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while handling the response still advances the chain, so one
                    // bad response does not stall later tasks.
                    logInfo("显示领金币弹框异常${e.message}!")
                    consumeNext()
                }
            }
            .onError {
                logInfo("请求失败!")
                // 进入消费下一条
                if (!consuming) {
                    return@onError
                }
                consumeNext()
            }
            .start()
    }


}
