/*
 * Exposes native app features to script running in a WebViewX5Comp page. Nearly every annotated
 * method takes the page's JSON string and forwards it, often together with the owning webView, to
 * a static helper. Most calls go to TaskUtils; slot-machine calls go to SlotMachineJSUtil,
 * reward-video calls to WelfareRVHelper and ad-reissue calls to RewardReissueManager. The bridge
 * keeps no state beyond webView, so parsing, validation and any required call order live in those
 * helpers. A method declared to return a value hands the helper's String, Int or Boolean straight
 * back to the script as the call's result, while Unit methods answer the page with nothing.
 */
package com.dz.business.web.jsh

import android.webkit.JavascriptInterface
import com.dz.business.web.reissue.RewardReissueManager
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.business.web.util.SlotMachineJSUtil
import com.dz.business.web.util.TaskUtils
import com.dz.business.web.util.WelfareRVHelper

/**
 * JavaScript interface for the X5 web view; each call hands its JSON argument to the matching native helper.
 */
class JsBridge(@JvmField val webView: WebViewX5Comp) {

    /**
     * The annotation marks a method as callable from page script. The script-side name is the
     * Kotlin function name, not the helper's name, so renaming a function here breaks every page
     * that calls it.
     */
    @JavascriptInterface
    fun openOtherApp(json: String) {
        TaskUtils.openOtherApp(json)
    }

    @JavascriptInterface
    fun openWechat(json: String): String {
        // The string the helper returns becomes the value the script receives, so changing its
        // format affects page code.
        return TaskUtils.openWechat(json,webView)
    }

    @JavascriptInterface
    fun openWechatMiniProgram(json: String): String {
        return TaskUtils.openWechatMiniProgram(json)
    }

    @JavascriptInterface
    fun openWechatGetMoney(json: String) {
        TaskUtils.openWechatGetMoney(json, webView)
    }

    @JavascriptInterface
    fun setTabBarVisible(json: String): String {
        // Passes only json; unlike its neighbours, the helper gets no webView to act on.
        return TaskUtils.setTabBarVisible(json)
    }

    @JavascriptInterface
    fun setForbiddenBackGesture(json: String): String {
        return TaskUtils.setForbiddenBackGesture(json)
    }

    @JavascriptInterface
    fun closeCurPage(json: String): String {
        return TaskUtils.closeCurPage(json, webView)
    }

    @JavascriptInterface
    fun getWxVersion(json: String): String {
        // The json argument is not forwarded, so the reply depends only on what the helper itself
        // reports.
        return TaskUtils.getWxAppSupportApi()
    }

    @JavascriptInterface
    fun jumpToHome(json: String) {
        // The page's json is dropped, and this call does nothing beyond the refresh notification.
        TaskUtils.notifyMainRefresh()
    }

    @JavascriptInterface
    fun openWebView(json: String): String {
        return TaskUtils.openWebView(json,webView)
    }

    @JavascriptInterface
    fun goNativePage(json: String): String {
        return TaskUtils.goNativePage(json, webView)
    }

    @JavascriptInterface
    fun showToast(json: String) {
        TaskUtils.showToast(json)
    }

    @JavascriptInterface
    fun openExternalWeb(json: String) {
        TaskUtils.openExternalWebView(json, webView)
    }

    @JavascriptInterface
    fun turningMachineClickLottery(json: String) {
        // The turningMachine* methods and jumpTurningMachine all route to SlotMachineJSUtil with
        // json alone. That helper therefore gets no reference to this webView through these calls.
        SlotMachineJSUtil.clickLottery(json)
    }

    @JavascriptInterface
    fun turningMachineClosePage(json: String) {
        SlotMachineJSUtil.closeTurningPage(json)
    }

