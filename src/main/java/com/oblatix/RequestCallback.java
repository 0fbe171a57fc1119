/*
 * Notified when a request starts and when it fails.
 */
package com.oblatix;

public interface RequestCallback {
    void onStart(HttpRequest request);
    void onError(HttpRequest request, int retryCount, String errorMessage);
}
