/*
 * Answers H5 requests for contacts permission. Each value emitted on WebEvents urlEvent is parsed
 * as a ContactsPermissionBean, and the request runs through RequestContactsUtil. The outcome goes
 * back to the page as contactsPermissionCallback with result "granted" or "denied". If the user
 * presses the guide dialog's confirm button and the bean asks for a recheck, awaitingRecheck is
 * set, so the next ON_RESUME checks the permission once and reports it. Parse failures and
 * exceptions while starting the request report "denied".
 */
package com.dz.business.web.delegates

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dz.business.base.data.AppSettings
import com.dz.business.base.delegate.BaseDelegate
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.web.WebEvents
import com.dz.business.bridge.util.RequestContactsUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.web.data.ContactsPermissionBean
import com.dz.business.web.util.TaskUtils
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

class ContactsPermissionDelegate(private val webViewComp: WebViewComp) : BaseDelegate() {

    companion object {
        private const val TAG = "ContactsPermissionDelegate"
    }

    /**
     * guideRecheckCallback=true 且用户在 Guide 弹窗点“去开启”并跳系统设置后置 true；
     * 下次 onResume 回调一次即重检并触发结果给 H5
     */
    private var awaitingRecheck = false

    override fun onBind() {
        // A null emission becomes an empty string before parsing.
        WebEvents.webEvents.urlEvent.observe(this) {
            requestPermission(it.orEmpty())
        }
        // 仅监听 ON_RESUME，且仅在 awaitingRecheck 时才回调一次重检返回 H5
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) recheckOnResume()
        })
    }

    override fun onPause() {
        //不处理
    }

    override fun onDestroy() {
        //不处理
    }

    override fun onUnbind() {
        //不处理
    }

    /** 将权限结果回调给 H5：contactsPermissionCallback({"result":"granted"/"denied"}) */
    private fun postResult(result: String) {
        TaskUtils.sendNativeCallbackJson(
            webViewComp,
            "contactsPermissionCallback",
            JSONObject().apply { put("result", result) })
    }

    /**
     * onResume 回调：仅当由“去开启”触发的待重检时执行一次，重新判定权限并回调 H5。
     */
    private fun recheckOnResume() {
        // The flag is cleared before reporting, so each confirm press yields at most one resume
        // report.
        if (!awaitingRecheck) return
        awaitingRecheck = false
        val granted = RequestContactsUtil.hasContactsPermission(activity)
        LogUtil.logInfo(TAG, "onResume 重检通讯录权限: granted=$granted")
        postResult(if (granted) "granted" else "denied")
    }

    /**
     * H5 检查设备通讯录权限
     * @param json 入参 JSON，结构见 [ContactsPermissionBean]
     */
    private fun requestPermission(json: String) {
        LogUtil.logInfo(TAG, "requestPermission json=$json")
        // 非法 JSON → 回 H5 结果 denied
        val bean = runCatching {
            JsonUtil.fromJson(json, ContactsPermissionBean::class.java)
        }.getOrNull()
        if (bean == null) {
            LogUtil.logWarn(TAG, "requestPermission: 入参解析失败，json=$json，回 denied 且不发起申请")
            postResult("denied")
            return
        }
        try {
            // True only when the permission is missing and the policy is not agreed. For example,
            // no permission and no agreement gives true, so the impression is tracked here and a
            // later grant tracks "允许".
            val showStateDialog =
                !(RequestContactsUtil.hasContactsPermission(activity) || AppSettings.hasAgreedPolicy)
            if (showStateDialog) {
                DzTrackEvents.instance.welfareStatsImpr().name("开通权限允许程度弹窗")
                    .category("裂变助力").report()
            }
            // Only a null desc falls back to the default; a blank desc is passed through, unlike
            // the guide title and content below.
            val tipsContent = bean.desc ?: "仅用于通讯录好友匹配，看看哪些好友也在用小鹿影院"
            /** 获取通讯录权限 */
            RequestContactsUtil.requestPermission(
                activity, tipsContent, object : RequestContactsUtil.ContactPermissionListener {
                    override fun onCustomApply() {
                        val dialog = PersonalMR.instance.permissionDialog()
                        // Null or blank values fall back to the built-in text.
                        dialog.title = bean.guideTitle?.takeIf { it.isNotBlank() } ?: "开启通讯录权限"
                        dialog.content = bean.guideContent?.takeIf { it.isNotBlank() }
                            ?: "1.点击[去开启]，跳转手机应用设置页面\n" + "2.找到[权限]，点击打开通讯录访问权限"
                        dialog.onSure {
                            LogUtil.logInfo(
                                TAG,
                                "onCustomApply-去开启，跳设置页，guideRecheckCallback=${bean.guideRecheckCallback}"
                            )
                            // When guideRecheckCallback is false, the confirm path sends no result
                            // to H5 at all.
                            if (bean.guideRecheckCallback) awaitingRecheck = true
                        }.onCancel {
                            LogUtil.logInfo(TAG, "onCustomApply-暂不开启，回 denied")
                            postResult("denied")
                        }.start()
                    }

                    override fun onPermissionGranted() {
                        //- 已上报弹窗曝光时，上报点击结果
                        if (showStateDialog) trackDialogShown("允许")
                        // Clears any pending recheck so a later resume does not send a second
                        // result.
                        awaitingRecheck = false
                        postResult("granted")
                    }

                    override fun onPermissionDenied() {
                        // Denial is tracked whether or not the impression was reported, unlike the
                        // grant path.
                        trackDialogShown("拒绝")
                        postResult("denied")
                    }
                })
        } catch (e: Exception) {
            //- 发生异常时回调 denied
            LogUtil.logError(TAG, "requestPermission 异常: $e")
            postResult("denied")
        }
    }

    /**
     * - 点击权限弹窗结果"允许"、"拒绝"，上报
     * @param clickName 点击结果"允许"、"拒绝"
     */
    private fun trackDialogShown(clickName: String) {
        DzTrackEvents.instance.welfareStatsClick().popupName("开通权限允许程度弹窗")
            .name(clickName).report()
    }
}
