package com.dz.foundation.base.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.dz.foundation.ui.theme.ThemeHelper

/**
 * Style questions asked by pages and notifications: the system version, day or night for a
 * context, and the style variants (all off in this build: the standard channel names, the custom
 * notification views on Android 12+, the standard settings page).
 */
object ThemeStyleHelper {
    val isRecallStyle: Boolean = false
    val isCustomViewDisabled: Boolean = false
    val isBigViewDisabled: Boolean = false

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getOsVersionCode(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** Dark bar icons and status text go with a light page. */
    @JvmStatic
    fun useDarkBarStyle(context: Context): Boolean = !isDarkMode(context)

    /** Re-applies the chosen theme mode. */
    @JvmStatic
    fun applyTheme(context: Context) {
        ThemeHelper.refresh()
    }

    @JvmStatic
    fun isAvailable(): Boolean = true

    @JvmStatic
    fun isAlternateStyle(): Boolean = false

    @JvmStatic
    fun useLocalChannelName(): Boolean = isRecallStyle

    @JvmStatic
    fun forcesFullLayout(): Boolean = isCustomViewDisabled

    @JvmStatic
    fun forcesLegacyLayout(): Boolean = isBigViewDisabled
}
