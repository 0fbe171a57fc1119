/*
 * Collects device, system and app-store facts into one JSON object, encrypts it with a key derived
 * from a fixed string, and returns the base64 ciphertext, or "" on any failure.
 * buildSdkInfoFallback drives the whole flow: it fills the top-level fields through small helpers,
 * nests the block built by buildCaidPro, normalizes slashes, then hands the text to adxEncrypt.
 * Every helper catches its own errors and substitutes "", 0 or false, so a missing Context or a
 * refused service blanks one field without aborting the report.
 */
package com.velmera.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velmera.common.device.oaid.sm.oaid.DeviceIdentifier;
import com.velmera.media.Logger;
import com.velmera.sdk.VelmeraSdkConfiguration;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ADX SDK 信息上报兜底实现 — 不依赖 Adx 业务包。
 *
 * <p>采集设备字段拼成 JSON，用 SHA-256 派生的 AES 密钥加密后以 base64 输出。</p>
 *
 * <p>加密算法名以 base64 形式存储。</p>
 */
public class AdxSdkInfoFallback {

    /**
     * Log tag shared by every error path in this class.
     */
    public static final String TAG_SDK_INFO = "VelmeraSdkInfo";

    /** 派生 AES 密钥所用的原始字符串 */
    private static final String ADX_ENC_KEY = "YOUR_ADX_ENC_KEY";
    private static final String ADX_CIPHER_ALGO_B64 = "QUVTL0VDQi9QS0NTNVBhZGRpbmc=";

    /** 占位版本号 */
    private static final String TEMP_VERSION = "1.0.0";

    /**
     * Holds only static helpers, so it cannot be instantiated.
     */
    private AdxSdkInfoFallback() { }

    public static String buildSdkInfoFallback() {
        Application app = null;
        // app may stay null; helpers taking a Context then return their empty defaults instead of
        // throwing.
        try { app = VelmeraSdkConfiguration.getApplication(); } catch (Throwable ignored) { }
        try {
            JSONObject obj = new JSONObject();
            obj.put("is_velmera_sdk_info", "1");
            obj.put("oaid", safeOaid(app));
            obj.put("sdk_version", "2.0.26");
            obj.put("sdk_version_code", String.valueOf(26061500));
            obj.put("boot_time", SystemClock.elapsedRealtime());
            obj.put("temp_version", TEMP_VERSION);

            obj.put("rom_version", getRomVersion());
            // Both this field and store_vc are filled by the same call, so they carry the same
            // value.
            obj.put("app_store_version", getStoreVersionCode(app));
            obj.put("supper_twist", isTwistSupport(app));
            obj.put("store_vc", getStoreVersionCode(app));

            // 华为专属字段
            String versionName = getVersionCode(app, "com.huawei.hwid");
            // The extra pair of fields is added only when the first package is installed, because
            // getVersionCode returns "" for a missing package.
            if (!TextUtils.isEmpty(versionName)) {
                obj.put("hms_core_version", versionName);
                String ver = getVersionCode(app, "com.huawei.appmarket");
                obj.put("huawei_ag_version", ver == null ? "" : ver);
            }

            obj.put("apps", new JSONArray());
            obj.put("caidpro", buildCaidPro(app));

            // Makes every slash escaped exactly once, whether or not JSONObject already escaped
            // it: "a\/b/c" first becomes "a/b/c", then "a\/b\/c".
            String json = obj.toString().replace("\\/", "/").replace("/", "\\/");
            String enc = adxEncrypt(json);
            return enc == null ? "" : enc;
        } catch (Throwable e) {
            Logger.e(TAG_SDK_INFO, "buildSdkInfoFallback error", e);
            return "";
        }
    }

    // ----- caidpro -----

