package com.dz.business.web.util

/**
 * The coin push that opened the welfare page: WebService.showMessage records its link, and the
 * welfare page asks fromGoldPush to show the page again once the splash is gone.
 */
object GoldPushManager {
    private var pushUrl: String? = null

    fun showPush(url: String?) {
        pushUrl = url
    }

    fun fromGoldPush(): Boolean = !pushUrl.isNullOrEmpty()
}
