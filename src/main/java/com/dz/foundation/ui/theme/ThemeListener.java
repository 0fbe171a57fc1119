package com.dz.foundation.ui.theme;

/** Told the theme shown after each ThemeApplier.apply (views that repaint themselves). */
public interface ThemeListener {
    void notifyThemeApplied(ThemeMode currentThemeMode);
}
