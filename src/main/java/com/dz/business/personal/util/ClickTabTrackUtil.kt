package com.dz.business.personal.util

/**
 * The state of the personal tabs' click tracking in this process: whether the page is entered for
 * the first time, and whether a tab click came without a new selection.
 */
object ClickTabTrackUtil {
    private var firstEnter = true
    private var notNewlySelected = false

    fun isFirstEnter(): Boolean = firstEnter

    fun setFirstEnter(value: Boolean) {
        firstEnter = value
    }

    fun isNotNewlySelected(): Boolean = notNewlySelected

    fun setNotNewlySelected(value: Boolean) {
        notNewlySelected = value
    }
}
