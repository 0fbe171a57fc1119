package com.dz.foundation.ui.theme

/** A page or part of a page that says whether it follows the day/night skin. */
interface SkinThemeSupport {
    fun supportSkinTheme(): Boolean
}
