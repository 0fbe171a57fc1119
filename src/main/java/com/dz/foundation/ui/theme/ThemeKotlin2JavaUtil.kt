package com.dz.foundation.ui.theme

/** Java-side entry to the skin helpers. */
object ThemeKotlin2JavaUtil {
    @JvmStatic
    fun release(page: Any) = SkinLayoutInflaterFactory.release(page)
}
