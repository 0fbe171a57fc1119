/*
 * Acts as the cold-launch entry screen: it decides where the app should go and then closes itself
 * without showing its own layout. onCreate opens a speed session, runs the preload checks, records
 * page-view tracking and then calls checkJumpRightNow to route. Teen mode, a fresh task, or a
 * non-launcher intent while the main page is not cold-started all go through jumpNormalLaunch,
 * which opens the main or teen page. Otherwise the app is treated as already running: the launch
 * source is parsed again, a user-init request may be sent, picture-in-picture playback is handled,
 * and the page closes through finishWithJump. Each route ends in the overridden finish, which
 * closes the speed session and posts the online event.
 */
package com.dz.business.splash.refactor

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.dz.business.base.BBaseMC
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.base.home.HomeService
import com.dz.business.base.main.MainMR
import com.dz.business.base.main.MainService
import com.dz.business.base.splash.SplashService
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.track.PageTracker
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.DeviceInfoHelper
import com.dz.business.base.utils.DeviceUtils2
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.utils.FontSizeUtil
import com.dz.business.splash.utils.HotSplashManager
import com.dz.business.splash.utils.InitUtil
import com.dz.business.splash.utils.JumpUtil
import com.dz.business.splash.utils.LaunchUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.utis.ColdStartTrace
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.ui.font.FontStyleManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import unnamed.AppEvents

@NBSInstrumented
class ColdSplashActivity : AppCompatActivity() {
    /**
     * Tag for this class's own log lines; printLog uses its separate default tag "splash" instead.
     */
    var logTag = "ColdSplashActivity"

