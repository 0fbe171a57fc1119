/*
 * Shared base for ad loaders: it holds the current SkyLoader, one cancellable timeout task and a
 * paused flag, and it builds ad tracking events. A caller sets timeoutCallback and then calls
 * startTimeOutTask. Changing paused or calling stop cancels that task, and stop also drops the
 * loader from AdLoaderManager. Subclasses supply showing, ad id errors and extra track fields.
 */
package com.dz.business.ad.loader

import android.app.Activity
import com.lanvivio.core.manager.loader.SkyLoader
import com.dz.business.base.ad.callback.AdLoadCallback
import com.dz.business.base.data.AppSettings
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.sensor.AdTE
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.RandomUtils
import com.dz.platform.ad.manager.AdLoaderManager

/**
 * 基础广告加载
 *
 */
abstract class BaseAdLoader<T> : AdLoadCallback {

    /**
     * Any assignment, even of the same value, cancels a pending timeout; the flag also sets the
     * load type that trackEvent reports.
     */
    open var paused = false
        set(value) {
            field = value
            cancelTimeoutTask()
        }

    var skyLoader: SkyLoader<*, *, *>? = null
        private set

    private var timeoutTask: Task? = null
    var isDone = false

    var timeoutCallback: (() -> Unit)? = null
    /**
     * startTimeOutTask does not read this; its parameter of the same name shadows it.
     */
    var timeoutMs = 70

    fun cancelTimeoutTask() {
        timeoutTask?.cancel()
    }

    abstract fun showAd(activity: Activity, adId: String): Boolean

    /** The loader's ad type as its logs name it (the subclasses override one of the two names). */
    open fun getAdName(): String = ""

    open fun getAdTypeLabel(): String = getAdName()

    /**
     * A null, zero or negative delay schedules nothing and returns false; otherwise any earlier
     * task is cancelled first, so one timer is pending.
     */
    fun startTimeOutTask(timeoutMs: Long?): Boolean {
        if (timeoutMs != null && timeoutMs > 0) {
            cancelTimeoutTask()
            timeoutTask = TaskManager.delayTask(timeoutMs) {
                LogUtil.logDebug("ad_loader", "timeout：$timeoutMs")
                // The callback is read when the timer fires, so one set after scheduling is the
                // one invoked.
                timeoutCallback?.invoke()
            }
            return true
        }
        return false
    }

    abstract fun onAdIdError(adId: String)

    /**
     * 停止广告加载
     */
    override fun stop(adId: String?) {
        LogUtil.logDebug("ad_loader", "stop：adId=$adId")
        cancelTimeoutTask()
        skyLoader?.cancelAdsLoading()
        // A null id still cancels loading but leaves the AdLoaderManager entry alone.
        if (adId != null) {
            AdLoaderManager.removeLoader(adId)
        }
        skyLoader = null
    }

    companion object {

    }

    fun generateAdId(sumTime: Long): String {
        return "${AppSettings.uid}_${sumTime}_${
            RandomUtils.randomInt(
                999,
                100
            )
        }"
    }


    fun trackEvent(
        event: AdTE,
        adSotId: String?,
        requestId: String? = null,
        extras: Map<String, *>?
    ) {
        // Load type is 1 when paused and 2 otherwise; an empty requestId is left off.
        event.withAdSotId(adSotId).withLoadType(if (paused) 1 else 2)
        if (!requestId.isNullOrEmpty()) {
            event.withRequestId(requestId)
        }

        // 做最后装饰
        fillTrackParams(event)

        // Extras are added after the subclass fields, and the event is sent only once everything
        // is set.
        if (extras != null) {
            for (key in extras.keys) {
                TrackEventBuilder.addParam(event, key, extras[key])
            }
        }
        event.track()
    }

    abstract fun fillTrackParams(event: AdTE)

}
