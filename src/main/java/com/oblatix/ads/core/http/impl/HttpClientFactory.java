package com.oblatix.ads.core.http.impl;

import com.oblatix.ads.stu.http.AdHttpClient;
import com.oblatix.ads.stu.http.AsyncHttpClient;

/**
 * A new client per call: headers set on a client stay on it, so each request starts from its own.
 */
public final class HttpClientFactory {

    private HttpClientFactory() {
    }

    /** Requests run on the SDK's thread pool; the call returns at once. */
    public static IHttpClient getAsyncClient() {
        return new AsyncHttpClient();
    }

    /** Requests run on the calling thread. */
    public static IHttpClient getSyncClient() {
        return new AdHttpClient();
    }
}
