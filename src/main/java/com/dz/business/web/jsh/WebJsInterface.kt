/*
 * Exposes native app features to web pages through a JavaScript bridge. Every public method except
 * getInterfaceName carries @JavascriptInterface, so a page script can call it by name on the
 * bridge object. Each of those methods passes its JSON string straight to one helper object:
 * TaskUtils, WelfareRVHelper, RewardReissueManager or SlotMachineJSUtil. The class keeps no state
 * of its own; the only shared value is the inherited webManager, whose webViewComp goes to the
 * helpers that must act on the hosting page. Methods returning String, Boolean or Int give the
 * script a synchronous result, while Unit methods return nothing, so they reach the page only
 * through the helper's side effects.
 */
package com.dz.business.web.jsh

import android.webkit.JavascriptInterface
import com.dz.business.base.ui.web.jsinterface.JsInterfaceBase
import com.dz.business.web.reissue.RewardReissueManager
import com.dz.business.web.util.SlotMachineJSUtil
import com.dz.business.web.util.TaskUtils
import com.dz.business.web.util.WelfareRVHelper

/**
 * JavaScript bridge registered as "WebInterface"; each call is forwarded to the task, ad and slot machine helpers.
 */
class WebJsInterface : JsInterfaceBase() {

    /**
     * Supplies the script-side object name; renaming it means every page script calling
     * WebInterface must change too.
     */
    override fun getInterfaceName(): String {
        return "WebInterface"
    }

    /**
     * Android calls annotated methods on a WebView background thread rather than the main thread,
     * and only methods with this annotation are visible to the page; dropping it hides the method
     * from scripts without any error.
     */
    @JavascriptInterface
    fun adShowCallBack(json: String) {
        // Hands the web component first and the raw JSON second, the reverse of the argument order
        // used in the TaskUtils calls.
        RewardReissueManager.removeTaskByJson(webManager.webViewComp,json)
    }

