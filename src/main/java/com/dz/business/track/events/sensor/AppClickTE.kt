/*
 * Collects the properties of an app click event as a TrackEvent, and each builder stores one value
 * through withProperty. Several keys carry a leading dollar sign, and the set and add methods are
 * aliases that write through the same path.
 */
package com.dz.business.track.events.sensor

import com.dz.business.track.base.TrackEvent
import com.dz.business.track.base.withProperty

/**
 * <p>应用相关：应用点击</p>
 */
class AppClickTE : TrackEvent() {

    fun withAdBtnText(value: String?) = withProperty("ADBtnText", value)

    /**
     * Uses the key BookID, whereas AdTE's withBookId writes BookId.
     */
    fun withBookId(value: String?) = withProperty("BookID", value)

    fun withBookName(value: String?) = withProperty("BookName", value)

    /**
     * The backslash escapes the dollar sign, so the key is literally $element_content rather than
     * a string template.
     */
    fun withElementContent(value: String?) = withProperty("\$element_content", value)

    fun withContentDetails(value: String?) = withProperty("ContentDetails", value)

    fun withElementPosition(value: String?) = withProperty("\$element_position", value)

    fun withPositionName(value: String?) = withProperty("PositionName", value)

    fun withScreenName(value: String?) = withProperty("\$screen_name", value)

    fun withSourceType(value: String?) = withProperty("SourceType", value)

    fun withTitle(value: String?) = withProperty("\$title", value)

    fun withElementType(value: String?) = withProperty("\$element_type", value)

    /**
     * An alias of withTitle: the page name is stored under $title.
     */
    fun setPageName(value: String?) = withTitle(value)

    fun setElementName(value: String?) = withProperty("\$element_name", value)

    fun setTabName(value: String?) = withProperty("TabName", value)

    fun setElementContent(value: String?) = withElementContent(value)

    /**
     * Passes any key straight through, for properties that have no dedicated builder.
     */
    fun addProperty(key: String, value: Any?) = withProperty(key, value)

}
