package com.oblatix.ads.stu.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.oblatix.ads.core.StarsCoreSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The host app part ("app") of the Stars SDK's bid request, with the installed apps the SDK
 * reports: apps with a known code by that code, the others only when the server lists them.
 */
public class AppInfo2 {

    private static final AppInfo2 INSTANCE = new AppInfo2();

    /** Package name to app code of the apps the SDK knows by code (none are known in this build). */
    public static final Map<String, String> packageCodes = new HashMap<>();

    public String[] installedAppCodes;
    public String[] installedApps;
    public Set<String> serverAppList;
    private JSONObject cachedJson;

    public static AppInfo2 getInstance() {
        return INSTANCE;
    }

    public String getPackageName2() {
        Context context = StarsCoreSdk.getInstance().getContext();
        return context == null ? "" : context.getPackageName();
    }

    public String getVersionName() {
        Context context = StarsCoreSdk.getInstance().getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The installed apps changed: the next request describes the new list. */
    public synchronized void onInstalledAppsChanged() {
        cachedJson = null;
    }

    public synchronized JSONObject toJson() {
        if (cachedJson == null) {
            JSONObject json = new JSONObject();
            try {
                json.put("bundle", getPackageName2());
                json.put("ver", getVersionName());
                json.put("codes", toArray(installedAppCodes));
                json.put("apps", toArray(installedApps));
            } catch (JSONException ignored) {
            }
            cachedJson = json;
        }
        return cachedJson;
    }

    private static JSONArray toArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array;
    }
}
