/*
 * Adapts the device and app data held by the DeviceInfo2 and AppInfo2 singletons to
 * SDKHelperInterface, and keeps AppInfo2's installed-app arrays current. The getters only
 * delegate. addInstalledApp and removeInstalledApp replace installedAppCodes or installedApps with
 * new arrays and then call onInstalledAppsChanged. setImportantList supplies the serverAppList set
 * that addInstalledApp checks for packages without a code. One shared instance is reached through
 * getInstance.
 */
package com.oblatix.ads.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.api.SDKHelperInterface;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.stu.appinfo.AppInfo2;
import com.oblatix.ads.stu.appinfo.DeviceInfo2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class DeviceInfoImpl implements SDKHelperInterface {

    @Override
    public int getDevice_type() {
        return DeviceInfo2.getInstance().getDeviceType();
    }

    @Override
    public String getBrand() {
        return DeviceInfo2.getInstance().getBrand();
    }

    @Override
    public String getOsv() {
        return DeviceInfo2.getInstance().getOsVersion();
    }

    @Override
    public int getOs() {
        // fixed OS type code
        return 2;
    }

    @Override
    public String getUa() {
        return DeviceInfo2.getInstance().getUserAgent();
    }

    @Override
    public String getM0r() {
        return DeviceInfo2.getInstance().getImei();
    }

    @Override
    public String getM1r() {
        return DeviceInfo2.getInstance().getAndroidId();
    }

    @Override
    public String getM2r() {
        return DeviceInfo2.getInstance().getOaid();
    }


    @Override
    public String getAppVersion() {
        return AppInfo2.getInstance().getVersionName();
    }

    @Override
    public String getPackageName() {
        return AppInfo2.getInstance().getPackageName2();
    }

    @Override
    public void addInstalledApp(String str) {
        AppInfo2 appInfo = AppInfo2.getInstance();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            // apps with a known code are tracked by that code, others only if the server lists them
            String code = AppInfo2.packageCodes.get(str);
            if (code != null) {
                String[] installedCodes = appInfo.installedAppCodes;
                // Existing codes are searched first so each code is stored at most once; a repeat
                // returns without calling onInstalledAppsChanged.
                if (installedCodes != null) {
                    for (String installed : installedCodes) {
                        if (code.equals(installed)) {
                            return;
                        }
                    }
                }
                // The array is replaced rather than resized: with installedAppCodes ["a","b"] and
                // code "c", size is 2, updated has length 3 and updated[2] is "c"; a null array
                // gives size 0 and a one-element array.
                int size = installedCodes == null ? 0 : installedCodes.length;
                String[] updated = new String[size + 1];
                if (installedCodes != null) {
                    System.arraycopy(installedCodes, 0, updated, 0, installedCodes.length);
                }
                updated[size] = code;
                appInfo.installedAppCodes = updated;
            } else {
                Set<String> serverApps = appInfo.serverAppList;
                // A package with no code is recorded only when setImportantList has supplied a set
                // containing it; before any set arrives, nothing is recorded.
                if (serverApps == null || !serverApps.contains(str)) {
                    return;
                }
                String[] installedApps = appInfo.installedApps;
                if (installedApps != null) {
                    for (String installed : installedApps) {
                        if (str.equals(installed)) {
                            return;
                        }
                    }
                }
                int size = installedApps == null ? 0 : installedApps.length;
                String[] updated = new String[size + 1];
                if (installedApps != null) {
                    System.arraycopy(installedApps, 0, updated, 0, installedApps.length);
                }
                updated[size] = str;
                appInfo.installedApps = updated;
            }
            // Reached only after one of the branches appended an entry, since every other path
            // returns earlier.
            appInfo.onInstalledAppsChanged();
        } catch (Exception e) {
            // Exceptions are passed to Timber.e and not rethrown, so callers never see a failure.
            Timber.e(e);
        }
    }

    @Override
    public void removeInstalledApp(String str) {
        AppInfo2 appInfo = AppInfo2.getInstance();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            boolean changed;
            List<String> apps;
            // Both arrays are checked because a package may be tracked by name, by code, or both;
            // only the first matching name is removed, as List.remove(Object) drops a single
            // occurrence.
            if (appInfo.installedApps != null
                    && (apps = new ArrayList<>(Arrays.asList(appInfo.installedApps))).remove(str)) {
                appInfo.installedApps = apps.toArray(new String[0]);
                changed = true;
            } else {
                changed = false;
            }
            String code = AppInfo2.packageCodes.get(str);
            if (code != null && appInfo.installedAppCodes != null) {
                // Every entry equal to the code is dropped; installedAppCodes is replaced with a
                // new array even when nothing matched, but changed then keeps its earlier value.
                List<String> remaining = new ArrayList<>();
                for (String installed : appInfo.installedAppCodes) {
                    if (!installed.equals(code)) {
                        remaining.add(installed);
                    } else {
                        changed = true;
                    }
                }
                appInfo.installedAppCodes = remaining.toArray(new String[0]);
            }
            // Listeners are notified only when at least one entry was actually removed.
            if (changed) {
                appInfo.onInstalledAppsChanged();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void setImportantList(Set<String> importantList) {
        AppInfo2 appInfo = AppInfo2.getInstance();
        try {
            // The given set itself is stored, not a copy, and it takes effect for addInstalledApp
            // before the preferences write, so a failed write still leaves the in-memory list
            // updated.
            appInfo.serverAppList = importantList;
            Context context = StarsCoreSdk.getInstance().getContext();
            try {
                // Saved in the private "SA" preferences file under "server_app_list"; apply()
                // queues the disk write asynchronously instead of blocking the caller.
                SharedPreferences.Editor editor = context.getSharedPreferences("SA", Context.MODE_PRIVATE).edit();
                editor.putStringSet("server_app_list", importantList);
                editor.apply();
            } catch (Exception e) {
                Timber.e(e);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * The holder class defers creating the instance until getInstance first runs; JVM class
     * initialisation makes that creation happen once, even under concurrent calls.
     */
    private static class DeviceInfoHolder {
        private static final DeviceInfoImpl INSTANCE = new DeviceInfoImpl();
    }

    public static DeviceInfoImpl getInstance() {
        return DeviceInfoHolder.INSTANCE;
    }

    private DeviceInfoImpl() {

    }
}
