package com.lanvivio.core.provider

import android.content.Context

/**
 * Keeps whether the user accepted the privacy policy, which app-download ads need before they install a file.
 */
class DownloadFileProvider {
    companion object {
        private const val PREFS = "lanvivio_download"
        private const val KEY_PRIVACY = "privacy_accepted"

        @JvmStatic
        fun setPrivacyAccepted(accepted: Boolean, context: Context) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY, accepted).apply()
        }
    }
}
