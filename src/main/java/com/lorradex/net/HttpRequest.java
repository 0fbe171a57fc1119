package com.lorradex.net;

import com.lorradex.callback.HttpCallback;
import com.lorradex.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A GET request. enqueue sends it in the background and answers on that thread.
 */
public class HttpRequest {
    private static final int TIMEOUT_MILLIS = 10000;

    private final NetworkClient client;
    private String url;

    HttpRequest(NetworkClient client) {
        this.client = client;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void enqueue(final HttpCallback callback) {
        final HttpCall call = new HttpCall(url);
        client.executor.execute(() -> {
            HttpResponse response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(call, e);
                return;
            }
            callback.onResponse(call, response);
        });
    }

    private HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = null;
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                    body = bytes.toString("UTF-8");
                }
            }
            return new HttpResponse(code, body);
        } finally {
            connection.disconnect();
        }
    }
}
