package com.dz.business.personal.interfaces

import com.dz.foundation.ui.view.custom.ActionListener

/** The owner of a list's entries: what a tap on an entry does, and whether an entry may be edited (selected, deleted). */
interface HistoryActionListener<T> : ActionListener {
    fun isItemEnabled(data: T): Boolean

    /** An entry was selected for deletion (true) or let go (false). */
    fun onItemStateChanged(data: T, isDelete: Boolean)

    fun onItemClick(data: T)
}
