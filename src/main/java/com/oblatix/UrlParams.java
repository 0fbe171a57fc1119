/*
 * URL helpers: read a VideoData's URL, and append query parameters whose values are encoded with
 * AdCrypto.encode.
 */
package com.oblatix;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class UrlParams {

    public static String getUrl(VideoData data) {
        // Null data gives an empty string, not null.
        return data != null ? data.url : "";
    }

    public static String appendParams(String baseUrl, HashMap<String, String> params) {
        if (TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        if (!baseUrl.contains("?")) {
            baseUrl = StringConcat.concat(baseUrl, "?");
        }
        // 去掉 baseUrl 结尾的 &
        if (baseUrl.endsWith("&")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
        }
        StringBuilder builder = new StringBuilder(baseUrl);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append("&");
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(AdCrypto.encode(entry.getValue()));
        }
        return builder.toString();
    }
}
