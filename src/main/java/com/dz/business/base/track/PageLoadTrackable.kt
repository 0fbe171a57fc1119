package com.dz.business.base.track

/** A web page whose loading is tracked: its title, how far it loaded, whether it is seen. */
interface PageLoadTrackable {
    fun getHtmlTitle(): String

    /** The monitor's load state (-1 when there is no monitor). */
    fun getLoadState(): Int

    fun isPageVisible(): Boolean
}
