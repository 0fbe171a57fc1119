/*
 * Declares what a welfare web view exposes: its URLs, page index, full-screen flag and URL
 * loading.
 */
package com.dz.business.web.vm

interface WelfareWebView {
    fun getCurrentUrl(): String?
    fun getUrlAt(index: Int): String?
    fun isFullScreen(): Boolean
    fun getPageIndex(): Int
    fun loadUrl(url: String)
    fun getBundleUrl(): String?
}
