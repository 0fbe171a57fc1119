package com.dz.business.base.ui

/** A playing page that the hot splash may cover; it says whether a draw ad is showing on it. */
interface BaseUiCallback {
    fun isShowingDrawAd(): Boolean = false
}
