package com.oblatix.ezvizlog;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversion shared by the log and the SDK.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
