package com.norvabex.sspsdk.internal;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** View positions for click reports, and parsing helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** "x_y" of the view on screen. */
    public static String getViewCoordinate(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0] + "_" + location[1];
    }

    /** "x_y_width_height" of the view on screen. */
    public static String getViewInfo(View view) {
        return getViewCoordinate(view) + "_" + view.getWidth() + "_" + view.getHeight();
    }

    /** The report parameters of a click on the view. */
    public static HashMap<String, Object> buildClickParams(ClickEvent event, View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(ReportKeys.KEY_CLICK_TYPE, event.clickType);
        params.put(ReportKeys.KEY_CLICK_POSITION, event.rawPosition);
        params.put(ReportKeys.KEY_VIEW_COORDINATE, event.viewCoordinate);
        params.put(ReportKeys.KEY_AD_VIEW_RECT, view.getWidth() + "_" + view.getHeight());
        return params;
    }

    /** The current local time, "yyyy-MM-dd HH:mm:ss.SSS". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US)
                .format(new java.util.Date());
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int[] toIntArray(JSONArray array) {
        if (array == null) {
            return new int[0];
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optInt(i);
        }
        return values;
    }

    public static HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        }
        return map;
    }
}
