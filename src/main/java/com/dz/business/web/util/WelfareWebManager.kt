package com.dz.business.web.util

import android.content.Context
import android.view.ViewGroup
import com.dz.business.base.ui.component.WebViewComp

/**
 * Hands the welfare pages their WebViewComp. With reuse on, a page gives its WebView back on
 * destroy and the next welfare page takes it, counted as a reuse; clearCache drops the kept one.
 */
object WelfareWebManager {
    private var kept: WebViewComp? = null

    fun isReuseEnabled(): Boolean = WebConfig.isReuseEnabled()

    fun obtainWebView(context: Context): WebViewComp {
        val comp = kept
        kept = null
        if (comp != null && !comp.isDestroyed) {
            (comp.parent as? ViewGroup)?.removeView(comp)
            comp.onReuse()
            return comp
        }
        return WebViewComp(context)
    }

    fun recycle(comp: WebViewComp) {
        (comp.parent as? ViewGroup)?.removeView(comp)
        if (kept !== comp) kept?.destroy()
        kept = comp
    }

    /** Whether the kept WebView was made in [activity]. */
    fun keptFor(activity: android.app.Activity): Boolean = kept?.context === activity

    fun clearCache() {
        kept?.destroy()
        kept = null
    }

    /** A destroyed WebView, or one whose script engine no longer answers, is not available. */
    fun checkAvailable(comp: WebViewComp, callback: (Boolean) -> Unit) {
        if (comp.isDestroyed) {
            callback(false)
            return
        }
        comp.evaluateJavascript("1+1") { result -> if (result != null) callback(result == "2") }
    }
}
