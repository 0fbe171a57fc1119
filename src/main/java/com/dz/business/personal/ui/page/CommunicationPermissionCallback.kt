/*
 * Handles the outcome of a contacts-permission request. A grant clears the activity's dnsChanged
 * flag, and a denial only shows a toast. When the request was refused earlier, onCustomApply shows
 * a settings guide dialog. Its confirm action sets that flag to true, and its cancel action shows
 * a toast saying the permission was denied.
 */
package com.dz.business.personal.ui.page

import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.intent.PersonalDialogIntent
import com.dz.business.bridge.util.RequestContactsUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager

internal class CommunicationPermissionCallback(private val activity: DeveloperActivity) :
    RequestContactsUtil.ContactPermissionListener {
    override fun onCustomApply() {
        LogUtil.logInfo("通讯录测试", "已被拒，弹去设置引导弹窗")
        val permissionDialog: PersonalDialogIntent = PersonalMR.get().permissionDialog()
        permissionDialog.title = "开启通讯录权限"
        permissionDialog.content = "邀请好友一起领福利：\n1. 点击[去开启]，跳转手机应用设置页面\n2. 找到[权限]，点击打开通讯录访问权限"
        permissionDialog.cancelText = "暂不开启1"
        permissionDialog.sureText = "去开启1"
        // The title and texts are set before start() so the dialog shows them when it opens.
        permissionDialog.onSure(OpenSettingsSureAction(activity))
            .onCancel(DeniedSettingsCancelAction)
            .start()
    }

    override fun onPermissionGranted() {
        LogUtil.logInfo("通讯录测试", "申请结果: 已授权")
        activity.dnsChanged = false
        ToastManager.showTextIfActive("通讯录权限已授权")
    }

    override fun onPermissionDenied() {
        LogUtil.logInfo("通讯录测试", "申请结果: 拒绝/未授权")
        ToastManager.showTextIfActive("通讯录权限被拒绝")
    }
}
