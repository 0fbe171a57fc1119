package com.dz.foundation.base.utils

import android.app.Activity

/**
 * A page that names itself: uiId is unique per page instance, uiTag names the kind of page.
 * Activities that don't implement it get an id from their identity and their class name as tag.
 */
interface UiActivity {
    val uiId: String
    val uiTag: String

    companion object {
        @JvmStatic
        fun getUiId(activity: Activity?): String? =
            activity?.let { it.javaClass.name + "@" + System.identityHashCode(it) }

        @JvmStatic
        fun getUiTag(activity: Activity?): String? = activity?.javaClass?.name
    }
}
