/*
 * Response bean with a meta block (code, message and a moreInfo map), paging data, a raw body and
 * an HTTP status initialised to -1. Meta's helpers look up moreInfo entries and give null or 0
 * when the map or key is missing.
 */
package com.oblatix.adsdk.http.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class BaseRespV3 {
    public Meta meta;
    public Page page;
    public String body;
    public int httpCode = -1;

    public static class Meta {
        public int code;
        public String message;
        public Map<String, String> moreInfo;

        public String getMoreInfoString(String key) {
            if (moreInfo == null) {
                return null;
            }
            return moreInfo.get(key);
        }

        /**
         * Empty or non-numeric values give 0, and a parse failure also prints a stack trace, so 0
         * cannot be told apart from a missing key.
         */
        public int getMoreInfoInt(String key) {
            String value = getMoreInfoString(key);
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            return 0;
        }
    }

    public static class Page {
        public int totalResults;
        public int offset;
        public int limit;
        public boolean hasNext;
    }
}
