package com.dz.business.web.util

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.webkit.WebView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.main.MainMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.web.WebEvents
import com.dz.business.base.web.WebME
import com.dz.business.base.web.WebMR
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.bridge.util.RequestContactsUtil
import com.dz.business.personal.ui.page.ShareListener
import com.dz.business.track.tracker.SensorTracker
import com.dz.business.web.data.ComponentShowBean
import com.dz.business.web.data.JSNetWorkRequestParam
import com.dz.business.web.data.PointWallTrackInfo
import com.dz.business.web.data.WebKv
import com.dz.business.web.pointwall.PointWallHelper
import com.dz.business.web.ui.page.ShowTextToastAction
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.common.ui.font.FontStyleManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Base64ImageUtil

/**
 * The native side of the H5 pages' bridge (WebJsInterface on the system web view, JsBridge on the
 * X5 view): each handler takes the page's JSON argument, does the work and answers either with
 * its return value (a JSON string) or later through a page function ([callWebViewJsMethod],
 * `nativeCallback({"action":..., "params":{...}})` for the page's common callback).
 */
object TaskUtils {
    private const val TAG = "WEBINTERFACE_TAG"

    val instance: TaskUtils get() = this

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Whether the page should hide its popups at the next pageShow. */
    var isHidePopUp = false

    /** The listening time to hand the page at the next pageShow. */
    var listenRead: String = ""

    /** Time spent on the page before it was left, handed over at the next pageShow. */
    var stayTime: Long = 0L

    /** Whether pageShow may be sent to the page now (no splash in front of it). */
    var allowPageShow = true

    /** Where the welfare tab was entered from (the bubble the user tapped). */
    var welfareSelectFrom: Int = 0

    val currentTheme: String get() = if (ThemeHelper.isDarkMode()) "dark" else "light"

    private var welfareFlag = false
    private var welfareRvPosition = 0
    private val localStorage = HashMap<String, String>()

    private val context: Context get() = AppModule.getApplication()

    private fun topActivity(comp: BaseComp? = null): Activity? =
        comp?.activity ?: LocalActivityMgr.getTopActivity()

    private fun parse(json: String?): JSONObject =
        runCatching { JSONObject(json ?: "") }.getOrElse { JSONObject() }

    private fun result(ok: Boolean, data: Any? = null): String =
        JSONObject().apply {
            put("result", if (ok) 1 else 0)
            if (data != null) put("data", data)
        }.toString()

    // ---- answers to the page ----

    fun callWebViewJsMethod(comp: BaseComp, methodName: String, vararg params: String) {
        comp.callWebViewJsMethod(methodName, *params)
    }

    fun callJsWithValue(comp: BaseComp, methodName: String, value: String) {
        comp.callWebViewJsMethod(methodName, value)
    }

    fun callJsWithMap(comp: BaseComp, methodName: String, params: Map<String, Any?>) {
        comp.callWebViewJsMethod(methodName, JSONObject(params).toString())
    }

    fun callJsWithJson(comp: BaseComp, methodName: String, json: Any) {
        comp.callWebViewJsMethod(methodName, json.toString())
    }

    /** The system web view form, for pages that hold the view itself. */
    fun callJsMethod(webView: WebView?, methodName: String, params: Map<String, Any?>) {
        webView ?: return
        val script = "javascript:$methodName(${JSONObject.quote(JSONObject(params).toString())})"
        TaskManager.runOnMainThread { webView.evaluateJavascript(script, null) }
    }

    fun sendJsCallback(webviewComp: BaseComp, jsFunName: String, callbackData: String) {
        webviewComp.callWebViewJsMethod(jsFunName, callbackData)
    }

    fun sendJsonCallback(callbackJsonWithLoseEfficacyFunName: String, json: String, webviewComp: BaseComp) {
        webviewComp.callWebViewJsMethod(callbackJsonWithLoseEfficacyFunName, json)
    }

    fun sendNativeCallbackJson(comp: BaseComp, action: String, params: JSONObject) {
        val payload = JSONObject().put("action", action).put("params", params)
        comp.callWebViewJsMethod("nativeCallback", payload.toString().replace("\\/", "/"))
    }

    fun sendNativeCallbackMap(comp: BaseComp, action: String, params: Map<String, Any?>) {
        sendNativeCallbackJson(comp, action, JSONObject(params))
    }

    fun sendPageShow(comp: BaseComp, source: Int) {
        callJsWithMap(comp, "pageShow", mapOf("source" to source))
    }

    fun sendScreenshotTaken(comp: BaseComp, path: String) {
        sendNativeCallbackJson(comp, "screenshotTaken", JSONObject().put("path", path))
    }

