/*
 * Clears the app cache, then logs out, both on the IO dispatcher.
 */
package com.dz.business.personal.ui.page

import com.dz.business.bridge.util.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun logoutFlow(activity: DeveloperActivity) {
    // The caller suspends until both steps finish, then resumes on its own dispatcher.
    withContext(Dispatchers.IO) {
        AppManager.clearAppCache(activity)
        AppManager.logout(activity)
    }
}
