/*
 * A WebView subclass that sets itself up on construction to show ad landing pages. It removes
 * three system-injected JavaScript interfaces, enables JavaScript and DOM storage, adds a marker
 * to the user agent, accepts third-party cookies and allows mixed content in compatibility mode.
 * It also adjusts the scroll position when a touch begins, and blanks its page before it is
 * destroyed.
 */
package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.internal.Logger3;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

/**
 * Core implementation of the WebView component.
 */
@NBSInstrumented
public class QyWebViewCore extends WebView {

    public QyWebViewCore(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here with null attributes, so both paths get the same
     * setup.
     */
    public QyWebViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Remove the JavaScript interfaces injected by the system.
        this.removeJavascriptInterface("searchBoxJavaBridge_");
        this.removeJavascriptInterface("accessibility");
        this.removeJavascriptInterface("accessibilityTraversal");

        // Any failure while applying settings is logged and swallowed, so construction still
        // succeeds, keeping whatever settings were applied before the throw.
        try {
            // Configurations for WebSettings
            final WebSettings webSettings = this.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            // Appends to the current user agent instead of replacing it, so the system string is
            // kept.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " iad-version/2.3.102");
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            // Accept third-party cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webSettings.setSavePassword(false);
        } catch (Throwable throwable) {
            Logger3.error("ssp_sdk", "setWebView: ", throwable);
        }
    }

    /**
     * Overrides its counterpart to set scroll position.
     */
    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // On a touch-down at or above the top, the view moves to scrollY 1 before the event is
        // handled: scrollY 0 becomes 1, while scrollY 40 is left alone.
        if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN) && (getScrollY() <= 0)) {
            scrollTo(0, 1);
        }

        return super.onTouchEvent(motionEvent);
    }

    /**
     * Clears the content and the history before destroying.
     */
    @Override
    public final void destroy() {
        // Loads an empty HTML document through the instrumentation helper so the current page is
        // replaced, then clears history before the native view is torn down.
        NBSWebLoadInstrument.loadDataWithBaseURL((View) this, (String) null, "", "text/html", "utf-8", (String) null);
        clearHistory();
        super.destroy();
    }

}
