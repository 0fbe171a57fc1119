package com.velmera.utils;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velmera.common.serialize.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * JSON through Gson, naming each field by its SerializedName when it has one.
 */
public class GsonUtils {
    private static final FieldNamingStrategy NAMES = field -> {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    };

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(NAMES).create();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