    @JavascriptInterface
    fun turningMachineShowToast(json: String) {
        SlotMachineJSUtil.showToast(json)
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
    fun jumpTurningMachine(json: String) {
        SlotMachineJSUtil.startTurningMachine(json)
    }

    @JavascriptInterface
    fun getPushSwitchStatus(json: String): String {
        return TaskUtils.getPushSwitchStatus(json, webView)
    }

    @JavascriptInterface
    fun getAppData(json: String): String {
        return TaskUtils.getAppData(json)
    }

    @JavascriptInterface
    fun getAppFontSize(json: String): String {
        return TaskUtils.getAppFontSize(json,webView)
    }

    @JavascriptInterface
    fun inviterUser(json: String): String {
        // Script calls inviterUser, while the helper is named inviteUser. Keep the script-facing
        // spelling when editing.
        return TaskUtils.inviteUser(json)
    }

    @JavascriptInterface
    fun inputInviteCode(json: String): String {
        return TaskUtils.inputInviteCode(json, webView)
    }

    @JavascriptInterface
    fun setStatusBarColor(json: String): String {
        return TaskUtils.setStatusBarColor(json,webView)
    }

    @JavascriptInterface
    fun getStepsNumber(json: String) {
        TaskUtils.getSteps(json, webView)
    }

    @JavascriptInterface
    fun h5DoPay(json: String): String {
        return TaskUtils.doH5Pay(json,webView)
    }

    @JavascriptInterface
    fun addCalendarEvent(json: String) {
        TaskUtils.addCalendarEventToWeb(json, webView)
    }

    @JavascriptInterface
    fun getCurrentHtmlTitle(json: String): String {
        // Answers with the helper's page title and ignores json.
        return TaskUtils.getCurrentPageTitle()
    }

    @JavascriptInterface
    fun alertingToneRing(json: String) {
        TaskUtils.playCoinTone(json)
    }

    /**
     * Unlike every other method here, this one takes no argument.
     */
    @JavascriptInterface
    fun getAppTheme(): String {
        return TaskUtils.getAppThemeMode()
    }

    @JavascriptInterface
    fun isInstallApp(json: String) {
        TaskUtils.checkInstalledApps(json, webView)
    }

    @JavascriptInterface
    fun dataTrack(json: String): String {
        return TaskUtils.trackDataEvent(json, webView)
    }

    @JavascriptInterface
    fun shareToWx(json: String): String {
        return TaskUtils.shareSingleItemToWx(json, webView)
    }

    @JavascriptInterface
    fun isVideoTaskCountDown(json: String) {
        // The page reports countdown state here, and the helper receives webView alongside it.
        TaskUtils.setVideoTaskCountDown(json, webView)
    }

    @JavascriptInterface
    fun getShopGuidePosition(json: String): String {
        return TaskUtils.getShopGuidePosition(json, webView)
    }

    @JavascriptInterface
    fun updateWithdrawInfo(json: String) {
        TaskUtils.updateWithdrawInfo(json)
    }

    @JavascriptInterface
    fun getWithdrawVideo(json: String) {
        // Script calls getWithdrawVideo, but the work goes to the welfare-RV update helper, not to
        // a getter.
        TaskUtils.updateWelfareRv(json, webView)
    }

    @JavascriptInterface
    fun getLoginStatus(json: String): String {
        // Script calls getLoginStatus, but the answer comes from the user-info completeness check.
        return TaskUtils.isUserInfoComplete(json,webView)
    }

    @JavascriptInterface
    fun getWelfareSelectFrom(json: String): Int {
        // Returns an Int rather than a String, so the script receives a number.
        return TaskUtils.getWelfareSelectFrom(json)
    }

    @JavascriptInterface
    fun sensorTrack(json: String): String {
        return TaskUtils.trackSensorEvent(json, webView)
    }

    @JavascriptInterface
    fun taskFinished(json: String) {
        TaskUtils.onTaskFinished(json, webView)
    }

    @JavascriptInterface
    fun loadStatusCallBack(json: String) {
        TaskUtils.notifyLoadStatus(json, webView)
    }

    @JavascriptInterface
    fun insertClipboard(json: String): String {
        return TaskUtils.copyToClipboard(json)
    }

    @JavascriptInterface
    fun getBase64Image(json: String): String {
        // The helper's outcome isn't returned from here.
        TaskUtils.getBase64Image(json, webView)
        // The caller always receives an empty string, whatever the helper did.
        return ""
    }

    @JavascriptInterface
    fun deleteCalendarEvent(json: String) {
        TaskUtils.deleteCalendarEvent(json, webView)
    }

    @JavascriptInterface
    fun componentShowManage(json: String) {
        TaskUtils.manageComponentShow(json, webView)
    }

    @JavascriptInterface
    fun treasureBoxStatusChanged(json: String) {
        TaskUtils.onTreasureBoxStatusChanged(json)
    }

    @JavascriptInterface
    fun bindAli(json: String) {
        TaskUtils.bindAli(json, webView)
    }

    @JavascriptInterface
    fun nativePushEnable(json: String): String {
        // Reports the push-enabled state from the helper; json is not passed on.
        return TaskUtils.isPushEnabled()
    }

    @JavascriptInterface
    fun businessTrack(json: String) {
        TaskUtils.reportPointWallEvent(json)
    }

    @JavascriptInterface
    fun checkCalendarEvent(json: String): Boolean {
        // Returns a Boolean, so the script receives true or false directly.
        return TaskUtils.checkCalendarEvent(json,webView)
    }

    @JavascriptInterface
    fun saveUserPreferences(json: String): String {
        // json is not forwarded, so the helper saves preferences without page-supplied data.
        return TaskUtils.saveUserPreferences()
    }

    @JavascriptInterface
    fun h5LocalStorage(json: String): String {
        return TaskUtils.handleLocalStorage(json)
    }

    @JavascriptInterface
    fun hasAppWidget(json: String): String {
        return TaskUtils.hasAppWidget(json)
    }

    @JavascriptInterface
    fun collectInformation(json: String): String {
        return TaskUtils.collectUserInfo(json)
    }

    @JavascriptInterface
    fun updateNetIncomeWidget(json: String) {
        TaskUtils.updateNetIncomeWidget(json)
    }

    @JavascriptInterface
    fun nativeJsUIBridge(json: String) {
        TaskUtils.forwardJsUiBridge(json, webView)
    }

    @JavascriptInterface
    fun createAppWidget(json: String): String {
        // Writes a marker line to standard output before delegating.
        println("js调用:createAppWidget")
        // Script calls createAppWidget, but the helper that runs is updateWidgetKind.
        return TaskUtils.updateWidgetKind(json)
    }

    @JavascriptInterface
    fun adShowCallBack(json: String) {
        // RewardReissueManager uses json together with webView to drop the matching pending reward
        // task. This works with canCompensateAd, which hands the same manager this webView.
        RewardReissueManager.removeTaskByJson(webView,json)
    }

    @JavascriptInterface
    fun loadNativeReadDuration(json: String): String {
        // Returns the helper's playing statistics; json is ignored.
        return TaskUtils.getPlayingStatistics()
    }

    @JavascriptInterface
    fun bigDataExploreTracking(json: String) {
        TaskUtils.trackHiveExposure(json)
    }

    @JavascriptInterface
    fun h5PageName(json: String) {
        TaskUtils.setH5PageName(json, webView)
    }

    @JavascriptInterface
    fun bigDataCommonTrack(json: String) {
        TaskUtils.trackBigDataCommon(json)
    }

    @JavascriptInterface
    fun loadNativeListenReadDuration(json: String): String {
        // Same as loadNativeReadDuration, but for listen-read duration, again without using json.
        return TaskUtils.takeListenReadDuration()
    }

    @JavascriptInterface
    fun getCpxAd(json: String) {
        TaskUtils.loadCpxAd(json, webView)
    }

    @JavascriptInterface
    fun getCardDataInfo(json: String) {
        // Script calls getCardDataInfo, while the helper performs flipCard.
        TaskUtils.flipCard(json, webView)
    }

    @JavascriptInterface
    fun urgeSurprisePop(json: String) {
        TaskUtils.showUrgeSurprisePop(json, webView)
    }

    @JavascriptInterface
    fun saveBase64Image(json: String) {
        TaskUtils.saveSharedCodeImage(json, webView)
    }

    @JavascriptInterface
    fun callRewardVideo(json: String) {
        WelfareRVHelper.callRewardVideo(json, webView)
    }

    @JavascriptInterface
    fun preloadAdVideo(json: String) {
        // The fixed label "X5WebView" is passed with every preload from this bridge, so the helper
        // can't tell pages apart by it.
        WelfareRVHelper.preloadAdVideo(json, webView, "X5WebView")
    }

    @JavascriptInterface
    fun requestPrivacyPermission(json: String): String {
        return TaskUtils.requestPermission(json)
    }

    @JavascriptInterface
    fun whiteScreenDetection(json: String) {
        // Runs the white-screen check without the page's json or webView.
        TaskUtils.detectWhiteScreen()
    }

    @JavascriptInterface
    fun ajaxRequest(json: String): String {
        // Whatever the helper returns is the script's synchronous answer to its request.
        return TaskUtils.sendAjaxRequest(json, webView)
    }

    @JavascriptInterface
    fun pointWallClick(json: String) {
        TaskUtils.handlePointWall(json, webView)
    }

    @JavascriptInterface
    fun showRetryView(json: String) {
        TaskUtils.showRetryView(json, webView)
    }

    @JavascriptInterface
    fun showNotifyTip(json: String) {
        TaskUtils.showNotifyTip(json)
    }

    @JavascriptInterface
    fun switchToWelfarePage(json: String) {
        TaskUtils.switchToWelfarePage(json, webView)
    }

    @JavascriptInterface
    fun showWelfarePopUp(json: String): String {
        return TaskUtils.showWelfarePopup(json, webView)
    }

    @JavascriptInterface
    fun nativeCpxInTask(json: String): String {
        return TaskUtils.queryCpxInTask(json, webView)
    }

    @JavascriptInterface
    fun canCompensateAd(json: String) {
        // Hands this webView to RewardReissueManager and reports under the fixed tag
        // "canCompensateAd"; the page's json is not used.
        RewardReissueManager.cacheWebViewAndReport(webView, "canCompensateAd")
    }

    @JavascriptInterface
    fun readContacts(json: String): String {
        return TaskUtils.readContacts(json, webView)
    }

    @JavascriptInterface
    fun share(json: String): String {
        // Script name share maps to TaskUtils.shareToWx, while the script name shareToWx maps to
        // shareSingleItemToWx. The two names cross over, so check which one a page calls before
        // changing either.
        return TaskUtils.shareToWx(json,webView)
    }

    @JavascriptInterface
    fun requestContactsPermission(json: String): String {
        // Unlike readContacts, this passes no webView, so the helper acts without a handle on the
        // calling page.
        return TaskUtils.requestContactsPermission(json)
    }
}