    fun sendBase64Callback(comp: BaseComp, base64Image: String) {
        comp.callWebViewJsMethod("base64ImageCallBack", base64Image)
    }

    fun weChatCallback(result: String, comp: BaseComp) {
        comp.callWebViewJsMethod("weChatCallBack", result)
    }

    fun updateTheme(comp: BaseComp, theme: String) {
        sendNativeCallbackJson(comp, "themeChanged", JSONObject().put("theme", theme))
    }

    fun notifyWelfareTabState(comp: BaseComp, state: Any) {
        sendNativeCallbackJson(comp, "welfareTabState", JSONObject().put("state", state))
    }

    fun notifyNetworkQuality(comp: BaseComp, networkType: String) {
        sendNativeCallbackJson(comp, "networkQuality", JSONObject().put("type", networkType))
    }

    fun onBottomGuideClick(comp: BaseComp, source: String) {
        sendNativeCallbackJson(comp, "bottomGuideClick", JSONObject().put("source", source))
    }

    fun setWelfareFlag(flag: Boolean) {
        welfareFlag = flag
    }

    fun getWelfareRvPosition(): Int = welfareRvPosition

    /** The image type from the first bytes (PNG, GIF, WEBP, else JPEG). */
    fun detectImageMimeType(bytes: ByteArray): String = when {
        bytes.size >= 4 && bytes[0] == 0x89.toByte() && bytes[1] == 'P'.code.toByte() -> "image/png"
        bytes.size >= 3 && bytes[0] == 'G'.code.toByte() && bytes[1] == 'I'.code.toByte() -> "image/gif"
        bytes.size >= 12 && String(bytes, 8, 4) == "WEBP" -> "image/webp"
        else -> "image/jpeg"
    }

    /** Puts the app's deep-link parameters into a request that asks for them. */
    fun handleDeepLink(param: JSNetWorkRequestParam, isNeedReplaceDeepLink: Boolean) {
        if (!isNeedReplaceDeepLink) return
        val params = param.apiParam ?: HashMap<String, Any?>().also { param.apiParam = it }
        params["deepLink"] = AppSettings.instance.dataKey090()
    }

    // ---- page handlers ----

    fun showToast(json: String) {
        val msg = parse(json).optString("msg", parse(json).optString("message"))
        if (msg.isNotEmpty()) TaskManager.runOnMainThread { ShowTextToastAction(msg) }
    }

    fun showNotifyTip(json: String) = showToast(json)

    fun closeCurPage(json: String, comp: BaseComp): String {
        val activity = topActivity(comp) ?: return result(false)
        TaskManager.runOnMainThread { activity.finish() }
        return result(true)
    }

    fun openWebView(json: String, comp: BaseComp): String {
        val obj = parse(json)
        val url = obj.optString("url")
        if (url.isEmpty()) return result(false)
        TaskManager.runOnMainThread {
            WebMR.get().webViewPage().setUrl(url).setTitle(obj.optString("title")).start()
        }
        return result(true)
    }

    fun openExternalWebView(json: String, comp: BaseComp) {
        val url = parse(json).optString("url")
        if (url.isEmpty()) return
        TaskManager.runOnMainThread { WebMR.get().webViewExternalPage().setUrl(url).start() }
    }

    fun goNativePage(json: String, comp: BaseComp): String {
        val obj = parse(json)
        val deepLink = obj.optString("deeplink", obj.optString("url"))
        if (deepLink.isEmpty()) return result(false)
        return result(openUri(deepLink, topActivity(comp)))
    }

    fun openOtherApp(json: String) {
        val obj = parse(json)
        val uri = obj.optString("deeplink", obj.optString("url"))
        if (uri.isNotEmpty()) {
            openUri(uri, topActivity())
        } else {
            val pkg = obj.optString("packageName")
            context.packageManager.getLaunchIntentForPackage(pkg)?.let { startActivity(it, topActivity()) }
        }
    }

