package com.dz.foundation.base.utils

/** Reflection helpers. */
object ClassUtils {
    /**
     * The first interface implemented by the object's class (or its superclasses) that extends
     * [base] (not base itself), or null.
     */
    @JvmStatic
    fun findEventInterface(obj: Any, base: Class<*>): Class<*>? {
        var cls: Class<*>? = obj.javaClass
        while (cls != null) {
            findIn(cls.interfaces, base)?.let { return it }
            cls = cls.superclass
        }
        return null
    }

    private fun findIn(interfaces: Array<Class<*>>, base: Class<*>): Class<*>? {
        for (itf in interfaces) {
            if (itf != base && base.isAssignableFrom(itf)) return itf
        }
        for (itf in interfaces) {
            findIn(itf.interfaces, base)?.let { return it }
        }
        return null
    }
}
