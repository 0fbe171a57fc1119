package com.velmera.utils;

import com.velmera.media.Logger;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraAdapterError;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's event reports (clicks, start-up, auctions, errors), each with the common parameters the
 * configuration supplies. They are written to the SDK log.
 */
public class VelmeraReportUtils {
    private static final String TAG = "VelmeraReport";
    private static final Map<String, Object> commonParams = new HashMap<>();

    /** The configuration's extra map becomes the common parameters of every report. */
    public static synchronized void initParams(Map<String, Object> extra) {
        commonParams.clear();
        if (extra != null) {
            commonParams.putAll(extra);
        }
    }

    public static void adClickData(VelmeraAdInfo adInfo, Map<String, Object> values) {
        report("ad_click", adInfo, values);
    }

    public static void allInit(Map<String, Object> results) {
        report("all_init", null, results);
    }

    public static void allBiding(Object requestInfo, VelmeraAdInfo winner, VelmeraAdapterError error) {
        Map<String, Object> values = new HashMap<>();
        values.put("request", String.valueOf(requestInfo));
        values.put("error", error == null ? "" : error.toString());
        report("all_biding", winner, values);
    }

    public static void adError(VelmeraAdapterError error, Throwable cause) {
        Map<String, Object> values = new HashMap<>();
        values.put("error", String.valueOf(error));
        values.put("cause", cause == null ? "" : cause.toString());
        report("ad_error", null, values);
    }

    private static synchronized void report(String event, VelmeraAdInfo adInfo, Map<String, Object> values) {
        Map<String, Object> all = new HashMap<>(commonParams);
        if (values != null) {
            all.putAll(values);
        }
        if (adInfo != null) {
            all.put("platform", adInfo.getAdPlatform());
            all.put("unit_id", adInfo.getAdUnitId());
        }
        Logger.iInner(TAG, event + " " + all);
    }
}
