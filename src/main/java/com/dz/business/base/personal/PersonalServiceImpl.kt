/*
 * Implements the push-reward service. showDialog queues a reward dialog in the priority dialog
 * queue, and subscribeLoginResult forwards login and logout events to plain callbacks. The dialog
 * is dismissed three seconds after it shows, and its close hook calls the caller's onDismiss.
 */
package com.dz.business.base.personal

import com.dz.business.base.api.BBasePushCommService
import com.dz.business.base.dialog.DialogMR
import com.dz.business.base.dialog.priority.SplashPriorityDialogTask
import com.dz.business.base.helper.PushRewardTaskManage
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.PageIdProvider
import com.dz.platform.common.router.onClose
import com.dz.platform.common.router.onShow
import unnamed.AppEvents

class PersonalServiceImpl : BBasePushCommService {
    /**
     * If the router yields no dialog, nothing is queued and onDismiss is never called; any
     * Exception is logged and not rethrown.
     */
    override fun showDialog(tipContent: String, onDismiss: () -> Unit) {
        try {
            val dialog = DialogMR.getRouter().pushRewardDialog()
            var dismissTask: Task? = null
            dialog?.let {
                it.tipContent = tipContent
                it.onShow { item ->
                    LocalActivityMgr.getTopActivity()?.apply {
                        PushRewardTaskManage.logInfo("当前页面:${this::class.simpleName}!")
                        if (this is PageIdProvider) {
                            val currentPageId = pageId
                            // The visible event posts true only when the top activity implements
                            // PageIdProvider and has a non-empty page id containing
                            // "welfare_center_tab".
                            if (!currentPageId.isNullOrEmpty() && currentPageId.contains("welfare_center_tab")) {
                                //福利中心页
                                AppEvents.holder.get().observeVisible().post(true)
                            }
                        }
                    }
                    // Runs on the main thread 3000 ms after the dialog shows and dismisses it
                    // through the item handed to onShow.
                    dismissTask = TaskManager.delayToMainThread(3000L) {
                        //关闭弹窗操作
                        item.dismiss()
                    }
                }
                it.onClose {
                    onDismiss.invoke()
                }
                //放在优先级弹窗队列里请求，跟后续的其他弹窗优先级自动处理
                LogUtil.logInfo("push_task","====开始提交push领取金币弹框任务")
                val task = SplashPriorityDialogTask("push_reward_dialog", "page_all_id", 201, it)
                // The task is added before startTask, so the queue already holds this dialog when
                // it starts running.
                PriorityTaskManager.addTask(task)
                PriorityTaskManager.startTask()
            }
        } catch (e: Exception) {
            LogUtil.logInfo("push_task","====显示push领取金币弹框异常")
        }
    }

    override fun subscribeLoginResult(
        onSuccess: () -> Unit,
        onFailure: (() -> Unit)?,
        onLogout: (() -> Unit)?
    ) {
        // Only a result of exactly 1 counts as success; every other Int goes to onFailure, which
        // is skipped when null. Nothing here removes these forever observers.
        PersonalLiveEvents.getEvents().loginResult().observeForever { result ->
            if (result == 1) {
              onSuccess()
            } else {
              onFailure?.invoke()
            }
        }

        PersonalLiveEvents.getEvents().logout().observeForever {
            onLogout?.invoke()
        }
    }

}
