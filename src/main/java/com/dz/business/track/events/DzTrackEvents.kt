/*
 * Declares tracking events as interface methods, each tagged with the name it is reported under,
 * and builds one dynamic proxy that implements them. Calling a method returns a new object of its
 * return type, with eventName taken from the annotation. Callers fill its params and call track,
 * report or send. In the base class these hand the event to Tracker.trackToSensor. Several methods
 * share a name or a class, so the annotation, not the method name, decides the reported name. The
 * companion exposes the single proxy through several accessors.
 */
package com.dz.business.track.events

import com.dz.business.track.annotation.TrackEventName
import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.TrackEventFactory
import com.dz.business.track.events.hive.HiveAppViewScreenTE
import com.dz.business.track.events.hive.HiveClickTE
import com.dz.business.track.events.hive.HiveDeviceInfoTE
import com.dz.business.track.events.hive.HiveExposureTE
import com.dz.business.track.events.hive.HiveInstallTE
import com.dz.business.track.events.hive.HivePVTE
import com.dz.business.track.events.hive.HiveReaderPVTE
import com.dz.business.track.events.hive.HiveTE
import com.dz.business.track.events.sensor.LoginClickTE
import com.dz.business.track.events.sensor.ADActiveDestoryTE
import com.dz.business.track.events.sensor.ADEpisodeShowTE
import com.dz.business.track.events.sensor.ADInteractiveTE
import com.dz.business.track.events.sensor.ADJumpBackTE
import com.dz.business.track.events.sensor.ADMultisetShowTE
import com.dz.business.track.events.sensor.ActivityPageClickTE
import com.dz.business.track.events.sensor.AdClickTE
import com.dz.business.track.events.sensor.AdLoadTE
import com.dz.business.track.events.sensor.AdCloseTE
import com.dz.business.track.events.sensor.AdCostTE
import com.dz.business.track.events.sensor.AdJumpDetectTE
import com.dz.business.track.events.sensor.AdCacheDestroyTE
import com.dz.business.track.events.sensor.AdRequestTE
import com.dz.business.track.events.sensor.AdResponseTE
import com.dz.business.track.events.sensor.AdShowTE
import com.dz.business.track.events.sensor.AdStartTE
import com.dz.business.track.events.sensor.AppClickTE
import com.dz.business.track.events.sensor.AppListInstallTE
import com.dz.business.track.events.sensor.AppNetworkTE
import com.dz.business.track.events.sensor.AppPerformanceTE
import com.dz.business.track.events.sensor.AppStartTE
import com.dz.business.track.events.sensor.AppViewScreenTE
import com.dz.business.track.events.sensor.AppWidgetTE
import com.dz.business.track.events.sensor.AssociativeWordExposureTE
import com.dz.business.track.events.sensor.AttemptToExitTE
import com.dz.business.track.events.sensor.BookViewTE
import com.dz.business.track.events.sensor.ButtonClickTE
import com.dz.business.track.events.sensor.ColumnShowTE
import com.dz.business.track.events.sensor.DiscussOperationExposureTE
import com.dz.business.track.events.sensor.DiscussViewTE
import com.dz.business.track.events.sensor.DiskCacheTE
import com.dz.business.track.events.sensor.DownloadTE
import com.dz.business.track.events.sensor.EndOfVideoPlaybackTE
import com.dz.business.track.events.sensor.EndReadingChapterTE
import com.dz.business.track.events.sensor.ErrorTE
import com.dz.business.track.events.sensor.ExitIaaTE
import com.dz.business.track.events.sensor.ExpertJumpTE
import com.dz.business.track.events.sensor.FunctionEntranceExposureTE
import com.dz.business.track.events.sensor.HotLaunchTE
import com.dz.business.track.events.sensor.ItemShowTE
import com.dz.business.track.events.sensor.MotivateEntranceClickTE
import com.dz.business.track.events.sensor.MotivateEntranceExposureTE
import com.dz.business.track.events.sensor.NetStatsTE
import com.dz.business.track.events.sensor.NetworkSwitchTE
import com.dz.business.track.events.sensor.OaidMonitorTE
import com.dz.business.track.events.sensor.OperationClickTE
import com.dz.business.track.events.sensor.OperationExposureTE
import com.dz.business.track.events.sensor.OtherVideoPlayingEvent
import com.dz.business.track.events.sensor.PauseClickCancelTE
import com.dz.business.track.events.sensor.PauseTE
import com.dz.business.track.events.sensor.PlayerPerformanceTrackTE
import com.dz.business.track.events.sensor.PlayerSessionTE
import com.dz.business.track.events.sensor.PopupCloseTE
import com.dz.business.track.events.sensor.PopupShowTE
import com.dz.business.track.events.sensor.PositionActionTE
import com.dz.business.track.events.sensor.ReadingTE
import com.dz.business.track.events.sensor.RefreshTE
import com.dz.business.track.events.sensor.SearchButtonClickTE
import com.dz.business.track.events.sensor.ShareTE
import com.dz.business.track.events.sensor.ShuMengTE
import com.dz.business.track.events.sensor.ShumengMonitorTE
import com.dz.business.track.events.sensor.SmallWindowTE
import com.dz.business.track.events.sensor.StartReadingChapterTE
import com.dz.business.track.events.sensor.SubscribeTE
import com.dz.business.track.events.sensor.SwitchTableTE
import com.dz.business.track.events.sensor.ThemeModeChangeEventTE
import com.dz.business.track.events.sensor.UninstallTriggerTE
import com.dz.business.track.events.sensor.VideoPreloadCompletedTE
import com.dz.business.track.events.sensor.VideoPreloadTE
import com.dz.business.track.events.sensor.VideoStartPlayingTE
import com.dz.business.track.events.sensor.WelfarePopupClickTE
import com.dz.business.track.events.sensor.ElementClickTE
import com.dz.business.track.events.sensor.WelfareStatsClickTE
import com.dz.business.track.events.sensor.WelfareStatsImprTE
import com.dz.business.track.events.sensor.WelfarePopupExposureTE
import com.dz.business.track.events.sensor.WelfareTaskEventTE
import java.lang.reflect.Proxy

