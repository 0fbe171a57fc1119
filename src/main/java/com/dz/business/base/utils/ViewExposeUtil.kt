package com.dz.business.base.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

/** Each item of a list is reported as exposed once per list: the keys a list has shown are kept with it. */
object ViewExposeUtil {
    private val exposed = WeakHashMap<View, MutableSet<String>>()

    /** True the first time key is shown in recyclerView; a null key is never reported. */
    fun canExpose(recyclerView: RecyclerView, key: String?): Boolean {
        if (key == null) return false
        return exposed.getOrPut(recyclerView) { HashSet() }.add(key)
    }
}
