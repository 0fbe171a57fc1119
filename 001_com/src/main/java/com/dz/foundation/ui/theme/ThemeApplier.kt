package com.dz.foundation.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Applies a night mode to the app and tells the collectors of getThemeFlow() the theme now shown.
 */
object ThemeApplier {
    private val themeFlow = MutableStateFlow(ThemeHelper.current())

    @JvmStatic
    fun apply(nightMode: Int) {
        AppCompatDelegate.setDefaultNightMode(nightMode)
        themeFlow.value = ThemeHelper.current()
    }

    @JvmStatic
    fun getThemeFlow(): StateFlow<ThemeMode> = themeFlow
}
