/*
 * Collects device, network, screen, battery and identifier values into JSON objects for callers of
 * the shared instance. Most getters read a value once, store it in a field and return the stored
 * copy afterwards. An empty string or zero counts as "not yet known", so a failed or empty read is
 * tried again on the next call. The identifier getters check the SDK privacy settings first; those
 * settings can forbid reading from the system and can also supply values directly. buildFullReport
 * calls getAndroidId and getOaid before getGuid, because the GUID is derived from the fields those
 * calls fill.
 */
package com.oblatix.ads.stu.appinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.system.Os;
import android.system.StructStat;
import android.system.StructTimespec;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.api.PrivacyConfig;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.HashUtils;
import com.oblatix.adsdk.util.RomUtils;
import com.oblatix.oaid.DeviceID;
import com.oblatix.oaid.IGetter;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds the cached values as public fields and lets every getter write the field it returns. The
 * instance fields belong to each object, but the screen fields are static and shared.
 */
public class DeviceInfo2 {

    public String compileTime;
    public String appStoreVersion;
    public String hmsVersion;
    /**
     * Volatile because a runnable on the main thread writes it while calls from other threads read
     * it.
     */
    public volatile String userAgent;
    public String osVersion;
    public String brand;
    public String model;
    public String imei;
    public String imeiHash;
    public String androidId;
    public String androidIdHash;
    public String oaid;
    public String oaidHash;
    public String storageMark;
    public String storageMarkHash;
    /**
     * Volatile so the unlocked first check in getGuid sees a value that another thread published
     * inside the lock.
     */
    public volatile String guid;
    public String bootId;
    public String updateMark;
    /**
     * 0 means unknown; getConnType returns any non-zero value it finds here without querying
     * again.
     */
    public int connType;
    /**
     * 0 means unknown or unmatched; getCarrier queries the operator only while this is 0.
     */
    public int carrierType;
    public float batteryPct;
    public boolean isCharging;
    public String chargingType;
    /**
     * Static pixel sizes cached by buildFullReport; 0 means not yet read or failed, so the next
     * report tries again.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static int dpi;
    /**
     * Static pixels-per-inch cache filled by getPpi; a value of 0 makes it compute again.
     */
    public static int ppi;
    /**
     * Guards creation and storage of the GUID so that concurrent first calls produce one value.
     */
    public final Object lock = new Object();

    /**
     * Holder idiom: the instance is built when this nested class is first loaded, which happens on
     * the first getInstance call. JVM class initialisation makes that creation happen once across
     * threads.
     */
    public static class SingletonHolder {
        public static final DeviceInfo2 instance = new DeviceInfo2();
    }

