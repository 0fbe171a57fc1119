package com.dz.business.splash.utils

import com.dz.business.base.splash.OptSceneType
import com.dz.foundation.base.module.AppModule
import com.dz.support.smid.SmIdSdk

/** The Shuzilm device-id SDK as the splash module uses it: the OAID, and a query id per scene. */
object SmUtils {
    fun getOaid(scene: OptSceneType, onOaid: (String) -> Unit) {
        SmIdSdk.fetchOaid(onOaid)
    }

    /** Reports scene to the SDK; onQueryId gets the query id it answers with. */
    fun report(scene: OptSceneType, onQueryId: (String) -> Unit) {
        SmIdSdk.querySmId(AppModule.getPackageName(), scene.name, true, onQueryId)
    }

    /** As report, for the app's own scenes (the launch), with a callback object. */
    fun collect(scene: OptSceneType, callback: (String) -> Unit) {
        report(scene, callback)
    }
}
