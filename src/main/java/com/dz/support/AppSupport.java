/*
 * Sets up shared app services once per process. init stores the Application with the util library,
 * turns its logging on only for debuggable builds, starts the logger and the key-value cache, and
 * sets initialized so later calls return early. initWithCallback and isDebuggable read the app
 * back from the util library, so they must run after init. Build settings go into a static string
 * map through putConfig and setBuildType.
 */
package com.dz.support;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dz.support.internal.AppLogger;
import com.dz.support.internal.SupportInitializer;
import com.dz.support.mmkv.XCache;

import java.util.HashMap;
import java.util.Map;

public class AppSupport {

    public static final Map<String, String> buildConfig = new HashMap<>();
    public static boolean initialized;

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static void init(Application app) {
        if (initialized) {
            return;
        }
        initInternal(app);
        // Set only after initInternal returns, so a throw there leaves the flag false and a later
        // init call retries the whole setup.
        initialized = true;
    }

    public static void initInternal(Application app) {
        AppLogger.init("");
        initUtilCode(app);
        XCache.Companion.init();
    }

    public static void initDefault() {
        initWithCallback(null);
    }

    public static void initWithCallback(DownloadTaskInfo callback) {
        if (callback != null) {
            callback.prepare();
        }
        SupportInitializer.INSTANCE.init(Utils.getApp(), isDebuggable());
    }

    public static void initUtilCode(Application app) {
        Utils.init(app);
        LogUtils.getConfig()
                .setLogSwitch(isDebuggable())
                .setStackDeep(1);
    }

    public static boolean isDebuggable() {
        return Utils.getApp().getApplicationInfo() != null
                && (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void putConfig(String field, String value) {
        buildConfig.put(field, value);
    }

    public static void setBuildType(String type) {
        putConfig("BUILD_TYPE", type);
    }
}
