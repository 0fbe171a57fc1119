package com.norvabex.sspsdk.internal;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Opens the SDK's GET connections; null when the URL can't be opened. */
public final class HttpConnector {
    private HttpConnector() {
    }

    public static HttpURLConnection openConnection(int timeoutMs, String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            return connection;
        } catch (Exception e) {
            SdkLogger.error("ssp_http", "open " + url, e);
            return null;
        }
    }
}
