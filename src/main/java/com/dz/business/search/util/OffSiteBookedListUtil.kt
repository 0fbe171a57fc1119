package com.dz.business.search.util

import com.dz.foundation.base.utils.PreferenceUtil

/** The off-site books the user asked to be brought in ("想看"), kept across starts. */
object OffSiteBookedListUtil {
    private const val KEY = "search_off_site_booked_ids"

    private fun ids(): MutableSet<String> =
        (PreferenceUtil.store.getString(KEY, "") ?: "").split(",").filter { it.isNotEmpty() }.toMutableSet()

    fun isBooked(bookId: String?): Boolean = bookId != null && ids().contains(bookId)

    fun saveState(booked: Boolean, bookId: String?) {
        if (bookId.isNullOrEmpty()) return
        val set = ids()
        if (booked) set.add(bookId) else set.remove(bookId)
        PreferenceUtil.store.edit().putString(KEY, set.joinToString(",")).apply()
    }

    fun selectedText(): String = "已想看"

    fun unselectedText(): String = "想看"
}
