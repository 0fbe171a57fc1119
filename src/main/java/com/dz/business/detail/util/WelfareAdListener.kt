package com.dz.business.detail.util

/** What the page hears of its welfare anchor ad (WelfareAnchorAdLoader.setListener). */
interface WelfareAdListener {
    /** An anchor ad was shown. */
    fun onShow()

    /** The user closed the anchor ad. */
    fun onClose()

    /** The shown anchor ad goes (before the next one or the anchor's removal). */
    fun onClose11511AdShow()
}