/**
 * Name and class vary independently. bookView and bookExposureEvent both give a BookViewTE named
 * BookView. operationExposure and discussOperationExposure share the name OperationExposure but
 * return different classes. The class decides which properties can be set, and the annotation
 * decides the reported name.
 */
interface DzTrackEvents : TrackEventFactory {
    /**账号绑定*/
    @TrackEventName("SZLMBinding")
    fun szlmBinding(): ShuMengTE

    /**
     * The backslash stops Kotlin reading a string template, so the name is the literal text
     * $AppViewScreen, with a leading dollar sign.
     */
    @TrackEventName("\$AppViewScreen")
    fun appViewScreen(): AppViewScreenTE

    /**
     * Escaped the same way; the name sent is the literal text $AppClick.
     */
    @TrackEventName("\$AppClick")
    fun appClick(): AppClickTE

    /** 登录按钮点击 */
    @TrackEventName("LoginClick")
    fun loginClick(): LoginClickTE

    /**搜索结果点击*/
    @TrackEventName("OperationClick")
    fun operationClick(): OperationClickTE

    /**搜索结果曝光*/
    @TrackEventName("OperationExposure")
    fun operationExposure(): OperationExposureTE

    /**磁盘占用*/
    @TrackEventName("DiskUsage")
    fun diskUsage(): DiskCacheTE

    /**按钮点击 */
    @TrackEventName("ButtonClick")
    fun buttonClick(): ButtonClickTE

    /** 系统返回键点击*/
    @TrackEventName("BackBtnOSClick")
    fun backBtnOsClick(): ButtonClickTE

    /** 已安装应用列表*/
    @TrackEventName("InstallList")
    fun installList(): AppListInstallTE

    /**OAID 获取监控*/
    @TrackEventName("OaidMonitor")
    fun oaidMonitor(): OaidMonitorTE

    /**应用崩溃或 ANR*/
    @TrackEventName("AppCrashOrANR")
    fun appCrashOrAnr(): TrackEvent


    /** 数盟监控 */
    @TrackEventName("ShumengMonitor")
    fun shumengMonitor(): ShumengMonitorTE

    /**页面打开时长*/
    @TrackEventName("PageOpenDuration")
    fun pageOpenDuration(): ShuMengTE

    /**下载*/
    @TrackEventName("Download")
    fun download(): DownloadTE
    /**应用异常*/
    @TrackEventName("appError")
    fun error(): ErrorTE

