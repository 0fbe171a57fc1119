package com.norvabex.sspsdk.internal;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Text pieces from JSON: lists, joins, and placeholder replacement. */
public final class JsonUtils2 {
    private JsonUtils2() {
    }

    public static ArrayList<String> toList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /** Joins the pieces with the separator and appends the suffix. */
    public static String join(List<?> items, String separator, String suffix) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.append(suffix).toString();
    }

    /** Joins the pieces into one text and replaces each placeholder by its value. */
    public static String format(List<?> items, Map<String, String> replace) {
        String text = join(items, "", "");
        for (Map.Entry<String, String> entry : replace.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }
}
