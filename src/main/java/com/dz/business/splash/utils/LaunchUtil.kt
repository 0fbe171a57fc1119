package com.dz.business.splash.utils

import android.app.Activity
import com.dz.business.base.BBaseMC
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.DzTrackEvents
import com.dz.platform.ad.data.AdDataConfig

/**
 * How the app was started: the launcher intent's deep link (its data URI, e.g.
 * dz://<package>?action=...&param=...&launchFrom=localpush), a push or shortcut (the extras
 * "launchFrom", "pushType", "shortcutKey"), or the icon. The deep link waits in JumpUtil until the
 * splash ends.
 */
object LaunchUtil {
    private var launchFrom: String? = null
    private var launchSource: String = ""
    private var deepLink: String = ""

    @Volatile
    private var coldStart = true

    @Volatile
    private var background = false

    fun parseLaunchFrom(activity: Activity) {
        val intent = activity.intent ?: return
        val uri = intent.data
        deepLink = uri?.toString() ?: ""
        launchFrom = intent.getStringExtra("launchFrom")
            ?: uri?.getQueryParameter("launchFrom")
            ?: if (deepLink.isNotEmpty()) "deeplink" else ""
        launchSource = intent.getStringExtra("pushType") ?: launchFrom ?: ""
        // "shortcut" is the icon; a local push says "localpush" or "localdelaypush".
        BBaseMC.shortcutKey = intent.getStringExtra("shortcutKey")
            ?: launchFrom?.takeIf { it.isNotEmpty() } ?: "shortcut"
        JumpUtil.setPendingDeepLink(deepLink)
    }

    fun getLaunchFrom(): String? = launchFrom

    /** The push type of a push-activated launch, else where the launch came from. */
    fun getLaunchSource(): String = launchSource

    fun getDeepLink(): String = deepLink

    /** The splash ad's scene: a cold or a hot start. */
    fun getLaunchScene(): String = if (coldStart) "cold_splash" else "hot_splash"

    /** The longest wait for the splash ad of a push-activated start, in ms. */
    fun getPushAdTimeout(): Long = AdDataConfig.getSplashAdTimeout(false)

    fun setColdStart(isColdStart: Boolean) {
        coldStart = isColdStart
    }

    fun setBackground(inBackground: Boolean) {
        background = inBackground
    }

    /** Tracks this launch: where it came from and whether it was a cold start. */
    fun reportLaunch() {
        val event = DzTrackEvents.get().hivePv().eventName("app_launch")
        TrackEventBuilder.addParam(event, "launchFrom", launchFrom ?: "")
        TrackEventBuilder.addParam(event, "coldStart", coldStart)
        TrackEventBuilder.addParam(event, "fromBackground", background)
        event.track()
        background = false
    }

    /** After the splash: opens the page of the waiting deep link, if any. */
    fun jump(activity: Activity) {
        JumpUtil.executeDeepLink()
    }
}