    /**网络请求诊断*/
    @TrackEventName("NetReqDiag")
    fun netReqDiag(): NetStatsTE

    /**
     * This method and appNetwork below have the same annotation and return type, so either call
     * gives an identical new AppNetworkTE named AppNetworkMonitor.
     */
    @TrackEventName("AppNetworkMonitor")
    fun appNetworkMonitor(): AppNetworkTE

    /**
     * Same result as appNetworkMonitor, because the handler never reads the method name, only the
     * return type and the annotation.
     */
    @TrackEventName("AppNetworkMonitor")
    fun appNetwork(): AppNetworkTE

    /**
     * Each call builds a new object, so two callers never share the same params map.
     */
    @TrackEventName("AppPerformance")
    fun appPerformance(): AppPerformanceTE
    /**退出 IAA*/
    @TrackEventName("ExitIaa")
    fun exitIaa(): ExitIaaTE
    /** 小窗播放操作*/
    @TrackEventName("SmallWindowPlayAction")
    fun smallWindowPlayAction(): SmallWindowTE

    /** 切换 Tab*/
    @TrackEventName("SwitchTable")
    fun switchTable(): SwitchTableTE
    /** 合集点击 */
    @TrackEventName("CollectedWorksClick")
    fun collectedWorksClick(): SwitchTableTE

    /**网络切换*/
    @TrackEventName("NetworkSwitch")
    fun networkSwitch(): NetworkSwitchTE

    /**应用启动*/
    @TrackEventName("\$AppStart")
    fun appStart(): AppStartTE

    /**
     * The proxy creates ADMultisetShowTE through its no-argument constructor and names it
     * ADMultisetShow.
     */
    @TrackEventName("ADMultisetShow")
    fun adMultisetShow(): ADMultisetShowTE

    /**
     * Gives a DiscussViewTE named DiscussView.
     */
    @TrackEventName("DiscussView")
    fun discussView(): DiscussViewTE

    /**书籍浏览*/
    @TrackEventName("BookView")
    fun bookView(): BookViewTE

    /** A book shown in a list (the rank page's items). */
    @TrackEventName("BookView")
    fun bookExposureEvent(): BookViewTE

    /**
     * Gives a PlayerSessionTE named PlayerSession.
     */
    @TrackEventName("PlayerSession")
    fun playerSession(): PlayerSessionTE

    /** 暂停*/
    @TrackEventName("Pause")
    fun pause(): PauseTE

    /** 分享*/
    @TrackEventName("Share")
    fun share(): ShareTE

    /** 刷新页面*/
    @TrackEventName("RefreshPage")
    fun refreshPage(): RefreshTE

    /** 首页推荐：视频开始加载 / 加载结束 */
    @TrackEventName("LoadingStart")
    fun loadingStart(): ReadingTE

    /**
     * loadingStart, loadingEnd and reading all return ReadingTE. The three events hold the same
     * kind of properties and differ only in the name stamped on them: LoadingStart, LoadingEnd or
     * Reading.
     */
    @TrackEventName("LoadingEnd")
    fun loadingEnd(): ReadingTE

    /** 阅读/观看内容 */
    @TrackEventName("Reading")
    fun reading(): ReadingTE

    /**开始阅读*/
    @TrackEventName("BookStartReading")
    fun bookStartReading(): StartReadingChapterTE

    /**结束阅读*/
    @TrackEventName("EndOfBookReadBack")
    fun endOfBookReadBack(): EndReadingChapterTE

    /**
     * Gives a VideoStartPlayingTE named VideoStartPlaying.
     */
    @TrackEventName("VideoStartPlaying")
    fun videoStartPlaying(): VideoStartPlayingTE


    /**播放器播放性能*/
    @TrackEventName("PlayerPerformance")
    fun playerPerformance(): PlayerPerformanceTrackTE

    /**其他视频开始播放*/
    @TrackEventName("OtherVideoStartPlaying")
    fun otherVideoStartPlaying(): OtherVideoPlayingEvent

    /**其他视频结束播放*/
    @TrackEventName("OtherVideoEndPlaying")
    fun otherVideoEndPlaying(): OtherVideoPlayingEvent


    /**栏目曝光*/
    @TrackEventName("ColumnShow")
    fun columnShow(): ColumnShowTE

