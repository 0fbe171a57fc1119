package com.velmera.utils;

/**
 * Small value checks shared by the adapters.
 */
public class VelmeraUtils {
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** A number is truncated, a numeric string parsed; anything else gives 0. */
    public static int safeToInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return (int) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