    private fun openUri(uri: String, activity: Activity?): Boolean =
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), activity)

    private fun startActivity(intent: Intent, activity: Activity?): Boolean = runCatching {
        if (activity != null) activity.startActivity(intent)
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.isSuccess

    private fun isInstalled(pkg: String): Boolean =
        runCatching { context.packageManager.getPackageInfo(pkg, 0); true }.getOrDefault(false)

    private fun launchWechat(activity: Activity?): Boolean {
        val intent = context.packageManager.getLaunchIntentForPackage(WECHAT_PACKAGE) ?: return false
        return startActivity(intent, activity)
    }

    fun openWechat(json: String, comp: BaseComp): String = result(launchWechat(topActivity(comp)))

    /** Opens the page's WeChat mini program (userName, path) in the type the developer setting picks. */
    fun openWechatMiniProgram(json: String): String {
        val obj = parse(json)
        val api = WXAPIFactory.createWXAPI(context, PersonalModuleService.get()?.getWxAppId(), true)
        val req = WXLaunchMiniProgram.Req().apply {
            userName = obj.optString("userName")
            path = obj.optString("path")
            miniprogramType = AppSettings.miniProgramType
        }
        return result(api.isWXAppInstalled && api.sendReq(req))
    }

    fun openWechatGetMoney(json: String, comp: BaseComp) {
        openWechat(json, comp)
    }

    fun getWxAppSupportApi(): String =
        runCatching { context.packageManager.getPackageInfo(WECHAT_PACKAGE, 0).versionName }.getOrNull() ?: ""

    fun setTabBarVisible(json: String): String {
        WebME.get().hideBoxEvent().post(!parse(json).optBoolean("visible", true))
        return result(true)
    }

    fun setForbiddenBackGesture(json: String): String {
        WebME.get().takeOverBackPressEvent().post(parse(json).optBoolean("forbidden", false))
        return result(true)
    }

    fun notifyMainRefresh() {
        TaskManager.runOnMainThread { MainMR.router.main().start() }
    }

    fun getPushSwitchStatus(json: String, comp: BaseComp): String = isPushEnabled()

    fun isPushEnabled(): String = result(NotificationManagerCompat.from(context).areNotificationsEnabled())

    fun getAppData(json: String): String = JSONObject().apply {
        put("userId", AppSettings.instance.getUserId())
        put("isLogin", AppSettings.instance.isLogin())
        put("nickname", UserInfoKV.getNickName())
        put("appVersion", AppModule.getAppVersionName())
        put("packageName", AppModule.getPackageName())
        put("theme", currentTheme)
    }.toString()

    fun getAppFontSize(json: String, comp: BaseComp): String =
        JSONObject().put("fontSize", FontStyleManager.getUiStyleMode()).toString()

    fun getAppThemeMode(): String = currentTheme

    fun isUserInfoComplete(json: String, comp: BaseComp): String = result(AppSettings.instance.isLogin())

    fun getWelfareSelectFrom(json: String): Int = welfareSelectFrom

    fun getCurrentPageTitle(): String = topActivity()?.title?.toString() ?: ""

    fun setH5PageName(json: String, comp: BaseComp) {
        comp.putTempData("web_h5_page_name", parse(json).optString("pageName"))
    }

    fun setStatusBarColor(json: String, comp: BaseComp): String {
        val activity = topActivity(comp) ?: return result(false)
        val color = runCatching { Color.parseColor(parse(json).optString("color")) }.getOrNull()
            ?: return result(false)
        TaskManager.runOnMainThread { activity.window.statusBarColor = color }
        return result(true)
    }

    fun copyToClipboard(json: String): String {
        val text = parse(json).optString("text", json)
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return result(false)
        TaskManager.runOnMainThread { cm.setPrimaryClip(ClipData.newPlainText("web", text)) }
        return result(true)
    }

    fun handleLocalStorage(json: String): String {
        val obj = parse(json)
        val key = obj.optString("key")
        return synchronized(localStorage) {
            when (obj.optString("type")) {
                "set" -> { localStorage[key] = obj.optString("value"); result(true) }
                "remove" -> { localStorage.remove(key); result(true) }
                else -> localStorage[key] ?: ""
            }
        }
    }

    fun saveUserPreferences(): String = result(true)

    fun collectUserInfo(json: String): String = getAppData(json)

    fun checkInstalledApps(json: String, comp: BaseComp) {
        val names = parse(json).optJSONArray("packageNames") ?: JSONArray()
        val answer = (0 until names.length()).associate { names.getString(it) to isInstalled(names.getString(it)) }
        runBlocking { comp.sendInstallAppResult(answer) }
    }

    /** Whether any of the app's home-screen widgets is placed. */
    fun hasAppWidget(json: String): String {
        val manager = AppWidgetManager.getInstance(context)
        val placed = manager.installedProviders
            .filter { it.provider.packageName == context.packageName }
            .any { manager.getAppWidgetIds(it.provider).isNotEmpty() }
        return result(placed)
    }

    fun updateWidgetKind(json: String): String = result(false)

    fun updateNetIncomeWidget(json: String) {
        LogUtil.logDebug(TAG, "updateNetIncomeWidget $json")
    }

    fun requestPermission(json: String): String {
        val permission = parse(json).optString("permission")
        return result(permission.isNotEmpty() &&
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
    }

    private fun hasContactsPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    /** The page's ContactsPermissionDelegate asks for it and answers contactsPermissionCallback. */
    fun requestContactsPermission(json: String): String {
        WebEvents.webEvents.urlEvent.post(json)
        return result(hasContactsPermission())
    }

    fun readContacts(json: String, comp: BaseComp): String {
        if (!hasContactsPermission()) return result(false)
        val contacts = RequestContactsUtil.readContacts(context)
        return result(true, JSONArray(contacts.map { JSONObject().put("name", it.name).put("phone", it.phone) }))
    }

    // ---- calendar reminders (the system calendar provider) ----

    private fun hasCalendarPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED

    private fun findEvent(title: String): Long? = runCatching {
        context.contentResolver.query(
            CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
            "${CalendarContract.Events.TITLE} = ?", arrayOf(title), null
        )?.use { c -> if (c.moveToFirst()) c.getLong(0) else null }
    }.getOrNull()

    fun addCalendarEventToWeb(json: String, comp: BaseComp) {
        val obj = parse(json)
        val title = obj.optString("title")
        val ok = hasCalendarPermission() && title.isNotEmpty() && runCatching {
            val start = obj.optLong("startTime", System.currentTimeMillis())
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, 1)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, obj.optString("description"))
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, obj.optLong("endTime", start + 60_000L))
                put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().id)
            }
            context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) != null
        }.getOrDefault(false)
        sendNativeCallbackJson(comp, "addCalendarEvent", JSONObject().put("result", ok))
    }

    fun deleteCalendarEvent(json: String, comp: BaseComp) {
        val id = if (hasCalendarPermission()) findEvent(parse(json).optString("title")) else null
        val ok = id != null && runCatching {
            context.contentResolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null) > 0
        }.getOrDefault(false)
        sendNativeCallbackJson(comp, "deleteCalendarEvent", JSONObject().put("result", ok))
    }

    fun checkCalendarEvent(json: String, comp: BaseComp): Boolean =
        hasCalendarPermission() && findEvent(parse(json).optString("title")) != null

    // ---- tracking ----

    /** The page's own event `{"eventName":..., "properties":{...}}`, sent to the analytics SDK. */
    fun trackDataEvent(json: String, comp: BaseComp): String = sendTrack(json)

    private fun sendTrack(json: String): String {
        val obj = parse(json)
        val eventName = obj.optString("eventName")
        if (eventName.isEmpty()) return result(false)
        SensorTracker.trackJsonEvent(eventName, obj.optJSONObject("properties") ?: JSONObject())
        return result(true)
    }

    fun trackSensorEvent(json: String, comp: BaseComp): String = sendTrack(json)

    fun trackHiveExposure(json: String) {
        sendTrack(json)
    }

    fun trackBigDataCommon(json: String) {
        sendTrack(json)
    }

    /** The page's point-wall event `{"eventName":..., "taskInfo":{...}}`, reported with the task's tactics. */
    fun reportPointWallEvent(json: String) {
        val obj = parse(json)
        val eventName = obj.optString("eventName")
        if (eventName.isEmpty()) return
        val info = JsonUtil.fromJson(obj.optJSONObject("taskInfo")?.toString(), PointWallTrackInfo::class.java)
        val tactics = PointWallHelper.getPointTaskData()?.userTacticsVo
        PointWallHelper.reportPointWallEvent(
            eventName, info, tactics?.tacticsId ?: 0, tactics?.tacticsName ?: "",
            tactics?.shuntID ?: 0, tactics?.shuntName ?: ""
        )
    }

    // ---- tasks, rewards and welfare ----

    fun onTaskFinished(json: String, comp: BaseComp) {
        WebME.get().reloadEvent().post(json)
    }

    fun notifyLoadStatus(json: String, comp: BaseComp) {
        WebME.get().loadStatusEvent().post(json)
    }

    fun setVideoTaskCountDown(json: String, comp: BaseComp) {
        comp.putTempData("video_task_count_down", parse(json).optBoolean("countDown"))
    }

    fun getShopGuidePosition(json: String, comp: BaseComp): String = JSONObject().put("position", 0).toString()

    fun updateWithdrawInfo(json: String) {
        LogUtil.logDebug(TAG, "updateWithdrawInfo $json")
    }

    fun updateWelfareRv(json: String, comp: BaseComp) {
        welfareRvPosition = parse(json).optInt("position", welfareRvPosition)
    }

    /** The watching time per book since the page last asked (the same map pageShow hands over). */
    fun getPlayingStatistics(): String =
        JSONObject(PlayingStatisticsMgr.getBookReads()).toString().also { PlayingStatisticsMgr.clear() }

    fun takeListenReadDuration(): String = listenRead.also { listenRead = "" }

    /** The page's bottom guide bar ([ComponentShowBean]): the welfare page follows it on WebME.bottomGuideEvent. */
    fun manageComponentShow(json: String, comp: BaseComp) {
        JsonUtil.fromJson(json, ComponentShowBean::class.java)?.let { WebME.get().bottomGuideEvent().post(it) }
    }

    fun onTreasureBoxStatusChanged(json: String) {
        WebME.get().hideBoxEvent().post(parse(json).optInt("status") == 0)
    }

    fun forwardJsUiBridge(json: String, comp: BaseComp) {
        sendNativeCallbackJson(comp, "nativeJsUIBridge", parse(json))
    }

    fun showRetryView(json: String, comp: BaseComp) {
        WebME.get().webErrorEvent().post(WebME.WebError("retry", json))
    }

    fun detectWhiteScreen() {
        WebME.get().whiteScreenCheckEvent().post(System.currentTimeMillis())
    }

    fun switchToWelfarePage(json: String, comp: BaseComp) {
        TaskManager.runOnMainThread { WebMR.get().welfarePage().start() }
    }

    fun showWelfarePopup(json: String, comp: BaseComp): String = result(!isHidePopUp)

    fun showUrgeSurprisePop(json: String, comp: BaseComp) {
        comp.putTempData("urge_surprise", json)
    }

    fun queryCpxInTask(json: String, comp: BaseComp): String = result(false)

    fun loadCpxAd(json: String, comp: BaseComp) {
        sendNativeCallbackMap(comp, "nativeAdFill", mapOf("isFill" to false))
    }

    fun flipCard(json: String, comp: BaseComp) {
        // The page's card task ({"taskId", "taskAction"}): the flip-card dialog fetches its cards with it.
        WebKv.rewardCardTAskData = json
        TaskManager.runOnMainThread { WebMR.get().flipCardDialog().start() }
    }

    fun handlePointWall(json: String, comp: BaseComp) {
        PointWallHelper.handlePointWallClick(json, comp)
    }

    fun playCoinTone(json: String) {
        LogUtil.logDebug(TAG, "alertingToneRing $json")
    }

    fun getSteps(json: String, comp: BaseComp) {
        StepCounter.requestStepCount { comp.stepsCallback(it) }
    }

    fun bindAli(json: String, comp: BaseComp) {
        sendNativeCallbackJson(comp, "bindAli", JSONObject().put("result", 0))
    }

    fun doH5Pay(json: String, comp: BaseComp): String = result(false)

    // ---- invite and share ----

    fun inviteUser(json: String): String = result(true)

    fun inputInviteCode(json: String, comp: BaseComp): String {
        comp.sendPageShowAction(1)
        return result(true)
    }

    /** Hands the page's share config ({shareVoList: [...]}) to the app's WeChat share. */
    fun shareToWx(json: String, comp: BaseComp): String {
        val config = JsonUtil.fromJson(json, WxShareConfigVo::class.java) ?: return result(false)
        val share = CommonPopupManager.get() ?: return result(false)
        share.shareWx(config, ShareListener(), null, null)
        return result(true)
    }

    fun shareSingleItemToWx(json: String, comp: BaseComp): String =
        shareToWx(JSONObject().put("shareVoList", JSONArray().put(parse(json))).toString(), comp)

    fun getBase64Image(json: String, comp: BaseComp) {
        scope.launch { comp.loadBase64Image(json) }
    }

    /** Saves the page's poster ({"base64": data URL}) to the album, once the storage permission is given (Base64ImageUtil). */
    fun saveSharedCodeImage(json: String, comp: BaseComp) {
        val data = parse(json).optString("base64").substringAfter(",")
        val activity = topActivity(comp) ?: return
        if (data.isNotEmpty()) Base64ImageUtil().checkAndSavePhoto(activity, context, data, "share_${System.currentTimeMillis()}")
    }

    fun sendAjaxRequest(json: String, comp: BaseComp): String {
        val param = JsonUtil.fromJson(json, JSNetWorkRequestParam::class.java) ?: return result(false)
        scope.launch { comp.netRequest(true, param, false) }
        return result(true)
    }

    private const val WECHAT_PACKAGE = "com.tencent.mm"
}
