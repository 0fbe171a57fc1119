package com.dz.foundation.ui.theme

import androidx.annotation.AnyRes
import com.dz.foundation.base.module.AppModule

/**
 * Resource lookup for the night skin: a resource `name` has its night form in `name_dz_night_theme`
 * of the same type. Each lookup gives the id to use now and whether it is the night form.
 */
object ThemeColors {
    const val NIGHT_SUFFIX = "_dz_night_theme"

    @JvmStatic
    fun resolve(@AnyRes resId: Int): Pair<Int, Boolean> {
        if (resId == 0 || !ThemeHelper.isNightMode() || !AppModule.isInitialized()) return resId to false
        val res = AppModule.getResources()
        val nightId = try {
            val name = res.getResourceEntryName(resId)
            if (name.endsWith(NIGHT_SUFFIX)) return resId to true
            res.getIdentifier(name + NIGHT_SUFFIX, res.getResourceTypeName(resId), res.getResourcePackageName(resId))
        } catch (e: Exception) {
            0
        }
        return if (nightId != 0) nightId to true else resId to false
    }

    @JvmStatic fun resolveThemeColor(@AnyRes resId: Int) = resolve(resId)
    @JvmStatic fun resolveColor(@AnyRes resId: Int) = resolve(resId)
    @JvmStatic fun themeResource(@AnyRes resId: Int) = resolve(resId)
    @JvmStatic fun getThemeResId(@AnyRes resId: Int) = resolve(resId)
    @JvmStatic fun pick(@AnyRes resId: Int) = resolve(resId)
    @JvmStatic fun pickColor(@AnyRes resId: Int) = resolve(resId)

    /** The common empty-list picture, in its night form when [followTheme] and night is shown. */
    @JvmStatic
    fun getEmptyImage(followTheme: Boolean): Int {
        if (!AppModule.isInitialized()) return 0
        val res = AppModule.getResources()
        val id = res.getIdentifier("bbase_ic_empty", "drawable", AppModule.getPackageName())
        return if (followTheme) resolve(id).first else id
    }
}
