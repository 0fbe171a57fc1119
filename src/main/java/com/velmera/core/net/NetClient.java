package com.velmera.core.net;

import com.google.gson.reflect.TypeToken;
import com.velmera.NetCallback;
import com.velmera.common.utils.ThreadUtils;
import com.velmera.media.model.BaseBean;
import com.velmera.media.model.config.ConfigBean;
import com.velmera.utils.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Talks to the ad server. Its address is a setting the host passes at init; with none set,
 * every request fails with -1. Requests post JSON and run on the SDK's worker thread.
 */
public class NetClient {
    static final String CONFIG_PATH = "/config";
    private static final String CONNECT_TIMEOUT_KEY = "net_timeout";

    private static volatile String serverUrl;
    private static volatile int timeoutMillis = 10000;

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    /** The configuration may set the request timeout in milliseconds ("net_timeout"). */
    public static void updateConfig(Map<String, Object> extra) {
        if (extra != null && extra.get(CONNECT_TIMEOUT_KEY) instanceof Number) {
            timeoutMillis = ((Number) extra.get(CONNECT_TIMEOUT_KEY)).intValue();
        }
    }

    public static void requestConfig(Map<String, Object> params, NetCallback<BaseBean<ConfigBean>> callback) {
        ThreadUtils.execute("NetClient", () -> {
            String base = serverUrl;
            if (base == null || base.isEmpty()) {
                callback.onFailure(-1, "no ad server configured");
                return;
            }
            BaseBean<ConfigBean> response;
            try {
                String body = post(base + CONFIG_PATH, GsonUtils.toJson(params));
                response = GsonUtils.fromJson(body, new TypeToken<BaseBean<ConfigBean>>() {
                }.getType());
            } catch (Exception e) {
                callback.onFailure(-1, e.getMessage());
                return;
            }
            callback.onSuccess(response);
        });
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
