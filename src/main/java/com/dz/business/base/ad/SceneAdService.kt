/*
 * Declares the scene ad service, which triggers scene ad loading for an Activity and hands back
 * the resulting SkyAd, either alone or paired with its View.
 */
package com.dz.business.base.ad

import android.app.Activity
import android.view.View
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.ad.sky.SkyAd
import com.dz.platform.common.service.ServiceBase

interface SceneAdService : ServiceBase {

    companion object {
        /** Null while no module binds the service; looked up on each access. */
        private val serviceOrNull: SceneAdService?
            get() = ServiceRegistry.getService(SceneAdService::class.java) as? SceneAdService

        /**
         * getService and get perform the same lookup, so either one may return null.
         */
        fun getService(): SceneAdService? {
            return serviceOrNull
        }

        fun get(): SceneAdService? = serviceOrNull
    }

    /**
     * The Pair ties the SkyAd to the View that goes with it.
     */
    fun getSkyAdWithView(activity:Activity): Pair<SkyAd, View>?

    fun getSkyAd(activity:Activity): SkyAd?

    fun onSceneTrigger(
        activity: Activity,
        isNeedCache: Boolean,
        isNeedPreload: Boolean,
        needRetry: Boolean = false,
        callback: AdLoadListener? = null
    )

    fun destroy()

}