    private static JSONObject buildCaidPro(Context ctx) {
        // One try covers all fields, so a failure midway returns the object with only the fields
        // put before it.
        JSONObject cp = new JSONObject();
        try {
            long selfFileTime = getDataDirLastModified();
            long dirTime = safeBuildTime();
            // Wall-clock time minus uptime gives the boot instant in epoch seconds, e.g. now
            // 5,000,000 ms and uptime 2,000,000 ms give 3000.
            long bootInSec = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000L;
            String selfFile = formatTime(selfFileTime);
            String dir = formatTime(dirTime);
            String boot = String.valueOf(bootInSec);
            // Joins three 32-character MD5 hex digests with hyphens into a 98-character value.
            cp.put("media_paid", md5(selfFile) + "-" + md5(dir) + "-" + md5(boot));
            cp.put("bootTimeInSec", boot);
            cp.put("countryCode", java.util.Locale.getDefault().getCountry());
            cp.put("language", java.util.Locale.getDefault().getLanguage());
            cp.put("deviceName", deviceNameMd5(ctx));
            cp.put("model", Build.MODEL == null ? "" : Build.MODEL);
            cp.put("systemVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
            cp.put("machine", Build.DEVICE == null ? "" : Build.DEVICE);
            cp.put("carrierInfo", carrier(ctx));
            cp.put("memory", totalMemory(ctx));
            cp.put("disk", totalStorage());
            cp.put("sysFileTime", dir);
            cp.put("timeZone", timeZoneOffsetSec());
            cp.put("initTime", selfFile);
        } catch (Throwable e) {
            Logger.e(TAG_SDK_INFO, "buildCaidPro error", e);
        }
        return cp;
    }

    private static long safeBuildTime() {
        try { return android.os.Build.TIME; } catch (Throwable e) { return 0L; }
    }

    private static long getDataDirLastModified() {
        try { return Environment.getDataDirectory().lastModified(); }
        catch (Throwable e) { return System.currentTimeMillis(); }
    }

    /**
     * Converts milliseconds to seconds with six decimals; Locale.US keeps a dot separator, so
     * 1234567 gives "1234.567000".
     */
    private static String formatTime(long millis) {
        try {
            return String.format(java.util.Locale.US, "%.6f", millis / 1000.0);
        } catch (Throwable e) { return ""; }
    }

    /**
     * Returns lowercase hex of the MD5 of the text in the default charset; null hashes like "",
     * and failure returns "".
     */
    private static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((s == null ? "" : s).getBytes());
            StringBuilder sb = new StringBuilder();
            // %02x renders a negative byte as its unsigned value, so each byte gives exactly two
            // hex digits.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Throwable e) { return ""; }
    }

    private static String deviceNameMd5(Context ctx) {
        try {
            String name = null;
            // 对应 Settings.Global.DEVICE_NAME
            if (ctx != null) {
                name = Settings.Global.getString(ctx.getContentResolver(), "device_name");
            }
            // An empty or unreadable device-name setting falls back to the model name before
            // hashing.
            if (TextUtils.isEmpty(name)) {
                name = Build.MODEL;
            }
            return md5(name == null ? "" : name);
        } catch (Throwable e) {
            return md5(Build.MODEL == null ? "" : Build.MODEL);
        }
    }

