package com.dz.business.base.vm

/**
 * A key that tells one object apart from every other live object, for event channels bound to it.
 */
object ViewModelTagUtil {
    @JvmStatic
    fun getTag(owner: Any): String = owner.javaClass.name + "@" + System.identityHashCode(owner)
}
