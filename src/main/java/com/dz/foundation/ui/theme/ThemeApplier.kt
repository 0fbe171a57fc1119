package com.dz.foundation.ui.theme

import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Applies a night mode to the app and tells the collectors of getThemeFlow() the theme now shown.
 */
object ThemeApplier {
    private val themeFlow = MutableStateFlow(ThemeHelper.current())

    private val listeners = java.util.concurrent.CopyOnWriteArraySet<ThemeListener>()

    @JvmStatic
    fun addListener(listener: ThemeListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: ThemeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun apply(nightMode: Int) {
        AppCompatDelegate.setDefaultNightMode(nightMode)
        themeFlow.value = ThemeHelper.current()
        listeners.forEach { it.notifyThemeApplied(themeFlow.value) }
    }

    @JvmStatic
    fun getThemeFlow(): StateFlow<ThemeMode> = themeFlow
}