    public static DeviceInfo2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Assembles top-level keys for system, screen, network and identifier values, a nested
     * "detail" object with build time and package versions, and a nested "battery" object. A JSON
     * error in the outer try stops adding keys but still returns the partial object. An error
     * inside the inner try drops only the remaining detail and battery keys.
     */
    public JSONObject buildFullReport(boolean z) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ua", getUserAgent());
            jSONObject.put("os", 2);
            jSONObject.put("osv", getOsVersion());
            jSONObject.put("device_type", getDeviceType());
            // Width, height and dpi are each read only while their static field is 0, and a
            // failure resets the field to 0 so the next report retries. Example: a 1080 by 2400
            // display gives sw 1080 and sh 2400, which later reports reuse.
            if (screenWidth == 0) {
                try {
                    android.view.WindowManager windowManager = (android.view.WindowManager) StarsCoreSdk.getInstance().getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
                    android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    screenWidth = displayMetrics.widthPixels;
                } catch (Exception e) {
                    Timber.e(e);
                    screenWidth = 0;
                }
            }
            jSONObject.put("sw", screenWidth);
            if (screenHeight == 0) {
                try {
                    android.view.WindowManager windowManager2 = (android.view.WindowManager) StarsCoreSdk.getInstance().getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
                    android.util.DisplayMetrics displayMetrics2 = new android.util.DisplayMetrics();
                    windowManager2.getDefaultDisplay().getMetrics(displayMetrics2);
                    screenHeight = displayMetrics2.heightPixels;
                } catch (Exception e2) {
                    Timber.e(e2);
                    screenHeight = 0;
                }
            }
            jSONObject.put("sh", screenHeight);
            if (dpi == 0) {
                try {
                    android.view.WindowManager windowManager3 = (android.view.WindowManager) StarsCoreSdk.getInstance().getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
                    android.util.DisplayMetrics displayMetrics3 = new android.util.DisplayMetrics();
                    windowManager3.getDefaultDisplay().getMetrics(displayMetrics3);
                    dpi = displayMetrics3.densityDpi;
                } catch (Exception e3) {
                    Timber.e(e3);
                    dpi = 0;
                }
            }
            jSONObject.put("dpi", dpi);
            jSONObject.put("ppi", getPpi());
            jSONObject.put("conn_type", getConnType());
            jSONObject.put("carrier", getCarrier());
            jSONObject.put("brand", getBrand());
            jSONObject.put("model", getModel());
            jSONObject.put("m0r", getImei());
            jSONObject.put("m0e", getImeiHash());
            jSONObject.put("m1r", getAndroidId());
            jSONObject.put("m1e", getAndroidIdHash());
            jSONObject.put("m2r", getOaid());
            jSONObject.put("m2e", getOaidHash());
            storageMark = "";
            jSONObject.put("m4r", storageMark);
            try {
                // The hash is computed at most once, and only when the mark is non-empty;
                // otherwise the stored hash is written as it stands.
                if (TextUtils.isEmpty(storageMarkHash) && !TextUtils.isEmpty(storageMark)) {
                    storageMarkHash = HashUtils.calculateHash(storageMark, "MD5");
                }
            } catch (Exception e6) {
                storageMarkHash = "";
            }
            jSONObject.put("m4e", storageMarkHash);
            // Runs after getAndroidId and getOaid above, so the derivation inside getGuid sees the
            // fields those calls just filled.
            jSONObject.put("m8r", getGuid());
            jSONObject.put("boot_mark", getBootId());
            jSONObject.put("update_mark", getUpdateMark());
            JSONObject jSONObject2 = new JSONObject();
            try {
                try {
                    if (TextUtils.isEmpty(compileTime)) {
                        // Build.TIME is in milliseconds, so dividing by 1000 gives whole seconds,
                        // e.g. 1700000000123 becomes "1700000000".
                        compileTime = String.valueOf(android.os.Build.TIME / 1000);
                    }
                } catch (Exception e7) {
                    compileTime = "";
                }
                jSONObject2.put("compile_time", compileTime);
                jSONObject2.put("ag_ver", getAppStoreVersion());
                try {
                    if (TextUtils.isEmpty(hmsVersion)) {
                        // Gives the version code of the named package, or "" when it is not
                        // installed; an empty result is looked up again on the next report.
                        hmsVersion = getPackageVersion("com.huawei.hwid");
                    }
                } catch (Exception e8) {
                    hmsVersion = "";
                }
                jSONObject2.put("hms_ver", hmsVersion);
                jSONObject.put("detail", jSONObject2);
                jSONObject.put("battery", getBatteryInfo());
            } catch (Exception e4) {
                Timber.e(e4);
            }
        } catch (Exception e5) {
            Timber.e(e5);
        }
        return jSONObject;
    }

    /**
     * Classifies in a fixed order: 3 when any of the three TV-related features is present, 1 for a
     * tablet, 2 when telephony is present, else 0, which is also the result on error. The tablet
     * test runs before the telephony test, so a large-screen tablet with telephony still reports
     * 1.
     */
    public int getDeviceType() {
        try {
            android.content.pm.PackageManager packageManager = StarsCoreSdk.getInstance().getContext().getPackageManager();
            if (packageManager.hasSystemFeature("android.software.leanback") ||
                    packageManager.hasSystemFeature("android.hardware.type.television") ||
                    packageManager.hasSystemFeature("android.software.leanback_only")) {
                return 3;
            }
            boolean isTablet = false;
            try {
                // Masking screenLayout with 15 keeps the size bits; 3 and 4 are the large and
                // extra-large size buckets.
                int sizeBucket = StarsCoreSdk.getInstance().getContext().getResources().getConfiguration().screenLayout & 15;
                isTablet = sizeBucket == 3 || sizeBucket == 4;
                android.util.DisplayMetrics displayMetrics = StarsCoreSdk.getInstance().getContext().getResources().getDisplayMetrics();
                // Density times 160 gives dots per inch, e.g. density 2.0 gives 320; a tablet also
                // needs at least 160.
                float densityDpi = displayMetrics.density * 160.0f;
                isTablet = isTablet && densityDpi >= 160.0f;
            } catch (Exception e) {
                Timber.e(e);
                isTablet = false;
            }
            if (isTablet) {
                return 1;
            }
            if (packageManager.hasSystemFeature("android.hardware.telephony")) {
                return 2;
            }
        } catch (Exception e2) {
            Timber.e(e2);
        }
        return 0;
    }

    /**
     * When reading is allowed, a value supplied in the privacy settings wins, then the cached
     * field, then Settings.Secure. When reading is not allowed, only the supplied value is used,
     * else "". A supplied value replaces the cache on every call.
     */
    public String getAndroidId() {
        PrivacyConfig privacyConfig = StarsCoreSdk.getInstance().getPrivacyConfig();
        if (privacyConfig.isCanUseAndroidId()) {
            try {
                if (!TextUtils.isEmpty(privacyConfig.getAndroidId())) {
                    androidId = privacyConfig.getAndroidId();
                } else if (TextUtils.isEmpty(androidId)) {
                    try {
                        String string = Settings.Secure.getString(StarsCoreSdk.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                        // Some devices report this fixed value instead of a real id
                        androidId = string == null || "9774d56d682e549c".equals(string) ? "" : string;
                    } catch (Exception unused) {
                        androidId = "";
                    }
                }
            } catch (Exception unused2) {
                androidId = "";
            }
        } else if (!TextUtils.isEmpty(privacyConfig.getAndroidId())) {
            androidId = privacyConfig.getAndroidId();
        } else {
            androidId = "";
        }
        return androidId;
    }

    /**
     * When reading is not allowed, returns only the supplied value or "". When it is allowed, the
     * order is: a supplied value (cached and stored), then the cached field, then the "oaid" key
     * in the "SA" preferences, then an asynchronous lookup. That lookup returns at once with the
     * field unchanged, usually "". The result lands in the field only when the callback runs, so a
     * later call returns it.
     */
    public String getOaid() {
        try {
            PrivacyConfig privacyConfig = StarsCoreSdk.getInstance().getPrivacyConfig();
            if (!privacyConfig.isCanUseOaid()) {
                oaid = privacyConfig.getOaid();
                if (TextUtils.isEmpty(oaid)) {
                    oaid = "";
                }
            } else if (!TextUtils.isEmpty(privacyConfig.getOaid())) {
                oaid = privacyConfig.getOaid();
                OaidStorage.saveOaid(StarsCoreSdk.getInstance().getContext(), oaid);
            } else if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            } else {
                // The "SA" preferences file is shared with getGuid, which keeps its own "guid" key
                // there.
                oaid = StarsCoreSdk.getInstance().getContext().getSharedPreferences("SA", Context.MODE_PRIVATE).getString("oaid", "");
                if (!TextUtils.isEmpty(oaid)) {
                    return oaid;
                }
                try {
                    // If the OAID module is absent, this throws first, so DeviceID is
                    // never touched and oaid becomes empty.
                    Class.forName("com.oblatix.oaid.DeviceID");
                    DeviceID.getOAID(StarsCoreSdk.getInstance().getContext(), new IGetter() {
                        @Override
                        public void onOAIDGetComplete(String str) {
                            // Keeps an oaid that another path set in the meantime, and stores only
                            // a non-empty result.
                            if (TextUtils.isEmpty(oaid)) {
                                oaid = str;
                                if (!TextUtils.isEmpty(oaid)) {
                                    OaidStorage.saveOaid(StarsCoreSdk.getInstance().getContext(), oaid);
                                }
                            }
                        }

                        @Override
                        public void onOAIDGetError(Exception exc) {
                            // Leaves the field empty, so the next call reads the preferences again
                            // and repeats the lookup.
                            oaid = "";
                        }
                    });
                } catch (Exception unused) {
                    oaid = "";
                }
            }
        } catch (Exception unused2) {
            oaid = "";
        }
        return oaid;
    }

    /**
     * Uses double-checked locking: the unlocked check on the volatile field serves later calls
     * without locking, and the second check inside the lock stops two threads from both creating a
     * value. A stored "guid" preference wins. Otherwise the value is chosen from the fields as
     * they are at that moment, so it depends on getOaid and getAndroidId having run first.
     */
    public String getGuid() {
        try {
            if (!TextUtils.isEmpty(guid)) {
                return guid;
            }
            synchronized (lock) {
                if (!TextUtils.isEmpty(guid)) {
                    return guid;
                }
                try {
                    Context context = StarsCoreSdk.getInstance().getContext();
                    guid = context.getSharedPreferences("SA", Context.MODE_PRIVATE).getString("guid", "");
                    if (TextUtils.isEmpty(guid)) {
                        // Choice order is the oaid unless it appears in INVALID_IDS, then
                        // androidId, then a random UUID. Example: with oaid empty and androidId
                        // "abc123", the GUID becomes "abc123" and is saved.
                        guid = !TextUtils.isEmpty(oaid) && !INVALID_IDS.contains(oaid) ?
                                oaid : 
                                (!TextUtils.isEmpty(androidId) ? androidId : UUID.randomUUID().toString());
                        Context saveContext = StarsCoreSdk.getInstance().getContext();
                        try {
                            SharedPreferences.Editor editor = saveContext.getSharedPreferences("SA", Context.MODE_PRIVATE).edit();
                            editor.putString("guid", guid);
                            // apply writes asynchronously; the field already holds the value, so
                            // this call returns it even before the write completes.
                            editor.apply();
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the preferences clears the field, so the next call
                    // starts over instead of keeping a partial result.
                    guid = "";
                    Timber.e(e, "GUID save failed, clearing memory cache to ensure consistency.");
                }
                return guid;
            }
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Divides the diagonal in pixels by the diagonal in inches: pixel counts divided by xdpi and
     * ydpi give width and height in inches. Example: 1080 by 2400 pixels at 400 dpi on both axes
     * gives 2.7 and 6.0 inches. That is a diagonal of about 6.58 inches against 2631.8 pixels, so
     * ppi is 400. Whenever xdpi equals ydpi, the result equals that dpi.
     */
    public static int getPpi() {
        try {
            if (ppi == 0) {
                android.view.WindowManager windowManager = (android.view.WindowManager) StarsCoreSdk.getInstance().getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
                android.util.DisplayMetrics displayMetrics = new android.util.DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                double widthMM = (double) displayMetrics.widthPixels / (double) displayMetrics.xdpi;
                double heightMM = (double) displayMetrics.heightPixels / (double) displayMetrics.ydpi;
                double screenSizeMM = Math.sqrt(Math.pow(widthMM, 2.0) + Math.pow(heightMM, 2.0));
                double screenSizePixels = Math.sqrt(Math.pow((double) displayMetrics.widthPixels, 2.0) + Math.pow((double) displayMetrics.heightPixels, 2.0));
                // A zero diagonal would divide by zero, so ppi stays 0 and is computed again next
                // time.
                if (screenSizeMM > 0) {
                    ppi = (int) (screenSizePixels / screenSizeMM);
                } else {
                    ppi = 0;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
            ppi = 0;
        }
        return ppi;
    }

    /**
     * Picks one app store package from the first ROM check that matches, then reports its version
     * code. When no check matches, or the store is not installed, the field becomes "" and the
     * lookup runs again on the next call.
     */
    public String getAppStoreVersion() {
        try {
            if (TextUtils.isEmpty(appStoreVersion)) {
                String packageName = null;
                if (RomUtils.isHuaweiRom()) {
                    packageName = "com.huawei.appmarket";
                } else if (RomUtils.isHonorRom()) {
                    packageName = "com.hihonor.appmarket";
                } else if (RomUtils.isVivoRom()) {
                    packageName = "com.bbk.appstore";
                } else if (RomUtils.isMiuiRom()) {
                    packageName = "com.xiaomi.market";
                } else if (RomUtils.isOppoRom()) {
                    // On Android 9 (P) and newer, this vendor's store is looked up under a
                    // different package name than on older versions.
                    packageName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? "com.heytap.market" : "com.oppo.market";
                }
                if (packageName != null) {
                    appStoreVersion = getPackageVersion(packageName);
                }
                if (appStoreVersion == null) {
                    appStoreVersion = "";
                }
            }
        } catch (Exception unused) {
            appStoreVersion = "";
        }
        return appStoreVersion;
    }

    /**
     * Returns versionCode as a decimal string; a package that is not installed makes
     * getPackageInfo throw, which is caught here as "".
     */
    public final String getPackageVersion(String packageName) {
        try {
            return String.valueOf(StarsCoreSdk.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Builds a smaller object with the OS, model and identifier keys of the full report, but
     * without screen, network, GUID or battery data. It uses the same getters and therefore the
     * same caches.
     */
    public JSONObject getBasicInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("os", 2);
            jSONObject.put("osv", getOsVersion());
            jSONObject.put("brand", getBrand());
            jSONObject.put("model", getModel());
            jSONObject.put("m0r", getImei());
            jSONObject.put("m0e", getImeiHash());
            jSONObject.put("m1r", getAndroidId());
            jSONObject.put("m1e", getAndroidIdHash());
            jSONObject.put("m2r", getOaid());
            jSONObject.put("m2e", getOaidHash());
        } catch (Exception e) {
            Timber.e(e);
        }
        return jSONObject;
    }

    public JSONObject getBatteryInfo() {
        JSONObject jSONObject = new JSONObject();
        android.content.IntentFilter intentFilter = new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky battery intent returns the last broadcast
        // without subscribing. A null result means none is available, and the empty object is
        // returned.
        android.content.Intent registerReceiver = StarsCoreSdk.getInstance().getContext().registerReceiver(null, intentFilter);
        if (registerReceiver == null) {
            return jSONObject;
        }
        try {
            int intExtra = registerReceiver.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
            int intExtra2 = registerReceiver.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
            // Percent is level times 100 divided by scale, e.g. level 45 on scale 100 gives 45.0
            // and level 3 on scale 4 gives 75.0.
            batteryPct = (float) (intExtra * 100) / (float) intExtra2;
            int intExtra3 = registerReceiver.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1);
            // A full battery counts as charging, just like one that is actively charging.
            isCharging = intExtra3 == android.os.BatteryManager.BATTERY_STATUS_CHARGING || intExtra3 == android.os.BatteryManager.BATTERY_STATUS_FULL;
            int intExtra4 = registerReceiver.getIntExtra(android.os.BatteryManager.EXTRA_PLUGGED, -1);
            // Starts as "Unknown", so an unplugged or unrecognised plug type keeps that label.
            chargingType = "Unknown";
            if (intExtra4 == android.os.BatteryManager.BATTERY_PLUGGED_USB) {
                chargingType = "USB";
            } else if (intExtra4 == android.os.BatteryManager.BATTERY_PLUGGED_AC) {
                chargingType = "AC";
            } else if (intExtra4 == android.os.BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                chargingType = "Wireless";
            }
            jSONObject.put("batteryPct", batteryPct);
            jSONObject.put("isCharging", isCharging);
            jSONObject.put("chargingType", chargingType);
        } catch (Exception e) {
            Timber.e(e);
        }
        return jSONObject;
    }

    /**
     * Reads the kernel boot id once and keeps it. If the file does not exist, the field is
     * returned unchanged, which is null on first use.
     */
    public String getBootId() {
        if (!TextUtils.isEmpty(bootId)) {
            return bootId;
        }
        try {
            File file = new File("/proc/sys/kernel/random/boot_id");
            if (!file.exists()) {
                return bootId;
            }
            FileInputStream fIn0 = null;
            try {
                fIn0 = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fIn0));
                // A file with no lines gives null here, whose trim throws; the outer Throwable
                // handler then sets the field to "".
                bootId = reader.readLine().trim();
                try {
                    // Keeps at most the first 36 characters, the length of a UUID in its text
                    // form.
                    bootId = bootId.substring(0, 36);
                } catch (Throwable ignored) {
                    // a shorter id is kept as read
                }
            } catch (IOException e) {
                // a failed read leaves the cached value as it was
            } finally {
                if (fIn0 != null) {
                    try {
                        // A failure to close discards the id that was just read.
                        fIn0.close();
                    } catch (IOException e) {
                        bootId = "";
                    }
                }
            }
        } catch (Throwable t) {
            bootId = "";
        }
        return bootId;
    }

    /**
     * Build.BRAND is read once; getModel and getOsVersion below cache their Build constants the
     * same way.
     */
    public String getBrand() {
        try {
            if (TextUtils.isEmpty(brand)) {
                brand = Build.BRAND;
            }
        } catch (Exception unused) {
            brand = "";
        }
        return brand;
    }

    /**
     * Maps the uppercased operator name to a code by substring tests in a fixed order: 1, 2, 3, 4,
     * else 0. Because earlier groups are tested first and short substrings count, e.g. "ACT NET"
     * matches nothing in the first two groups but contains "CT", so it yields 3. Only a non-zero
     * result is cached.
     */
    public int getCarrier() {
        try {
            if (carrierType != 0) {
                return carrierType;
            }
            android.telephony.TelephonyManager telephonyManager = (android.telephony.TelephonyManager) StarsCoreSdk.getInstance().getContext().getSystemService(android.content.Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return carrierType;
            }
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            if (networkOperatorName != null && !networkOperatorName.isEmpty()) {
                String upperCase = networkOperatorName.toUpperCase();
                if (upperCase.contains("移动") || upperCase.contains("CHINA MOBILE") || upperCase.contains("CMCC") || upperCase.contains("CM")) {
                    carrierType = 1;
                } else if (upperCase.contains("联通") || upperCase.contains("CHINA UNICOM") || upperCase.contains("CU") || upperCase.contains("CUN")) {
                    carrierType = 2;
                } else if (upperCase.contains("电信") || upperCase.contains("CHINA TELECOM") || upperCase.contains("CHN-CT") || upperCase.contains("CT")) {
                    carrierType = 3;
                } else if (upperCase.contains("铁通") || upperCase.contains("CHINA TIETONG") || upperCase.contains("TIETONG")) {
                    carrierType = 4;
                }
            }
            return carrierType;
        } catch (Exception unused) {
            carrierType = 0;
            return carrierType;
        }
    }

    /**
     * A cached non-zero type is returned without asking again. Wi-Fi returns 1 without storing it.
     * Mobile subtypes map to 2, 3, 4 or 5 by generation group and are stored. Other subtypes, and
     * the case with no active network, give 0.
     */
    public int getConnType() {
        if (connType != 0) {
            return connType;
        }
        try {
            android.net.ConnectivityManager connectivityManager = (android.net.ConnectivityManager) StarsCoreSdk.getInstance().getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                connType = 0;
                return 0;
            }
            android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return connType;
            }
            if (activeNetworkInfo.getType() == android.net.ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            if (activeNetworkInfo.getType() == android.net.ConnectivityManager.TYPE_MOBILE) {
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        connType = 2;
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        connType = 3;
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        connType = 4;
                        return 4;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        connType = 5;
                        return 5;
                    default:
                        connType = 0;
                        return 0;
                }
            }
        } catch (Exception unused) {
            connType = 0;
        }
        return connType;
    }

    /**
     * Hashes the imei field as the last getImei call left it. An empty result is computed again
     * next time, while a non-empty hash is kept even if imei later changes.
     */
    public String getImeiHash() {
        try {
            if (TextUtils.isEmpty(imeiHash)) {
                imeiHash = TextUtils.isEmpty(imei) ? "" : com.oblatix.ads.core.util.HashUtils.calculateHash(imei, "MD5");
            }
        } catch (Exception unused) {
            imeiHash = "";
        }
        return imeiHash;
    }

    /**
     * Never reads the hardware: the value comes only from the privacy settings or an earlier
     * cached value. When phone-state use is allowed, a supplied value replaces the cache. When it
     * is not, the supplied value or "" is used.
     */
    public String getImei() {
        PrivacyConfig privacyConfig = StarsCoreSdk.getInstance().getPrivacyConfig();
        if (privacyConfig.isCanUsePhoneState()) {
            try {
                if (!TextUtils.isEmpty(privacyConfig.getDevImei())) {
                    imei = privacyConfig.getDevImei();
                } else {
                    if (!TextUtils.isEmpty(imei)) {
                        return imei;
                    }
                    imei = "";
                }
            } catch (Exception unused) {
                imei = "";
            }
        } else {
            imei = privacyConfig.getDevImei();
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            }
        }
        return imei;
    }

    /**
     * Caches the same way as getImeiHash but over the androidId field, so getAndroidId must have
     * filled that field before a non-empty hash is produced.
     */
    public String getAndroidIdHash() {
        try {
            if (TextUtils.isEmpty(androidIdHash)) {
                androidIdHash = TextUtils.isEmpty(androidId) ? "" : com.oblatix.ads.core.util.HashUtils.calculateHash(androidId, "MD5");
            }
        } catch (Exception unused) {
            androidIdHash = "";
        }
        return androidIdHash;
    }

    /**
     * Caches like getImeiHash. Because getOaid may fill the field later through its callback, an
     * early call returns "" and a later call computes the hash.
     */
    public String getOaidHash() {
        try {
            if (TextUtils.isEmpty(oaidHash)) {
                oaidHash = TextUtils.isEmpty(oaid) ? "" : com.oblatix.ads.core.util.HashUtils.calculateHash(oaid, "MD5");
            }
        } catch (Exception unused) {
            oaidHash = "";
        }
        return oaidHash;
    }

    public String getModel() {
        try {
            if (TextUtils.isEmpty(model)) {
                model = Build.MODEL;
            }
        } catch (Exception unused) {
            model = "";
        }
        return model;
    }

    public String getOsVersion() {
        try {
            if (TextUtils.isEmpty(osVersion)) {
                osVersion = Build.VERSION.RELEASE;
            }
        } catch (Exception unused) {
            osVersion = "";
        }
        return osVersion;
    }

    /**
     * Returns the stored WebView user agent once it is known. Until then, each call posts another
     * lookup and returns the http.agent system property.
     */
    public String getUserAgent() {
        try {
            if (!TextUtils.isEmpty(userAgent)) {
                return userAgent;
            }
            // The WebView user agent has to be read on the main thread; the system agent is returned meanwhile
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // The volatile write makes the value read on the main thread visible to later
                    // calls from any thread.
                    userAgent = WebSettings.getDefaultUserAgent(StarsCoreSdk.getInstance().getContext());
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            return System.getProperty("http.agent");
        } catch (Exception unused) {
            userAgent = "";
        }
        return userAgent;
    }

    /**
     * Formats the last access time of /data/data. On Android 8.1 (O_MR1) and newer it gives
     * "seconds.nanoseconds", e.g. "1700000000.123456789"; on older versions "seconds.0"; below
     * Lollipop "". A successful result is returned without being stored, so each call runs stat
     * again; only a failure writes "" to the field.
     */
    public String getUpdateMark() {
        if (!TextUtils.isEmpty(updateMark)) {
            return updateMark;
        }
        String mark = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StructStat stat = Os.stat("/data/data");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    StructTimespec st_atim = stat.st_atim;
                    return st_atim.tv_sec + "." + st_atim.tv_nsec;
                }
                mark = stat.st_atime + ".0";
            }
            return mark;
        } catch (Throwable unused) {
            updateMark = "";
        }
        return updateMark;
    }

    /**
     * getGuid skips an oaid equal to either entry here and falls back to androidId or a random
     * UUID.
     */
    public static final List<String> INVALID_IDS = new LinkedList<String>() {{
        add("00000000-0000-0000-0000-000000000000");
        add("00000000000000000000000000000000");
    }};
}