    @JavascriptInterface
    fun addCalendarEvent(json: String) {
        TaskUtils.addCalendarEventToWeb(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun ajaxRequest(json: String): String {
        // The String is handed back synchronously, so any slow work inside sendAjaxRequest holds
        // the script's call open until it finishes.
        return TaskUtils.sendAjaxRequest(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun alertingToneRing(json: String) {
        // playCoinTone returns Unit here, so this return statement yields nothing to the page.
        return TaskUtils.playCoinTone(json)
    }

    @JavascriptInterface
    fun bigDataCommonTrack(json: String) {
        TaskUtils.trackBigDataCommon(json)
    }

    @JavascriptInterface
    fun bigDataExploreTracking(json: String) {
        TaskUtils.trackHiveExposure(json)
    }

    @JavascriptInterface
    fun bindAli(json: String) {
        TaskUtils.bindAli(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun businessTrack(json: String) {
        TaskUtils.reportPointWallEvent(json)
    }

    @JavascriptInterface
    fun callRewardVideo(json: String) {
        WelfareRVHelper.callRewardVideo(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun canCompensateAd(json: String) {
        // The JSON argument is not read; only the fixed tag canCompensateAd and the web component
        // reach RewardReissueManager.
        RewardReissueManager.cacheWebViewAndReport(webManager.webViewComp,"canCompensateAd")
    }

    @JavascriptInterface
    fun checkCalendarEvent(json: String): Boolean {
        // The Boolean arrives in the script as a JavaScript boolean; this is the only bridge
        // method with a boolean result.
        return TaskUtils.checkCalendarEvent(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun closeCurPage(json: String): String {
        return TaskUtils.closeCurPage(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun collectInformation(json: String): String {
       return TaskUtils.collectUserInfo(json)
    }

    @JavascriptInterface
    fun componentShowManage(json: String) {
        TaskUtils.manageComponentShow(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun createAppWidget(json: String): String {
        // Writes a fixed marker line to standard output before delegating; the printed text plays
        // no part in the returned value.
        println("js调用:createAppWidget")
       return TaskUtils.updateWidgetKind(json)
    }

    @JavascriptInterface
    fun dataTrack(json: String): String {
        return TaskUtils.trackDataEvent(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun deleteCalendarEvent(json: String) {
        TaskUtils.deleteCalendarEvent(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getAppData(json: String): String {
       return TaskUtils.getAppData(json)
    }

    @JavascriptInterface
    fun getAppFontSize(json: String): String {
       return TaskUtils.getAppFontSize(json,webManager.webViewComp)
    }

    /**
     * The only bridge method declared with no parameter; its result depends solely on native theme
     * state.
     */
    @JavascriptInterface
    fun getAppTheme(): String {
        return TaskUtils.getAppThemeMode()
    }

    @JavascriptInterface
    fun getBase64Image(json: String): String {
         // The helper's return value, if any, is discarded and the script always receives an empty
         // string, so image data can reach the page only through what getBase64Image does with the
         // web component.
         TaskUtils.getBase64Image(json,webManager.webViewComp)
        return ""
    }

    @JavascriptInterface
    fun getCardDataInfo(json: String) {
         TaskUtils.flipCard(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getCpxAd(json: String) {
        TaskUtils.loadCpxAd(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getCurrentHtmlTitle(json: String): String {
        // The JSON is ignored here, as it is in getWxVersion, jumpToHome,
        // loadNativeListenReadDuration, loadNativeReadDuration, nativePushEnable,
        // saveUserPreferences and whiteScreenDetection; what these do does not depend on what the
        // page sends.
        return TaskUtils.getCurrentPageTitle()
    }

    @JavascriptInterface
    fun getLoginStatus(json: String): String {
        return TaskUtils.isUserInfoComplete(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getPushSwitchStatus(json: String): String {
        return TaskUtils.getPushSwitchStatus(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getShopGuidePosition(json: String): String {
        return TaskUtils.getShopGuidePosition(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getStepsNumber(json: String) {
        TaskUtils.getSteps(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getWelfareSelectFrom(json: String): Int {
        // Returns an Int, which arrives in the script as a number; this is the only numeric bridge
        // result.
        return TaskUtils.getWelfareSelectFrom(json)
    }

    @JavascriptInterface
    fun getWithdrawVideo(json: String) {
        TaskUtils.updateWelfareRv(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun getWxVersion(json: String): String {
        return TaskUtils.getWxAppSupportApi()
    }

    @JavascriptInterface
    fun goNativePage(json: String): String {
        return TaskUtils.goNativePage(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun h5DoPay(json: String): String {
        return TaskUtils.doH5Pay(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun h5LocalStorage(json: String): String {
        return TaskUtils.handleLocalStorage(json)
    }

    @JavascriptInterface
    fun h5PageName(json: String) {
        TaskUtils.setH5PageName(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun hasAppWidget(json: String): String {
        return TaskUtils.hasAppWidget(json)
    }

    @JavascriptInterface
    fun inputInviteCode(json: String): String {
       return TaskUtils.inputInviteCode(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun insertClipboard(json: String): String {
        return TaskUtils.copyToClipboard(json)
    }

    @JavascriptInterface
    fun inviterUser(json: String): String {
        return TaskUtils.inviteUser(json)
    }

    @JavascriptInterface
    fun isInstallApp(json: String) {
        TaskUtils.checkInstalledApps(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun isVideoTaskCountDown(json: String) {
        TaskUtils.setVideoTaskCountDown(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun jumpToHome(json: String) {
        // The JSON is not passed on; notifyMainRefresh is called with no arguments.
        TaskUtils.notifyMainRefresh()
    }

    @JavascriptInterface
    fun jumpTurningMachine(json: String) {
        // Slot machine calls go to SlotMachineJSUtil with the JSON only and never receive the web
        // component.
        SlotMachineJSUtil.startTurningMachine(json)
    }

    @JavascriptInterface
    fun loadNativeListenReadDuration(json: String): String {
        return TaskUtils.takeListenReadDuration()
    }

    @JavascriptInterface
    fun loadNativeReadDuration(json: String): String {
        return TaskUtils.getPlayingStatistics()
    }

    @JavascriptInterface
    fun loadStatusCallBack(json: String) {
        TaskUtils.notifyLoadStatus(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun nativeCpxInTask(json: String): String {
        return TaskUtils.queryCpxInTask(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun nativeJsUIBridge(json: String) {
        // forwardJsUiBridge returns Unit, so this return hands nothing back to the script.
        return TaskUtils.forwardJsUiBridge(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun nativePushEnable(json: String): String {
        return TaskUtils.isPushEnabled()
    }

    @JavascriptInterface
    fun openExternalWeb(json: String) {
        TaskUtils.openExternalWebView(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun openOtherApp(json: String) {
        TaskUtils.openOtherApp(json)
    }

    @JavascriptInterface
    fun openWebView(json: String): String {
        return TaskUtils.openWebView(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun openWechat(json: String): String {
        return TaskUtils.openWechat(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun openWechatGetMoney(json: String) {
        TaskUtils.openWechatGetMoney(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun openWechatMiniProgram(json: String): String {
        return TaskUtils.openWechatMiniProgram(json)
    }

    @JavascriptInterface
    fun pointWallClick(json: String) {
        TaskUtils.handlePointWall(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun preloadAdVideo(json: String) {
        // Passes the fixed tag normalWebView alongside the JSON and web component, so the helper
        // receives the host kind from this class rather than from the page.
        WelfareRVHelper.preloadAdVideo(json,webManager.webViewComp,"normalWebView")
    }

    @JavascriptInterface
    fun readContacts(json: String): String {
        return TaskUtils.readContacts(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun requestContactsPermission(json: String): String {
        return TaskUtils.requestContactsPermission(json)
    }

    @JavascriptInterface
    fun requestPrivacyPermission(json: String): String {
        return TaskUtils.requestPermission(json)
    }

    @JavascriptInterface
    fun saveBase64Image(json: String) {
        // The bridge name is saveBase64Image but the helper called is saveSharedCodeImage; it
        // returns Unit, so the page gets no result.
        return TaskUtils.saveSharedCodeImage(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun saveUserPreferences(json: String): String {
        // The JSON is not passed to saveUserPreferences, so nothing the page sends in this call
        // can affect what is saved.
        return TaskUtils.saveUserPreferences()
    }

    @JavascriptInterface
    fun sensorTrack(json: String): String {
        return TaskUtils.trackSensorEvent(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun setForbiddenBackGesture(json: String): String {
        return TaskUtils.setForbiddenBackGesture(json)
    }

    @JavascriptInterface
    fun setStatusBarColor(json: String): String {
        return TaskUtils.setStatusBarColor(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun setTabBarVisible(json: String): String {
        return TaskUtils.setTabBarVisible(json)
    }

    @JavascriptInterface
    fun share(json: String): String {
        // The names cross over: the bridge method share calls TaskUtils.shareToWx, while the
        // bridge method shareToWx below calls shareSingleItemToWx; any renaming must keep this
        // mapping.
        return TaskUtils.shareToWx(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun shareToWx(json: String): String {
        return TaskUtils.shareSingleItemToWx(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun showNotifyTip(json: String) {
        TaskUtils.showNotifyTip(json)
    }

    @JavascriptInterface
    fun showRetryView(json: String) {
        TaskUtils.showRetryView(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun showToast(json: String) {
        TaskUtils.showToast(json)
    }

    @JavascriptInterface
    fun showWelfarePopUp(json: String): String {
        return TaskUtils.showWelfarePopup(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun switchToWelfarePage(json: String) {
        TaskUtils.switchToWelfarePage(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun taskFinished(json: String) {
        TaskUtils.onTaskFinished(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun treasureBoxStatusChanged(json: String) {
        TaskUtils.onTreasureBoxStatusChanged(json)
    }

    /**
     * The lottery click, close, load-finish, result and toast events from the slot machine page
     * all go to SlotMachineJSUtil with the raw JSON, in the same way as jumpTurningMachine.
     */
    @JavascriptInterface
    fun turningMachineClickLottery(json: String) {
        SlotMachineJSUtil.clickLottery(json)
    }

    @JavascriptInterface
    fun turningMachineClosePage(json: String) {
        SlotMachineJSUtil.closeTurningPage(json)
    }

    @JavascriptInterface
    fun turningMachineLoadFinish(json: String) {
        SlotMachineJSUtil.loadFinish(json)
    }

    @JavascriptInterface
    fun turningMachineLotteryShowResult(json: String) {
        SlotMachineJSUtil.showLotteryResult(json)
    }

    @JavascriptInterface
    fun turningMachineShowToast(json: String) {
        // This is separate from showToast above: this toast goes through SlotMachineJSUtil rather
        // than TaskUtils.
        SlotMachineJSUtil.showToast(json)
    }

    @JavascriptInterface
    fun updateNetIncomeWidget(json: String) {
        // Widget updates take the JSON only; like createAppWidget and hasAppWidget, they never
        // receive the web component.
        TaskUtils.updateNetIncomeWidget(json)
    }

    @JavascriptInterface
    fun updateWithdrawInfo(json: String) {
        TaskUtils.updateWithdrawInfo(json)
    }

    @JavascriptInterface
    fun urgeSurprisePop(json: String) {
        TaskUtils.showUrgeSurprisePop(json,webManager.webViewComp)
    }

    @JavascriptInterface
    fun whiteScreenDetection(json: String) {
        // detectWhiteScreen is called with no arguments, so the page's JSON has no effect on the
        // check.
        TaskUtils.detectWhiteScreen()
    }
}
