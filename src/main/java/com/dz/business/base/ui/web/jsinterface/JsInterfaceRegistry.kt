package com.dz.business.base.ui.web.jsinterface

import com.dz.business.base.ui.component.BaseComp

/**
 * The JavaScript interfaces every web component gets. Eager ones are created when the component is
 * set up; lazy ones too, but only their classes are held until then (the same here).
 */
class JsInterfaceRegistry private constructor() {
    private val eager = LinkedHashSet<Class<out JsInterfaceBase>>()
    private val lazy = LinkedHashSet<Class<out JsInterfaceBase>>()

    @Synchronized fun register(cls: Class<out JsInterfaceBase>) { eager.add(cls) }
    @Synchronized fun unregister(cls: Class<out JsInterfaceBase>) { eager.remove(cls) }
    @Synchronized fun registerLazy(cls: Class<out JsInterfaceBase>) { lazy.add(cls) }
    @Synchronized fun unregisterLazy(cls: Class<out JsInterfaceBase>) { lazy.remove(cls) }

    /** New instances of every registered interface, bound to [comp]. */
    @Synchronized
    fun createInterfaces(comp: BaseComp): List<JsInterfaceBase> =
        (eager + lazy).map { cls ->
            cls.getDeclaredConstructor().newInstance().also { it.webManager = JsInterfaceBase.WebManager(comp) }
        }

    companion object {
        private val INSTANCE = JsInterfaceRegistry()

        @JvmStatic
        fun instance(): JsInterfaceRegistry = INSTANCE
    }
}