    fun printLog(msg: String, tag: String = "splash") {
        // Every printLog message gets the "冷启动" prefix, so cold-start lines can be filtered
        // together.
        LogUtil.logDebug(tag,"冷启动 $msg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        LogUtil.logDebug(logTag,"ColdSplashActivity>>>")
        // The session opened here is closed in the overridden finish, so its span runs from
        // creation to whichever branch closes the page.
        SpeedUtil.startSession(System.currentTimeMillis())
        ColdStartTrace.logStage("ColdSplashActivity.onCreate")
        // Preloading runs before super.onCreate, so it is the earliest work after the timing
        // marks; its own checks decide whether anything is requested.
        preloadSplashAd()
        super.onCreate(savedInstanceState)
        // Tracking runs before routing and catches every Throwable itself, so a tracking failure
        // cannot stop checkJumpRightNow from running.
        trackColdSplashView()
        checkJumpRightNow()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * 核心跳转判断逻辑
     */
    fun checkJumpRightNow() {
        // MainService.get() may return null; each check below compares with "== true" or "!=
        // true", so a missing service counts as the main page not being cold-started.
        LogUtil.logDebug(logTag, "checkJumpRightNow isTaskRoot=$isTaskRoot ,isMainActive=${MainService.get()?.isColdStart() == true}")
        // 青少年模式直接跳转
        if (CommInfoUtil.isTeenMode()) {
            LogUtil.logDebug(logTag, "青少年模式直接跳转")
            // Teen mode is checked before everything else, including task-root state; goToMainPage
            // then opens the teen page.
            jumpNormalLaunch(false)
            return
        }

        // 任务根且主页面未启动
        if (isTaskRoot && MainService.get()?.isColdStart() != true) {
            LogUtil.logDebug(logTag, "MainActivity 不存在，正常冷启动")
            // This activity is the root of its task and there is no cold-started main page, so
            // this is a fresh launch; the true flag is only logged.
            jumpNormalLaunch(true)
            return
        }

        // 检查是否从桌面图标启动
        val action = intent.action

        // True unless the intent is ACTION_MAIN with CATEGORY_LAUNCHER. For example, an
        // ACTION_VIEW link with no cold-started main page is routed like a fresh launch.
        if (!intent.hasCategory(Intent.CATEGORY_LAUNCHER) || Intent.ACTION_MAIN != action) {
            if (MainService.get()?.isColdStart() != true) {
                // 其他启动方式，直接跳转
                LogUtil.logDebug(logTag, "检测到MainActivity已存在，但不满足从桌面图标启动的条件，进行默认跳转")
                jumpNormalLaunch(false)
                return
            }
        }

        // Execution reaches here when the main page is cold-started, or when a launcher-icon
        // intent arrives while this activity is not the task root.
        printLog("APP已经启动，重新解析launchFrom")
        LaunchUtil.parseLaunchFrom(this)
        // This is cleared here and set back to true only in the small-window branch below, when
        // the launch is not from a "shortcut".
        HotSplashManager.setNeedParseIntent(false)
        // The attribution request is only sent while the app is in the foreground.
        if (!LocalActivityMgr.isInBackground()) {
            printLog("APP在前台，请求1103进行归因")
            InitUtil.requestUserInit(1, "ColdSplashActivity checkJumpRightNow", null, true)
        }

        // A non-empty small-window title is taken to mean the small-window player is active.
        var playingTitle = DetailPlayerService.get()?.getPipTitle()
        if (!playingTitle.isNullOrEmpty()) { // 如果小窗正在播放
            LogUtil.logDebug(logTag, "当前正在小窗播放")
            if (BBaseMC.shortcutKey != "shortcut"){
                HotSplashManager.setNeedParseIntent(true)
                val from = LaunchUtil.getLaunchFrom()
                // With no parsed launch source, the title event is sent and closing is deferred.
                if (from.isNullOrEmpty()) {
                    LogUtil.logDebug(logTag, "需要跳转到二级页")
                    DetailEvents.get().getTitleEvent().send("push点击")
                    // After a 500 ms delay, needJump is true unless the app is in the background
                    // and the key is neither "localpush" nor "localdelaypush". This matches the
                    // final check. For example, in the background with "localdelaypush", needJump
                    // is true.
                    TaskManager.runDelayed(500) {
                        finishWithJump(!(LocalActivityMgr.isInBackground() && (BBaseMC.shortcutKey != "localpush") && (BBaseMC.shortcutKey != "localdelaypush")))
                    }
                    return
                }
                LogUtil.logDebug(logTag, "小窗不需要跳转二级页")
                DetailEvents.get().getTextEvent().send("启动APP")
                // There is no return after this finish, so control falls through to the last
                // finishWithJump. There the isFinishing guard returns at once.
                finish()
            }else {
                LogUtil.logDebug(logTag, "桌面图标启动，直接关闭页面")
                DetailEvents.get().getTextEvent().send("启动APP")
                finish()
            }
        }

        val isBackground = LocalActivityMgr.isInBackground()
        val isLocalPush = BBaseMC.shortcutKey == "localpush" || BBaseMC.shortcutKey == "localdelaypush"
        // For example, in the foreground needJump is true. In the background with shortcutKey
        // "shortcut" it is false.
        finishWithJump(!isBackground || isLocalPush)
    }

    /**
     * 原生冷调启，需要处理跳转逻辑
     */
    fun jumpNormalLaunch(isNormalLaunch: Boolean) {
        // isNormalLaunch appears only in this log; both values follow the same path.
        LogUtil.logDebug(logTag, "默认跳转:isNormalLaunch=$isNormalLaunch,agreePrivacyPolicy=${SplashProtocolStore.isPrivacyAgreed()}")
        // The launch source is parsed before the main page starts.
        LaunchUtil.parseLaunchFrom(this)
        goToMainPage()
        // This goes through the overridden finish, which ends the speed session and posts the
        // online event.
        finish()
        overridePendingTransition(0, 0)
    }

    fun goToMainPage() {
        printLog("去主页")
        LogUtil.logDebug("StartUp","去主页")
        // Teen mode is checked again here, so the target page does not depend on which caller
        // reached this method.
        if (CommInfoUtil.isTeenMode()) {
            TeenMR.get().teenMode()?.start()
        } else {
            MainMR.router.main().start()
        }
        // 添加淡入淡出过渡动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun finish() {
        // The session is ended before super.finish.
        SpeedUtil.endSession(System.currentTimeMillis())
        ColdStartTrace.logStage("ColdSplashActivity.finish")
        super.finish()
        // The online event is posted with true only after super.finish has run.
        AppEvents.get().observeOnline().post(true)
        LogUtil.logDebug("SplashActivity", "finish")
        overridePendingTransition(0, 0)
    }

    /**
     * 关闭当前Activity，并根据需要跳转到MainActivity
     *
     */
    fun finishWithJump(needJump: Boolean) {
        LogUtil.logDebug("splash_ocpc_tag","进行页面跳转")

        // This guard stops a second close. Examples are the delayed 500 ms task, or the
        // fall-through after the small-window branch has already called finish.
        if (isFinishing) {
            printLog("Splash isFinishing. Dont jump.")
            return
        }

        val appSettings = AppSettings
        // compactMode is only ever set to true here and never reset.
        if (!appSettings.compactMode) {
            appSettings.compactMode = true
        }
        printLog("关闭页面 needJump=$needJump")
        // In the code shown, needJump only decides whether lastSyncTime is stamped; the page
        // finishes either way. For example, if needJump is true and a jump is pending, the time is
        // recorded; if needJump is false, nothing is recorded.
        val jumpToSquare = needJump && JumpUtil.hasPendingJump()
        if (jumpToSquare) {
            BBaseMC.lastSyncTime = System.currentTimeMillis()
        }
        finish()
        overridePendingTransition(0, 0)
    }

    // 埋点 S ===========================================================================
    fun trackColdSplashView() {

        try {
            val ad = SplashService.get()
            // A null SplashService falls into the else branch, the same as a launch that is not
            // the first.
            if (ad?.isFirstLaunch() == true) {
                DzTrackEvents.adClose().hivePv().eventName("page_view")
                    .omap(OmapNode().apply {
                        val appSettings = AppSettings
                        rgts = appSettings.registerTime()
                        nowChTime = appSettings.nowChTime()
                        is_login = if (CommInfoUtil.isLogin()) 1 else 0
                        pageName = "点击启动"
                    }).qmap(QmapNode().apply {
                        eventType = "page_view"
                    }).track()
            } else {
                DzTrackEvents.adClose().error().errorType("code splash privacy").errorMessage("未同意隐私协议的冷启动").track()
                // autoPlayEnabled is switched on only in this branch.
                BBaseMC.autoPlayEnabled = true
            }

            val info = DeviceInfoHelper(this)
            val infoJson = JSONObject()
            // 页面名信息
            var screenName = ""
            try {
                // The title contains no "-", so split returns a single piece and screenName equals
                // the full title.
                screenName = "新冷启动".split("-").first()
            } catch (_: Throwable) {
            }
            infoJson.put("\$screen_name", screenName)
            infoJson.put("\$title", "新冷启动")
            infoJson.put("\$referrer_title", PageTracker.getPreviousPageName())
            infoJson.put(
                "SmallWindowSwitch",
                if (DeviceUtils2.isSmallWindowOpen(this) == true) "开" else "关"
            )
            infoJson.put("IsDarkMode", info.isDarkMode())
            infoJson.put("ScreenBrightness", info.getScreenBrightness())
            // IsPad and IsFold are added only when the value is non-null, so the property is left
            // out when it is unknown.
            CommInfoUtil.isPad()?.run {
                infoJson.put("IsPad", this)
            }
            CommInfoUtil.isFold()?.run {
                infoJson.put("IsFold", this)
            }

            // 用户字体设置描述文案
            val sizeDesc = FontStyleManager.getFontSizeDesc()
            infoJson.put("FontSizeDesc", sizeDesc)
            val maxSizeDesc = FontSizeUtil.getSystemFontSize()
            // The system font size is sent as text, while SysFontSizeNum below is sent as the raw
            // float scale, such as 1.0.
            infoJson.put("SystemFontSize", maxSizeDesc.toString())
            //系统设置的字体大小
            val fontScale: Float = AppModule.application.resources.configuration.fontScale
            infoJson.put("SysFontSizeNum", fontScale)
            //userID
            infoJson.put("Uid", AppSettings.uid)
            SensorsDataAPI.sharedInstance().track(
                "\$AppViewScreen",
                infoJson
            )
        } catch (throwable: Throwable) {
            // Any failure in either tracking call is only printed and never passed on to onCreate.
            throwable.printStackTrace()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    // 预加载1113接口
    fun preloadSplashAd() {
        // Preloading needs, in order, privacy consent, a non-empty uid and teen mode off.
        // Failing any one skips it silently.
        if (!SplashProtocolStore.isPrivacyAgreed()){
            LogUtil.logDebug(logTag,"没有同意隐私协议，跳过1113接口预加载>>")
            return
        }
        if (AppSettings.uid.isEmpty()){
            LogUtil.logDebug(logTag,"没有生成userId，跳过1113接口预加载>>")
            return
        }
        if (CommInfoUtil.isTeenMode()){
            LogUtil.logDebug(logTag,"青少年模式，跳过1113接口预加载>>")
            return
        }
        LogUtil.logDebug(logTag,"命中AB实验，进行1113接口预加载>>")
        // Reached only after all three checks have passed.
        HomeService.get()?.release()
    }
}
