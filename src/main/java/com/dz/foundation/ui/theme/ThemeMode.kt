package com.dz.foundation.ui.theme

import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's day/night choice: always day, always night, or as the system says.
 */
enum class ThemeMode {
    Day, Night, System;

    /** The AppCompatDelegate night mode of this choice. */
    fun toMode(): Int = when (this) {
        Day -> AppCompatDelegate.MODE_NIGHT_NO
        Night -> AppCompatDelegate.MODE_NIGHT_YES
        System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }

    companion object {
        /** Whether the app is shown in night colours now. */
        @JvmStatic
        fun isNightMode(): Boolean = ThemeHelper.isNightMode()

        @JvmStatic
        fun isDarkMode(): Boolean = ThemeHelper.isNightMode()
    }
}
