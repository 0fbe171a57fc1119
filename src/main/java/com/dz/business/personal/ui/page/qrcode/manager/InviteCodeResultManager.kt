/*
 * Turns an invite code exchange response into user feedback and always ends by calling the
 * optional `onDismiss`. `inviteType` is checked first; otherwise `code` chooses between a fail,
 * success or duplicate dialog from `DialogMR`, a toast, a phone binding dialog, or no UI. Dialog
 * branches call `onDismiss` from the dialog's dismiss callback. Toast, 102 and 104 branches call
 * it immediately. The object holds no state, so calls are independent.
 */
package com.dz.business.personal.ui.page.qrcode.manager

import com.dz.business.base.data.bean.ExchangeInviteCodeResponse
import com.dz.business.base.dialog.DialogMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.router.withDismissCallback
import com.dz.platform.common.toast.ToastManager

/**
 * 邀请码兑换结果处理工具类，负责根据兑换结果弹出对应的结果弹窗。
 *
 * 处理方式：
 * - inviteType 为 1: Toast提示
 * - 0: 助力失败弹窗
 * - 1: 助力成功弹窗
 * - 101: 重复助力弹窗
 * - 103: Toast提示
 * - 102: 直接回调
 * - 104: 绑定手机号弹窗
 * - 其他: 网络异常失败弹窗
 */
object InviteCodeResultManager {

    /**
     * 根据邀请码兑换结果显示不同弹窗
     *
     * @param data 邀请码兑换返回数据
     * @param scene 场景来源
     * @param onDismiss 处理结束后的回调
     */
    fun showAssistResultDialog(
        data: ExchangeInviteCodeResponse,
        scene: String?,
        onDismiss: (() -> Unit)? = null
    ) {
        // Only `code` and `scene` are logged, not `inviteType`, so an `inviteType` 1 result
        // appears with whatever code it carried.
        LogUtil.logDebug("ScanQrcode", "showAssistResultDialog,code=${data.code},scene=$scene")
        // `inviteType` wins over `code`. For example, `inviteType` 1 with code 1 shows only the
        // toast and never the success dialog.
        if (data.inviteType == 1) {
            ToastManager.showTextIfActive(data.toast)
            onDismiss?.invoke()
        } else {
            when (data.code) {
                //助力失败
                0 -> {
                    // Here the fail reason is the server's `data.toast`, unlike the fallback
                    // branch, which uses fixed text.
                    DialogMR.get().assistFailDialog().apply {
                        deeplink = data.deeplink//失败弹框deeplink
                        reason = data.toast
                        // `this.scene` is required because inside `apply` a bare `scene` resolves
                        // to the function parameter, which cannot be assigned.
                        this.scene = scene
                    }.withDismissCallback {
                        onDismiss?.invoke()
                    }.start()
                }
                //助力成功
                1 -> {
                    // The success dialog is the only one besides the duplicate dialog that
                    // receives `inviteTotalCash`.
                    DialogMR.get().assistSuccessDialog().apply {
                        deeplink = data.deeplink//助力成功弹框deeplink
                        inviteTotalCash = data.inviteTotalCash//助力成功金额显示
                        this.scene = scene
                    }.withDismissCallback {
                        onDismiss?.invoke()
                    }.start()
                }
                //重复助力
                101 -> {
                    // The duplicate dialog gets both sides' names and avatars: the current user
                    // from `headImage` and `nickName`, and the inviter from the `master` fields.
                    DialogMR.get().assistDuplicateDialog().apply {
                        deeplink = data.deeplink//重复助力弹框deeplink
                        this.scene = scene
                        nickAvatar = data.headImage//当前用户头像
                        nickName = data.nickName//当前用户昵称
                        masterAvatar = data.masterHeadImage//邀请人头像
                        masterName = data.masterNickName//邀请人昵称
                        inviteTotalCash = data.inviteTotalCash//邀请总金额
                    }.withDismissCallback {
                        onDismiss?.invoke()
                    }.start()
                }
                //Toast提示
                103 -> {
                    // This is the same toast-then-callback path as `inviteType` 1, chosen here by
                    // code 103.
                    ToastManager.showTextIfActive(data.toast)
                    onDismiss?.invoke()
                }
                //直接回调
                102 -> {
                    // Code 102 shows nothing and only hands control back.
                    onDismiss?.invoke()
                }
                //未绑定手机号
                104 -> {
                    // `getInstance` may be null, in which case no dialog appears. The lambda's
                    // toast runs only after binding succeeds.
                    PersonalModuleService.getInstance()?.bindPhoneDialog2 {
                        ToastManager.showTextIfActive("绑定成功，请重新尝试")
                    }
                    // `onDismiss` fires right after the bind dialog is requested, not when that
                    // dialog closes.
                    onDismiss?.invoke()
                }
                //默认失败
                else -> {
                    // Any code not listed above, including unknown values, lands here with a fixed
                    // network-error reason instead of `data.toast`.
                    DialogMR.get().assistFailDialog().apply {
                        deeplink = data.deeplink//失败弹框deeplink
                        reason = "网络异常，请稍后重试"
                        this.scene = "1"
                    }.withDismissCallback {
                        onDismiss?.invoke()
                    }.start()
                }
            }
        }
    }
}
