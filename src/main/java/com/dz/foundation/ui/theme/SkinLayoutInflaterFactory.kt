package com.dz.foundation.ui.theme

import android.view.View
import androidx.databinding.ViewDataBinding
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Views inflated for a page that follows the skin are remembered per page, so that the page can
 * have them redrawn with the day/night resources when the theme changes ([applySkin]) and forget
 * them when it goes ([release]).
 */
object SkinLayoutInflaterFactory {
    private val pageViews = WeakHashMap<Any, MutableList<WeakReference<View>>>()

    @JvmStatic
    fun <T> inflateWithSkin(page: SkinThemeSupport, block: () -> T): T {
        val result = block()
        val root = when (result) {
            is View -> result
            is ViewDataBinding -> result.root
            else -> null
        }
        if (root != null) remember(page, root)
        return result
    }

    @JvmStatic
    fun <V : View> inflate(page: SkinThemeSupport, view: V): V {
        remember(page, view)
        return view
    }

    private fun remember(page: SkinThemeSupport, view: View) {
        if (!page.supportSkinTheme()) return
        synchronized(pageViews) {
            val list = pageViews.getOrPut(page) { mutableListOf() }
            list.removeAll { it.get() == null }
            list.add(WeakReference(view))
        }
    }

    @JvmStatic
    fun applySkin(page: SkinThemeSupport) {
        val views = synchronized(pageViews) { pageViews[page]?.mapNotNull { it.get() } } ?: return
        views.forEach {
            it.refreshDrawableState()
            it.invalidate()
        }
    }

    @JvmStatic
    fun release(page: Any) {
        synchronized(pageViews) { pageViews.remove(page) }
    }
}