    /**福利弹窗曝光*/
    @TrackEventName("WelfarePopupImpr")
    fun welfarePopupImpr(): WelfarePopupExposureTE


    /**福利弹窗点击*/
    @TrackEventName("WelfarePopupClik")
    fun welfarePopupClick(): WelfarePopupClickTE

    /**
     * Gives an ElementClickTE named ElementClick.
     */
    @TrackEventName("ElementClick")
    fun elementClick(): ElementClickTE

    /**
     * WelfareStatsImpr and WelfareStatsClick each have their own class, unlike welfareTaskExposure
     * and welfareTaskClick, which share WelfareTaskEventTE.
     */
    @TrackEventName("WelfareStatsImpr")
    fun welfareStatsImpr(): WelfareStatsImprTE

    /**
     * Gives a WelfareStatsClickTE named WelfareStatsClick.
     */
    @TrackEventName("WelfareStatsClick")
    fun welfareStatsClick(): WelfareStatsClickTE

    /**福利任务曝光*/
    @TrackEventName("WelfareTaskExposure")
    fun welfareTaskExposure(): WelfareTaskEventTE

    /**福利任务点击*/
    @TrackEventName("WelfareTaskClick")
    fun welfareTaskClick(): WelfareTaskEventTE



    /** 槽位展示*/
    @TrackEventName("positionShow")
    fun positionShow(): TrackEvent

    /** A page's load result and timings (the welfare pages' monitor). */
    @TrackEventName("PageMonitor")
    fun pageMonitor(): TrackEvent

    /**
     * Returns the base TrackEvent, which has no typed setters. Values go straight into params or
     * its properties view. toJson turns that map into JSON, and extras stay out of it.
     */
    @TrackEventName("WelfareMonitor")
    fun welfareMonitor(): TrackEvent

    /** The welfare page's alarm (e.g. it stayed white after its retries). */
    @TrackEventName("WelfareAlarm")
    fun welfareAlarm(): TrackEvent

    /**
     * The handler passes the annotation value through unchanged, so the name keeps its lower-case
     * first letter.
     */
    @TrackEventName("attemptToExit")
    fun attemptToExit(): AttemptToExitTE

    /**
     * A base TrackEvent again, so its values go directly into params.
     */
    @TrackEventName("AppInsideMsgView")
    fun appInsideMsgView(): TrackEvent

    @TrackEventName("")
    fun hiveInstall(): HiveInstallTE

    /**
     * appLaunch0 and appLaunch1 both return HiveTE and differ only in the name, app_launch_0 or
     * app_launch_1.
     */
    @TrackEventName("app_launch_0")
    fun appLaunch0(): HiveTE

    /**
     * Gives a HiveDeviceInfoTE named deviceInfo.
     */
    @TrackEventName("deviceInfo")
    fun deviceInfo(): HiveDeviceInfoTE

    /**
     * This name has no dollar sign, so it is a different event from $AppViewScreen above even
     * though the words match.
     */
    @TrackEventName("AppViewScreen")
    fun hiveAppViewScreen(): HiveAppViewScreenTE

    /**
     * Gives a HivePVTE named hivePv. changeChannel returns the same class under the name
     * ChangeChannel.
     */
    @TrackEventName("hivePv")
    fun hivePv(): HivePVTE

    /**
     * Gives a HiveReaderPVTE named hiveReaderPv.
     */
    @TrackEventName("hiveReaderPv")
    fun hiveReaderPv(): HiveReaderPVTE

    /**
     * Gives a HiveExposureTE named hiveExposure.
     */
    @TrackEventName("hiveExposure")
    fun hiveExposure(): HiveExposureTE

    /**
     * Gives a PositionActionTE. positionShow and positionClick return the base TrackEvent instead.
     */
    @TrackEventName("positionAction")
    fun positionAction(): PositionActionTE

    /**
     * itemShow and searchShow both build ItemShowTE; only the stamped name, itemShow or
     * searchShow, tells the two apart.
     */
    @TrackEventName("itemShow")
    fun itemShow(): ItemShowTE

    @TrackEventName("searchShow")
    fun searchShow(): ItemShowTE

    /**
     * Gives a HiveClickTE named hiveClick.
     */
    @TrackEventName("hiveClick")
    fun hiveClick(): HiveClickTE

    /**
     * A base TrackEvent with no typed setters, so its values are put into params directly.
     */
    @TrackEventName("positionClick")
    fun positionClick(): TrackEvent

