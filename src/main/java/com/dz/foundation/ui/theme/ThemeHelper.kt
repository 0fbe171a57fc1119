package com.dz.foundation.ui.theme

import android.content.res.Configuration
import com.dz.foundation.base.module.AppModule

private typealias Mode = com.dz.foundation.ui.theme.ThemeMode

/**
 * Which theme the app shows: the chosen ThemeMode (System by default), resolved to day or night
 * with the system's setting; and whether pages are drawn in gray.
 */
object ThemeHelper {
    @JvmStatic
    val instance: ThemeHelper get() = this

    private var mode: Mode = Mode.System

    var isGrayMode: Boolean = false
        private set

    /** The same question, for callers that reach it as ThemeHelper.ThemeMode. */
    object ThemeMode {
        @JvmStatic
        fun isNightMode(): Boolean = ThemeHelper.isNightMode()
    }

    @JvmStatic
    fun currentMode(): Mode = mode

    @JvmStatic
    fun setMode(newMode: Mode) {
        mode = newMode
        ThemeApplier.apply(newMode.toMode())
    }

    /** Day or Night as shown now (System resolved). */
    @JvmStatic
    fun current(): Mode =
        if (isNightMode()) Mode.Night else Mode.Day

    @JvmStatic
    fun isNightMode(): Boolean = when (mode) {
        Mode.Night -> true
        Mode.Day -> false
        Mode.System -> AppModule.isInitialized() &&
            (AppModule.getResources().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic fun isNightTheme(): Boolean = isNightMode()
    @JvmStatic fun isDarkMode(): Boolean = isNightMode()
    @JvmStatic fun isDarkTheme(): Boolean = isNightMode()
    @JvmStatic fun isDark(): Boolean = isNightMode()

    @get:JvmName("isNightThemeValue")
    val isNightTheme: Boolean get() = isNightMode()

    val isDzNightTheme: Boolean get() = isNightMode()

    /** Re-reads the system setting after a configuration change. */
    @JvmStatic
    fun refresh() {
        ThemeApplier.apply(mode.toMode())
    }

    @JvmStatic
    fun setGrayMode(gray: Boolean) {
        isGrayMode = gray
    }
}