    private static String carrier(Context ctx) {
        if (ctx == null) return "";
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return "";
            // Network operator name, or "" without a Context, service or value.
            String c = tm.getNetworkOperatorName();
            return c == null ? "" : c;
        } catch (Throwable e) { return ""; }
    }

    private static long totalMemory(Context ctx) {
        if (ctx == null) return 0L;
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) return 0L;
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // Total RAM in bytes as reported by the system; 0 when unavailable.
            return mi.totalMem;
        } catch (Throwable e) { return 0L; }
    }

    private static long totalStorage() {
        try {
            // Measures the volume holding the data directory, not external storage.
            StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
            return sf.getTotalBytes();
        } catch (Throwable e) { return 0L; }
    }

    private static String timeZoneOffsetSec() {
        try {
            // Uses the offset at the current instant, so daylight saving is included; UTC+8 gives
            // 28800000 ms, reported as "28800".
            return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
        } catch (Throwable e) { return ""; }
    }

    // ----- oaid / rom / store version / twist -----

    private static String safeOaid(Context ctx) {
        if (ctx == null) return "";
        try {
            String oaid = DeviceIdentifier.getOAID(ctx);
            return oaid == null ? "" : oaid;
        } catch (Throwable e) { return ""; }
    }

    /**
     * Picks a vendor-specific system property from a substring of the manufacturer name,
     * lowercased; an unmatched manufacturer or an empty value falls back to the generic display-id
     * property.
     */
    private static String getRomVersion() {
        try {
            String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
            String key = null;
            if (m.contains("xiaomi") || m.contains("redmi")) key = "ro.miui.ui.version.name";
            else if (m.contains("huawei") || m.contains("honor")) key = "ro.build.version.incremental";
            else if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) key = "ro.build.display.id";
            else if (m.contains("vivo")) key = "ro.vivo.os.version";
            else if (m.contains("samsung")) key = "ro.build.display.id";
            String v = key == null ? null : readSysProp(key);
            if (TextUtils.isEmpty(v)) v = readSysProp("ro.build.display.id");
            return v == null ? "" : v;
        } catch (Throwable e) { return ""; }
    }

    private static String getStoreVersionCode(Context ctx) {
        if (ctx == null) return "";
        try {
            String m = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
            String pkg = null;
            // Branches are checked in order and the first match wins; an unmatched manufacturer
            // yields "".
            if (m.contains("vivo")) pkg = "com.bbk.appstore";
            else if (m.contains("oppo") || m.contains("realme") || m.contains("oneplus")) pkg = "com.oppo.market";
            else if (m.contains("huawei")) pkg = "com.huawei.appmarket";
            else if (m.contains("honor")) pkg = "com.hihonor.appmarket";
            else if (m.contains("xiaomi") || m.contains("redmi")) pkg = "com.xiaomi.market";
            if (pkg == null) return "";
            String vc = getVersionCode(ctx, pkg);
            return vc == null ? "" : vc;
        } catch (Throwable e) { return ""; }
    }

    private static String getVersionCode(Context ctx, String pkg) {
        if (ctx == null || TextUtils.isEmpty(pkg)) return "";
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkg, 0);
            // Reports the numeric version code as a string; a package that is not installed
            // throws, which is caught and turns into "".
            return pi == null ? "" : String.valueOf(pi.versionCode);
        } catch (Throwable e) { return ""; }
    }

    private static String readSysProp(String key) {
        try {
            // SystemProperties is reached by reflection; any lookup or invoke failure yields null
            // so the caller can fall back.
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Object o = sp.getMethod("get", String.class).invoke(null, key);
            return o == null ? null : o.toString();
        } catch (Throwable e) { return null; }
    }

    private static boolean isTwistSupport(Context ctx) {
        if (ctx == null) return false;
        try {
            SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            if (sm == null) return false;
            // True only when a default gyroscope sensor exists.
            return sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
        } catch (Throwable e) { return false; }
    }

    // ----- SHA-256 派生密钥加密 -----

    private static String adxEncrypt(String content) {
        // Empty input returns "" without touching the cipher.
        if (TextUtils.isEmpty(content)) return "";
        try {
            // The cipher transformation is decoded at run time from the base64 constant.
            String algo = Base64Utils.decodeStr(ADX_CIPHER_ALGO_B64);
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] key = md.digest(ADX_ENC_KEY.getBytes(StandardCharsets.UTF_8));
            // The SHA-256 digest is 32 bytes; keeping the first 16 gives a 128-bit AES key.
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
            Cipher cipher = Cipher.getInstance(algo);
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            // The plaintext is encoded with the platform default charset.
            byte[] ct = cipher.doFinal(content.getBytes());
            return Base64Utils.encode(ct);
        } catch (Throwable e) {
            Logger.e(TAG_SDK_INFO, "adxEncrypt error", e);
            return "";
        }
    }
}
