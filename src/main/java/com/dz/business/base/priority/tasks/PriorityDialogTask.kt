package com.dz.business.base.priority.tasks

import com.dz.business.base.priority.PriorityTask
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.router.DialogRouteIntent
import com.dz.platform.common.router.onDismiss
import com.dz.platform.common.router.onShow

/**
 * A dialog in the priority popup queue: it is shown on the page pageId (PAGE_ALL: on any page)
 * when its turn comes, and the next task runs once it is dismissed.
 */
open class PriorityDialogTask(
    val dialogName: String,
    val pageId: String,
    priority: Int,
    private val intent: DialogRouteIntent?
) : PriorityTask() {
    companion object {
        const val PAGE_ALL = "page_all_id"
    }

    init {
        name = dialogName
        pagePriorities[pageId] = priority
    }

    fun getRouteIntent(): DialogRouteIntent? = intent

    /** Whether the dialog may show now; a task without a route intent never shows. */
    open fun canShow(dialogName: String?, pageId: String?): Boolean = intent != null

    override fun canShowOnPage(currentPage: String?, message: String?): Boolean {
        if (!canShow(dialogName, currentPage)) return false
        if (pageId == PAGE_ALL && currentPage != null) {
            pagePriorities[currentPage.split("/").first()] = pagePriorities[PAGE_ALL] ?: 500
        }
        return super.canShowOnPage(currentPage, message)
    }

    /** The dialog on screen; release closes it without running the next task (the manager does that). */
    private var shown: PDialogComponent<*>? = null

    override fun execute() {
        val routeIntent = intent ?: return finish(true)
        routeIntent.onShow { shown = it }.onDismiss { if (shown != null) { shown = null; finish(true) } }
        routeIntent.start()
    }

    override fun release() {
        shown?.let { shown = null; it.dismiss() }
    }
}