    /**
     * Gives a SearchButtonClickTE named searchButtonClick.
     */
    @TrackEventName("searchButtonClick")
    fun searchButtonClick(): SearchButtonClickTE

    /**
     * Gives an AdResponseTE named ADResponse.
     */
    @TrackEventName("ADResponse")
    fun adResponse(): AdResponseTE

    /**
     * Gives a PauseClickCancelTE, a different class from the PauseTE that pause returns.
     */
    @TrackEventName("PauseClickCancel")
    fun pauseClickCancel(): PauseClickCancelTE

    /** 展开收起*/
    @TrackEventName("UnfoldRetract")
    fun unfoldRetract(): TrackEvent

    /**
     * ADINTERACTIVE埋点
     */
    @TrackEventName("ADinteractive")
    fun adInteractive(): ADInteractiveTE

    /**
     * 广告 SDK 启动
     */
    @TrackEventName("AdSDKStart")
    fun adSdkStart(): AdStartTE
    /* 视频播放结束*/
    @TrackEventName("EndOfVideoPlayback")
    fun endOfVideoPlayback(): EndOfVideoPlaybackTE
    /**功能入口曝光*/
    @TrackEventName("FunctionEntranceExposure")
    fun functionEntranceExposure(): FunctionEntranceExposureTE
   /** 卡片自动播放 */
    @TrackEventName("CardAutoPlay")
    fun cardAutoPlay(): BookViewTE

    /**
     * The reported name is AppPlugin while the class is AppWidgetTE; only the annotation sets the
     * name.
     */
    @TrackEventName("AppPlugin")
    fun appPlugin(): AppWidgetTE

    /**
     * Reported as HotLaunchPerformance, not under the method's name.
     */
    @TrackEventName("HotLaunchPerformance")
    fun hotLaunch(): HotLaunchTE


    /**广告跳转检测*/
    @TrackEventName("AdJumpDetect")
    fun adJumpDetect(): AdJumpDetectTE


    /**预加载视频缓存*/
    @TrackEventName("VideoPreload")
    fun videoPreload(): VideoPreloadTE

    /**
     * Gives a VideoPreloadCompletedTE, a different class from the VideoPreloadTE that videoPreload
     * returns.
     */
    @TrackEventName("VideoPreloadCompleted")
    fun videoPreloadCompleted(): VideoPreloadCompletedTE

    /**
     * Gives an AssociativeWordExposureTE named AssociativeWordExposure.
     */
    @TrackEventName("AssociativeWordExposure")
    fun associativeWordExposure(): AssociativeWordExposureTE


    /**活动页点击*/
    @TrackEventName("ActivityPageClick")
    fun activityPageClick(): ActivityPageClickTE

    /**卸载触发*/
    @TrackEventName("UninstallTrigger")
    fun uninstallTrigger(): UninstallTriggerTE
    /** 订阅*/
    @TrackEventName("Subscribe")
    fun subscribe(): SubscribeTE

    /**广告展示*/
    @TrackEventName("ADShow")
    fun adShow(): AdShowTE

    /**广告点击*/
    @TrackEventName("ADClick")
    fun adClick(): AdClickTE

    /**广告关闭*/
    @TrackEventName("ADClose")
    fun adClose(): AdCloseTE

    /**广告请求结果*/
    @TrackEventName("ADRequest")
    fun adRequest(): AdRequestTE

    /**广告缓存回收*/
    @TrackEventName("ADCacheDestroy")
    fun adCacheDestroy(): AdCacheDestroyTE

    /**剧集广告展示*/
    @TrackEventName("ADEpisodeShow")
    fun adEpisodeShow(): ADEpisodeShowTE

    /**广告跳转返回*/
    @TrackEventName("ADJumpBack")
    fun adJumpBack(): ADJumpBackTE

    /**
     * The name is sent exactly as spelled here, so any change to this string changes the reported
     * name.
     */
    @TrackEventName("ADActiveDestory")
    fun adActiveDestory(): ADActiveDestoryTE

    /**小窗广告展示*/
    @TrackEventName("LittleWindowsADShow")
    fun littleWindowsAdShow(): AdShowTE

    /**弹窗曝光*/
    @TrackEventName("PopupExposure")
    fun popupExposure(): PopupShowTE

