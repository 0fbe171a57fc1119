/*
 * Wipes app storage and resets the app to its splash screen. logout clears the cache and key-value
 * store on the IO dispatcher in a fire-and-forget GlobalScope coroutine, then clears local data.
 * restartToSplash finishes activities through LocalActivityMgr, resets the common popup manager if
 * there is one, clears the tracked user and starts the splash.
 */
package com.dz.business.bridge.util

import android.app.Activity
import com.dz.business.CacheCleaner
import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.splash.SplashMR
import com.dz.business.base.track.TrackManager
import com.dz.business.base.utils.PackageUtils
import com.dz.foundation.base.data.kv.KvStore2
import com.dz.foundation.base.utils.LocalActivityMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppManager {
    suspend fun clearAppCache(activity: Activity) {
        CacheCleaner.clearCache()
        KvStore2.clearAll()
    }

    fun clearLocalData() {
        PackageUtils.clearData()
    }

    fun logout(activity: Activity) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                clearAppCache(activity)
                delay(200)
            }
            // Reached only after the IO block, including its 200 ms pause, has returned.
            clearLocalData()
        }
    }

    fun restartToSplash() {
        LocalActivityMgr.finishAll()
        CommonPopupManager.get()?.reset()

        TrackManager.setUser(null)
        SplashMR.get().splash().start()
    }
}
