/*
 * Handles the login result for CommentVM. A failure is only logged, while a success refreshes the
 * balance and then runs onDone, after a delay if one is set. When the user id has changed, both
 * caches are cleared and the view model reloads first, and onDone runs only for the
 * showCommentInputBox source.
 */
package com.dz.business.community.vm

import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.intent.LoginCallback
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil

class CommentLoginCallback(
    private val oldUid: String,
    private val vm: CommentVM,
    private val source: String,
    private val delay: Long,
    private val onDone: () -> Unit,
) :
    LoginCallback {
    override fun onLoginFailed(code: Int, msg: String) {
        LogUtil.logDebug("CommunityCommentVM", "登录失败!$msg")
    }

    override fun onLoginSuccess() {

        val personService = PersonalModuleService.HOLDER.get()
        personService?.refreshBalance()
        // oldUid is captured before login, so a different current id means the account switched
        // and the cached comments and replies belong to the previous user.
        if (oldUid != AppSettings.getUserId()) {
            LogUtil.logDebug("CommunityCommentVM", "发生用户uid变更! 刷新数据")
            CommentVM.commentCache(vm).clear()
            CommentVM.replyCache(vm).clear()
            vm.reload(true)
            vm.refreshData()

            // Only the comment input box continues after the user changed
            if (source != "showCommentInputBox") {
                return
            }
        }

        // A delay of zero or less runs onDone at once inside this callback.
        if (delay > 0) {
            TaskManager.inst.runOnPostDelayed(delay) { onDone.invoke() }
        } else {
            onDone.invoke()
        }
    }
}
