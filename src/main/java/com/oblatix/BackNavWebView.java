/*
 * Web view with JavaScript, DOM storage, databases, mixed content and third-party cookies turned
 * on. Its canGoBackSafely decides whether a back press should leave the page or step back in its
 * history. It keeps the history size from the previous check in backwardCount, and isBackwardStep
 * treats an unchanged short history or a shrinking one as a sign that going back is not making
 * progress. Pausing and resuming also stop and restart the timers, which are shared by all web
 * views in the process.
 */
package com.oblatix;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class BackNavWebView extends WebView {
    public int backwardCount = 0;

    @Override // android.webkit.WebView
    public void onResume() {
        super.onResume();
        resumeTimers();
    }

    @Override // android.webkit.WebView
    public void setWebViewClient(WebViewClient webViewClient) {
        // A null client is replaced by a plain WebViewClient, so the view always has a client set.
        if (webViewClient == null) {
            webViewClient = new WebViewClient();
        }
        super.setWebViewClient(webViewClient);
    }

    public BackNavWebView(Context context) {
        super(context);
        initSettings();
    }

    @Override // android.webkit.WebView
    public final void onPause() {
        pauseTimers();
        super.onPause();
    }

    public final void initSettings() {
        if (!isInEditMode()) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            setSaveEnabled(true);
            WebSettings settings = getSettings();
            settings.setUserAgentString(settings.getUserAgentString());
            settings.setBuiltInZoomControls(false);
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            }
        }
    }

    // Returns true when there is no page to go back to; otherwise tries to go back and returns false.
    public final boolean canGoBackSafely() {
        // wentBack is read only in the fallback path. It stays true when goBack runs, giving
        // false, and becomes false when there is no history, giving true.
        boolean wentBack = true;
        try {
            if (!canGoBack()) {
                return true;
            }
            if (isBackwardStep()) {
                return true;
            }
            try {
                goBack();
                return false;
            } catch (Exception e) {
                return false;
            }
        } catch (Exception e) {
            try {
                if (canGoBack()) {
                    goBack();
                } else {
                    wentBack = false;
                }
                return !wentBack;
            } catch (Exception inner) {
                return true;
            }
        }
    }

    public final boolean isBackwardStep() {
        int backwardSize = getBackwardSize();
        boolean result = false;
        // Example: a previous size of 3 and a current size of 2 gives 3 - 2 = 1, so true. Equal
        // sizes of 2 and 2 also give true, while equal sizes of 3 give false. The first call
        // compares against 0.
        if ((backwardSize == this.backwardCount && (backwardSize == 1 || backwardSize == 2)) || this.backwardCount - backwardSize >= 1) {
            result = true;
        }
        this.backwardCount = backwardSize;
        return result;
    }

    private int getBackwardSize() {
        WebBackForwardList copyBackForwardList;
        int size = 0;
        try {
            // Any error while reading the history counts as size 0.
            if ((copyBackForwardList = copyBackForwardList()) != null) {
                size = copyBackForwardList.getSize();
            }
        } catch (Exception e) {
        }
        return size;
    }
}