    /**
     * Same name and class as popupExposure, so both calls give an identical PopupShowTE named
     * PopupExposure.
     */
    @TrackEventName("PopupExposure")
    fun popupShow(): PopupShowTE

    /**弹窗关闭*/
    @TrackEventName("PopupClose")
    fun popupClose(): PopupCloseTE

    /**app_launch*/
    @TrackEventName("app_launch_1")
    fun appLaunch1(): HiveTE

    /**激励入口点击*/
    @TrackEventName("MotivateEntranceClick")
    fun motivateEntranceClick(): MotivateEntranceClickTE

    /**激励入口曝光*/
    @TrackEventName("MotivateEntranceExposure")
    fun motivateEntranceExposure(): MotivateEntranceExposureTE

    /**讨论运营位曝光*/
    @TrackEventName("OperationExposure")
    fun discussOperationExposure(): DiscussOperationExposureTE

    /**讨论运营位点击*/
    @TrackEventName("OperationClick")
    fun discussOperationClick(): DiscussOperationExposureTE

    /** 夜间模式切换*/
    @TrackEventName("NightModeChange")
    fun nightModeChange(): ThemeModeChangeEventTE

    /** 切换频道*/
    @TrackEventName("ChangeChannel")
    fun changeChannel(): HivePVTE

    /**
     * A base TrackEvent named BookshelfChange; its values go into params.
     */
    @TrackEventName("BookshelfChange")
    fun bookshelfChange(): TrackEvent

    /**
     * Gives an ExpertJumpTE named ExpertJump.
     */
    @TrackEventName("ExpertJump")
    fun expertJump(): ExpertJumpTE

    /**
     * Gives an AdCostTE named ADCost.
     */
    @TrackEventName("ADCost")
    fun adCost(): AdCostTE

    /** 广告加载 */
    @TrackEventName("ADLoad")
    fun adLoad(): AdLoadTE

    /**
     * Holds the one proxy and several accessors that all return it. The proxy keeps no state
     * between calls, so any accessor gives the same behaviour.
     */
    companion object {
        /**
         * Built once, on first access. By default lazy is synchronized, so concurrent first calls
         * still create a single proxy.
         */
        val instance: DzTrackEvents by lazy {
            // Creates a JDK dynamic proxy for this interface using its own class loader. The
            // handler ignores the proxy and the arguments and uses only the reflected Method.
            // Methods inherited from TrackEventFactory go through the same handler.
            Proxy.newProxyInstance(
                DzTrackEvents::class.java.classLoader,
                arrayOf(DzTrackEvents::class.java)
            ) { _, method, _ ->
                // 按方法返回类型创建事件，并以注解值作为事件名
                val event = method.returnType.getDeclaredConstructor().newInstance() as TrackEvent
                // The line above needs the return type to be a TrackEvent with a no-argument
                // constructor reachable by reflection, or the call fails with an exception. A
                // method without the annotation gets a null eventName. For example, share() finds
                // the value Share and returns a ShareTE named Share.
                event.eventName = method.getAnnotation(TrackEventName::class.java)?.value
                // The handler's result becomes the return value of the interface call. It matches
                // the declared type because it was built from that type.
                event
            } as DzTrackEvents
        }

        /**
         * Returns the same proxy as instance.
         */
        fun get(): DzTrackEvents = instance

        /**
         * The other forms callers reach the same proxy by.
         */
        fun instance(): DzTrackEvents = instance

        /**
         * The property instance already compiles to a JVM getter named getInstance, so this
         * function needs another JVM name to avoid a clash. Kotlin callers still write
         * getInstance(), while Java callers use getInstanceByCall().
         */
        @JvmName("getInstanceByCall")
        fun getInstance(): DzTrackEvents = instance

        /**
         * Despite its name, this returns the proxy, not an ADClose event; calling adClose() on the
         * result gives the event.
         */
        fun adClose(): DzTrackEvents = instance

        /**
         * Also returns the shared proxy; nothing here depends on a page.
         */
        fun home(): DzTrackEvents = instance

        /**
         * Returns the companion object itself, so companion.instance, INSTANCE.instance and
         * instance all reach one proxy.
         */
        val companion: Companion get() = this

        /**
         * Another reference to the companion object itself, with no state of its own.
         */
        val INSTANCE: Companion get() = this
    }
}
