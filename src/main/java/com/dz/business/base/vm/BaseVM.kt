package com.dz.business.base.vm

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.platform.common.base.ui.UI

/**
 * Base of the view models: a lifecycle observer of its page or dialog with its ids, and a tag map
 * that helpers (such as the event callback handler) keep their state in.
 */
open class BaseVM : ViewModel(), DefaultLifecycleObserver {
    private val tagMap = HashMap<String, Any?>()
    private var pageId: String? = null
    private var uiId: String? = null
    private var activityPageId: String? = null

    fun getTagMap(): HashMap<String, Any?> = tagMap

    fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    open fun getPageId(): String? = pageId

    fun setUiId(uiId: String?) {
        this.uiId = uiId
    }

    fun getUiId(): String? = uiId

    fun setActivityPageId(activityPageId: String?) {
        this.activityPageId = activityPageId
    }

    fun getActivityPageId(): String? = activityPageId

    /** The live activity of this view model's page (the one whose page id it was given), or null. */
    val activity: Activity?
        get() = LocalActivityMgr.getActivities().firstOrNull { it is UI && activityPageId != null && it.uiId == activityPageId }
}
