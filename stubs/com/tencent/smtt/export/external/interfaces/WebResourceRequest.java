/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): a
 * request the page makes, as WebViewClient.shouldInterceptRequest sees it. */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
