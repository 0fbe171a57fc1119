package com.dz.platform.common.ui.font

import com.dz.platform.common.base.ui.component.UIConstraintComponent
import java.lang.ref.WeakReference

/**
 * Applies the text size mode to a component (its standardUiStyle, largerUiStyle or
 * biggestUiStyle); registered components are applied again by refreshAll().
 */
object FontSizeHelper {
    @JvmStatic
    val instance: FontSizeHelper get() = this

    private val registered = mutableListOf<WeakReference<UIConstraintComponent<*, *>>>()

    @JvmStatic
    fun refresh(component: UIConstraintComponent<*, *>) {
        when (FontStyleManager.getUiStyleMode()) {
            1 -> component.largerUiStyle()
            2 -> component.biggestUiStyle()
            else -> component.standardUiStyle()
        }
    }

    @JvmStatic
    fun register(component: UIConstraintComponent<*, *>) {
        synchronized(registered) {
            registered.removeAll { it.get() == null || it.get() === component }
            registered.add(WeakReference(component))
        }
        refresh(component)
    }

    /** Applies the mode again to every registered component still alive. */
    @JvmStatic
    fun refreshAll() {
        val alive = synchronized(registered) { registered.mapNotNull { it.get() } }
        alive.forEach { refresh(it) }
    }

    @JvmStatic fun attach(component: UIConstraintComponent<*, *>) = register(component)
    @JvmStatic fun watch(component: UIConstraintComponent<*, *>) = register(component)
    @JvmStatic fun registerFontSizeListener(component: UIConstraintComponent<*, *>) = register(component)
    @JvmStatic fun bindFontSize(component: UIConstraintComponent<*, *>) = register(component)
    @JvmStatic fun update(component: UIConstraintComponent<*, *>) = refresh(component)
    @JvmStatic fun updateUiStyle(component: UIConstraintComponent<*, *>) = refresh(component)
    @JvmStatic fun initUiStyle(component: UIConstraintComponent<*, *>) = refresh(component)
    @JvmStatic fun refreshFontSize(component: UIConstraintComponent<*, *>) = refresh(component)
    @JvmStatic fun initFontSize(component: UIConstraintComponent<*, *>) = refresh(component)
    @JvmStatic fun applyFontSize(component: UIConstraintComponent<*, *>) = refresh(component)
    @JvmStatic fun applyFontStyle(component: UIConstraintComponent<*, *>) = refresh(component)
}
