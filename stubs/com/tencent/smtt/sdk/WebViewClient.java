/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): the X5
 * view's page-load callbacks. com.tencent.smtt.sdk.WebView calls them from the system WebView's
 * android.webkit.WebViewClient. */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return null;
    }

    /** The legacy URL form; the stand-in's view only calls the request form. */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }
}
