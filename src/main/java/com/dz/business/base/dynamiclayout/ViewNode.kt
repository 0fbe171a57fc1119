package com.dz.business.base.dynamiclayout

import com.dz.business.base.ad.data.ActionTaskInfo
import com.google.gson.JsonObject

/**
 * One native view a web page lays over itself (parsed from the page's JSON): which widget, where,
 * and the extra data of its task.
 */
data class ViewNode(
    var name: String? = null,
    var widget: String? = null,
    var screenshotUrl: String? = null,
    var isHidden: Boolean = false,
    var frame: Frame? = null,
    var extraInfo: JsonObject? = null
) {
    /** The task read from extraInfo once it is accepted; not part of the page's JSON. */
    @Transient
    var taskInfo: ActionTaskInfo? = null

    data class Frame(
        var x: Float? = null,
        var y: Float? = null,
        var width: Float? = null,
        var height: Float? = null
    )
}
