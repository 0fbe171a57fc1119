/*
 * Declares one event interface made of typed channels and exposes a single shared instance of it
 * through its companion object. That instance is built by EventLiveDataManager.createProxy for
 * this interface and wrapped in a delegating object. The wrapper forwards every member to the
 * proxy except appWidgetResultEvent, which returns the observeLoading channel, so the two names
 * lead to one channel. All of the companion's functions and properties return that one object, so
 * posting and subscribing through any of them reach the same channels.
 */
package unnamed

import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.CommonConfigInfo
import com.dz.business.base.data.bean.GlobalConfigEvent
import com.dz.business.base.data.bean.MoMoLiveBroadcastVo
import com.dz.business.base.data.bean.MonitorConfig
import com.dz.business.base.data.bean.NewReadAwardNotice
import com.dz.business.base.data.bean.PlaylistSwitchVo
import com.dz.business.base.data.bean.ShowTabVo
import com.dz.business.base.data.bean.StageReadAward
import com.dz.business.base.data.bean.TeenConfigVo
import com.dz.business.base.data.bean.VersionUpdateVo
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.utils.PlayerIdleBusyManager
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

import org.json.JSONObject

/**
 * Each member returns a channel whose type argument is the payload its subscribers receive;
 * channels typed Any are not narrowed to a particular payload here.
 */
interface AppEvents : EventBase {

    fun observeEventA(): EventChannel<Any>
    fun observeChapterInfo(): EventChannel<ChapterInfoVo>
    fun observePlayerState(): EventChannel<PlayerIdleBusyManager.PlayerSubState>
    fun observeVersionUpdate(): EventChannel<VersionUpdateVo>
    fun observeCount(): EventChannel<Int>
    fun observeLabel(): EventChannel<String>
    fun observeSignal(): EventChannel<Any>
    fun observeEnabled(): EventChannel<Boolean>
    fun observePageLazyTag(): EventChannel<BaseLazyFragment.PageLazyTag>
    fun observeVisible(): EventChannel<Boolean>
    fun observeTitle(): EventChannel<String>
    fun observeJsonPayload(): EventChannel<JSONObject>
    fun observeLoading(): EventChannel<Boolean>
    fun observeProgress(): EventChannel<Float>
    fun observeCommonConfig(): EventChannel<CommonConfigInfo>
    fun observeReset(): EventChannel<Any>
    fun observeMessage(): EventChannel<String>
    /** The user's VIP status, posted when it changes. */
    val vipStatusEvent: EventChannel<Int>
    fun observeVolume(): EventChannel<Float>
    fun observePaused(): EventChannel<Boolean>
    fun observeFinished(): EventChannel<Boolean>
    fun observeKeySet(): EventChannel<HashSet<String>>
    fun observeRefreshed(): EventChannel<Any>
    fun observeMonitorConfig(): EventChannel<MonitorConfig>
    fun observeShowTab(): EventChannel<ShowTabVo>
    fun observeDismiss(): EventChannel<Any>
    fun observeSwitch(): EventChannel<Any>
    fun observeRetry(): EventChannel<Any>
    fun observeScore(): EventChannel<Int>
    fun observeReadAwardNotice(): EventChannel<NewReadAwardNotice>
    fun observeGlobalConfig(): EventChannel<GlobalConfigEvent>
    fun observeName(): EventChannel<String>
    fun observeAck(): EventChannel<Any>
    fun observeActive(): EventChannel<Boolean>
    fun observeExit(): EventChannel<Any>
    fun observePlaylistSwitch(): EventChannel<PlaylistSwitchVo>
    fun observeStageAwards(): EventChannel<List<StageReadAward>>
    fun observeBooks(): EventChannel<List<BaseBookInfo>>
    fun observeToken(): EventChannel<String>
    fun observeAddress(): EventChannel<String>
    fun observeUrl(): EventChannel<String>
    fun observeTabList(): EventChannel<ShowTabVo>
    fun observeTeenConfig(): EventChannel<TeenConfigVo>
    fun observeTeenMode(): EventChannel<Boolean>
    fun observeNotice(): EventChannel<String>
    fun observeBroadcast(): EventChannel<MoMoLiveBroadcastVo>
    fun preloadVideo(): EventChannel<String>
    fun observeReady(): EventChannel<Boolean>
    fun observeOnline(): EventChannel<Boolean>
    fun observeTick(): EventChannel<Any>
    fun observeLevel(): EventChannel<Int>
    fun observeOpen(): EventChannel<Boolean>
    fun observeClose(): EventChannel<Any>
    fun observeFlagged(): EventChannel<Boolean>
    fun observeSubtitle(): EventChannel<String>
    fun observeConfig(): EventChannel<CommonConfigBean>
    fun messageBadge(): EventChannel<ShowTabVo>

    /** The welfare page resumed for the first time. */
    fun welfareFirstResumeEvent(): EventChannel<Any>
    /** The welfare page shows its treasure-box shake hint. */
    fun showBoxEvent(): EventChannel<Any>
    /** A welfare task's status changed. */
    fun taskStatusEvent(): EventChannel<Any>
    /** Whether adding a home-screen widget succeeded. */
    fun appWidgetResultEvent(): EventChannel<Boolean>
    /** The install attribution arrived (true when it succeeded). */
    fun attributionEvent(): EventChannel<Boolean>

    /** Reached as AppEvents.get() and as AppEvents.holder.get(). */
    companion object holder {
        // Kotlin's class delegation (by) forwards each member that is not overridden to the proxy,
        // and the result of createProxy is cast to AppEvents to serve as the delegate. Delegation
        // only changes calls made through eventBus: if the proxy calls its own
        // appWidgetResultEvent, that call does not reach the override. The value is created once,
        // when the companion is initialized.
        val eventBus: AppEvents = object : AppEvents by EventLiveDataManager.createProxy(AppEvents::class.java) as AppEvents {
            // The widget's creation result is what the hot-drama widget posts on observeLoading once pinned.
            override fun appWidgetResultEvent(): EventChannel<Boolean> = observeLoading()
        }

        // This and each accessor below return the same eventBus reference, so any one of them can
        // be used and they stay interchangeable.
        fun get(): AppEvents = eventBus

        /** The same proxy under the other names its callers use. */
        fun getInstance(): AppEvents = eventBus

        fun instance(): AppEvents = eventBus

        fun events(): AppEvents = eventBus

        // Without the rename, the getter of this property would compile to getInstance() on the
        // JVM and clash with the getInstance() function above, so Java callers reach the property
        // as instanceBus().
        @get:JvmName("instanceBus")
        val instance: AppEvents
            get() = eventBus

        // Renamed the same way, so Java callers see eventsBus() instead of the default
        // getEvents().
        @get:JvmName("eventsBus")
        val events: AppEvents
            get() = eventBus

        // Kotlin reads this as AppEvents.service, and Java calls it through the default getter
        // getService().
        val service: AppEvents
            get() = eventBus
    }

}
