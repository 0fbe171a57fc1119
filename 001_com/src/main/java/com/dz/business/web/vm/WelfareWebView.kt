package com.dz.business.web.vm

interface WelfareWebView {
    fun getCurrentUrl(): String
    fun getUrlAt(index: Int): String
    fun isFullScreen(): Boolean
    fun getPageIndex(): Int
    fun loadUrl(url: String)
    /**
     * Unlike WelfareVM.getBundleUrl, this returns a non-null String.
     */
    fun getBundleUrl(): String
}
