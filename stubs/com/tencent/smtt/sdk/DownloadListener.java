/* Stand-in for the Tencent X5 web core SDK (com.tencent.smtt, not served by any registry): a page
 * asks for a download. */
package com.tencent.smtt.sdk;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);
}
