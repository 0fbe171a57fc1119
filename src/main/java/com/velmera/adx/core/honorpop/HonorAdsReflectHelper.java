/*
 * Drives an optional conversion toolkit entirely through reflection, so the SDK runs whether or
 * not that toolkit is on the classpath. Each call looks up the toolkit class by name and fetches
 * its singleton through a static get(). It then initializes the singleton with a Context, starts a
 * deep link through its start object, or forwards tracking URL lists to a method of its report
 * object. Every failure, a missing class included, is caught as Throwable and only logged.
 */
package com.velmera.adx.core.honorpop;

import android.content.Context;

import com.velmera.adx.util.LogUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 荣耀SDK
 */
public class HonorAdsReflectHelper {

    private static final String TOOLKIT_CLASS = "com.hihonor.adsdk.adsconversiontools.HnAdsToolKit";

    public static void init(Context context) {
        try {
            LogUtils.d("honorSdk init start");
            Class<?> adsToolKitClz = Class.forName(TOOLKIT_CLASS);
            Method getMethod = adsToolKitClz.getDeclaredMethod("get");
            // Passing null as the receiver invokes the static get(), which yields the singleton.
            Object adsToolsKit = getMethod.invoke(null);
            // getDeclaredMethod finds only methods declared on this class itself, while the
            // getMethod used elsewhere also finds inherited public ones.
            Method initMethod = adsToolKitClz.getDeclaredMethod("init", Context.class);
            initMethod.invoke(adsToolsKit, context);
            LogUtils.d("honorSdk init end");
        } catch (Throwable e) {
            LogUtils.i(e);
        }
    }

    public static void onImpress(List<String> impressionUrls) {
        if (impressionUrls == null) {
            return;
        }
        LogUtils.d("honorSdk onImpress : " + impressionUrls);
        // The method name is passed as a string and matched case-sensitively against the methods
        // of the report object.
        invokeTracking("onImpress", impressionUrls);
    }

    public static void onClick(List<String> clickUrls) {
        if (clickUrls == null) {
            return;
        }
        LogUtils.d("honorSdk onClick : " + clickUrls);
        invokeTracking("onclick", clickUrls);
    }

    public static void onStartDeepLink(List<String> deeplinkUrls) {
        if (deeplinkUrls == null) {
            return;
        }
        LogUtils.d("honorSdk onStartDeepLink : " + deeplinkUrls);
        invokeTracking("onstartDeeplink", deeplinkUrls);
    }

    public static void startDeeplink(String deeplink, String dpTicket) {
        LogUtils.d("honorSdk startDeeplink : " + deeplink + ", " + dpTicket);
        try {
            Class<?> aClass = Class.forName(TOOLKIT_CLASS);
            Method getMethod = aClass.getMethod("get");
            Object hnAdsToolKit = getMethod.invoke(null);
            Method getStartMethod = aClass.getMethod("getStart");
            Object hnCWStart = getStartMethod.invoke(hnAdsToolKit);
            // Without a start object the deep link is skipped silently.
            if (hnCWStart == null) {
                return;
            }
            // The method is looked up on the runtime class of the returned object, so its declared
            // type never needs to be known here.
            Method startDeeplinkMethod = hnCWStart.getClass().getMethod("startDeeplink", String.class, String.class);
            startDeeplinkMethod.invoke(hnCWStart, deeplink, dpTicket);
        } catch (Throwable e) {
            LogUtils.i(e);
        }
    }

    private static void invokeTracking(String methodName, List<String> urls) {
        // Empty lists are dropped here; the public methods check only for null.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        try {
            Class<?> aClass = Class.forName(TOOLKIT_CLASS);
            Method getMethod = aClass.getMethod("get");
            Object adsConversionTool = getMethod.invoke(null);
            Method getReportMethod = aClass.getMethod("getReport");
            Object hnCWReport = getReportMethod.invoke(adsConversionTool);
            if (hnCWReport == null) {
                return;
            }
            // The target must take a single List parameter; a name with no match throws
            // NoSuchMethodException, which the catch below logs.
            Method targetMethod = hnCWReport.getClass().getMethod(methodName, List.class);
            targetMethod.invoke(hnCWReport, urls);
        } catch (Throwable e) {
            LogUtils.i(e);
        }
    }
}
