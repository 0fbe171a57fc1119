package com.dz.foundation.base.utils

/**
 * The open activities in creation order, the newest last.
 */
class ActivityStack<T> {
    private val items = mutableListOf<T>()

    @Synchronized fun add(item: T) { items.add(item) }
    @Synchronized fun remove(item: T) { items.remove(item) }
    @Synchronized fun removeAt(index: Int): T? = if (index in items.indices) items.removeAt(index) else null
    @Synchronized fun contains(item: T): Boolean = items.contains(item)
    @Synchronized fun size(): Int = items.size
    @Synchronized fun get(index: Int): T? = items.getOrNull(index)
    @Synchronized fun getAll(): List<T> = items.toList()
    @Synchronized fun find(predicate: (T) -> Boolean): T? = items.lastOrNull(predicate)
}
