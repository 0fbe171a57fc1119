package com.oblatix;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Shared request callbacks and the sending of tracking URLs (a GET each, on a worker thread).
 */
public final class Callbacks {
    /** Drops every event: set on requests whose answer nobody waits for any more. */
    public static final RequestCallback EMPTY = new RequestCallback() {
        @Override
        public void onStart(HttpRequest request) {
        }

        @Override
        public void onError(HttpRequest request, int retryCount, String errorMessage) {
        }
    };

    /** The callback a new HttpRequest starts with: it logs failures. */
    public static final RequestCallback defaultCallback = new RequestCallback() {
        @Override
        public void onStart(HttpRequest request) {
        }

        @Override
        public void onError(HttpRequest request, int retryCount, String errorMessage) {
            AdLogger.error("PtgHttp", request.url + " failed: " + errorMessage, null);
        }
    };

    public static void dispatch(String url) {
        track(Collections.singletonList(url), null);
    }

    public static void track(final List<String> urls, final Map<String, String> headers) {
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            if (url == null || url.isEmpty()) {
                continue;
            }
            AdTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                        connection.getResponseCode();
                    } catch (Exception e) {
                        defaultCallback.onError(new HttpRequest(url), 0, e.getMessage());
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }
    }
}
