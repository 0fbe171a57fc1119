/*
 * Identifies the device vendor and its system build, then picks the vendor-specific push,
 * quick-app and app-store packages that apply. Build fields are captured once in static fields,
 * and system properties go through getSystemProperty, which tries a getprop shell command, then
 * build.prop under the root directory, then reflection on SystemProperties below API 28. The
 * is...Rom checks combine substrings of the lowercased manufacturer, model and fingerprint with
 * these properties. The check...Device methods add installed-package versions and manifest
 * metadata from PackageManager. Property results are not cached, so each check that uses one may
 * start a process and reread build.prop.
 */
package com.oblatix.adsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * @ClassName: RomUtils
 * @Description: rom工具类
 */
public class RomUtils {
    /**
     * Tag passed to LogUtil for the failures logged below.
     */
    private final static String TAG = "RomUtils";

    /**
     * 当前系统rom厂商
     */
    public final static String manufacturer = Build.MANUFACTURER.toLowerCase();

    /**
     * 当前设备品牌
     */
    public final static String brand = Build.BRAND;

    /**
     * 当前系统指纹
     */
    public final static String fingerPrint = Build.FINGERPRINT.toLowerCase();

    /**
     * 当前设备型号
     */
    public final static String model = Build.MODEL.toLowerCase();

    /**
     * Unlike manufacturer, fingerprint and model, these Build fields keep their original case, so
     * checks on them either compare case-insensitively or use a literal in matching case, as
     * isLenovoRom does with incremental.
     */
    public final static String user = Build.USER;

    public final static String product = Build.PRODUCT;

    public final static String display = Build.DISPLAY;

    public final static String incremental = Build.VERSION.INCREMENTAL;

    /**
     * 小米
     */
    public final static String MANUFACTURER_XIAOMI = "xiaomi";
    /**
     * 华为
     */
    public final static String MANUFACTURER_HUAWEI = "huawei";
    /**
     * 荣耀
     */
    public final static String MANUFACTURER_HONOR = "honor";
    /**
     * 360
     */
    public final static String MANUFACTURER_360 = "360";
    /**
     * 魅族
     */
    public final static String MANUFACTURER_MEIZU = "meizu";

    /**
     * qiku
     */
    public final static String MANUFACTURER_QIKU = "qiku";

    /**
     * Flyme
     */
    public final static String MANUFACTURER_FLYME = "flyme";

    /**
     * oppo
     */
    public final static String MANUFACTURER_OPPO = "oppo";
    /**
     * ONEPLUS
     */
    public final static String MANUFACTURER_ONEPLUS = "oneplus";
    /**
     * VIVO
     */
    public final static String MANUFACTURER_VIVO = "vivo";

    /**
     * 努比亚
     */
    public final static String MANUFACTURER_NUBIA = "nubia";

    /**
     * 中兴
     */
    public final static String MANUFACTURER_ZTE = "zte";

    /**
     * 酷派
     */
    public final static String MANUFACTURER_COOLPAD = "coolpad";

    /**
     * samsung
     */
    public final static String MANUFACTURER_SAMSUNG = "samsung";

    /**
     * smartisan
     */
    public final static String MANUFACTURER_SMARTISAN = "smartisan";

    /**
     * Keys handed to getSystemProperty; in isSmartisanRom, isLetvRom, isMiuiRom and isVivoRom any
     * non-empty value for the key counts as that ROM being present.
     */
    public final static String SYSTEM_VERSION_EMUI = "ro.build.version.emui";
    public final static String SYSTEM_VERSION_LENOVO = "ro.lenovo.lvp.version";
    public final static String SYSTEM_VERSION_LETV = "ro.letv.eui";
    public final static String SYSTEM_VERSION_MEIZU = "ro.meizu.hardware.version";
    public final static String SYSTEM_VERSION_MIUI = "ro.miui.ui.version.name";
    public final static String SYSTEM_VERSION_OPPO = "ro.build.version.opporom";
    public final static String SYSTEM_VERSION_SMARTISAN = "ro.smartisan.version";
    public final static String SYSTEM_VERSION_VIVO = "ro.vivo.os.version";


    /**
     * 是否是国产比较特殊的一些rom
     * @return
     */
    public static boolean isDomesticSpecialRom() {
        // The OR stops at the first true check, but on a device that matches none of them every
        // property-based check runs, and each may start a getprop process; isHonorRom,
        // isSamsungRom, isOneplusRom and isFlymeRom are not part of this set.
        return isMiuiRom() || isHuaweiRom()
                || isMeizuRom() || checkIs360Rom() || isOppoRom() || isVivoRom()
                || isLetvRom() || isZTERom() || isLenovoRom() || isCoolPadRom() || isSmartisanRom();
    }

    public static boolean isSmartisanRom() {
        // Either source is enough: the manufacturer equal to the constant, or any non-empty value
        // for the version property.
        return MANUFACTURER_SMARTISAN.equalsIgnoreCase(manufacturer) || !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_SMARTISAN));
    }

    public static boolean isCoolPadRom() {
        // Returns true when either the model or the fingerprint contains the constant; only when
        // both miss (or are empty) does it return false.
        if (TextUtils.isEmpty(model) || !model.contains(MANUFACTURER_COOLPAD)) {
            if (TextUtils.isEmpty(fingerPrint) || !fingerPrint.contains(MANUFACTURER_COOLPAD)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLenovoRom() {
        // A non-empty fingerprint decides the result on its own; incremental is consulted only
        // when the fingerprint is empty, and it is matched with an uppercase marker because it
        // keeps its original case.
        if (!TextUtils.isEmpty(fingerPrint)) {
            return fingerPrint.contains("vibeui_v2");
        } else {
            if (!TextUtils.isEmpty(incremental)) {
                return incremental.contains("VIBEUI_V2");
            }
        }
        return false;
    }

    public static boolean isZTERom(){
        // A non-empty manufacturer decides alone, even if the fingerprint would match; either of
        // the two constants counts as a substring match.
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_NUBIA) || manufacturer.contains(MANUFACTURER_ZTE);
        }else if(!TextUtils.isEmpty(fingerPrint)){
            return fingerPrint.contains(MANUFACTURER_NUBIA) || fingerPrint.contains(MANUFACTURER_ZTE);
        }
        return false;
    }

    public static boolean isLetvRom() {
        // Pure presence test: any non-empty property value means true.
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_LETV));
    }

    /**
     * 检查是不是魅族设备
     *
     * @return
     */
    public static boolean isMeizuRom() {
        // Matches by substring, not equality, and an empty manufacturer gives false.
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_MEIZU);
        }
        return false;
    }

    public static boolean isHuaweiRom() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_HUAWEI);
        }
        return false;
    }

    public static boolean isHonorRom() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_HONOR);
        }
        return false;
    }

    public static boolean isMiuiRom() {
        return !TextUtils.isEmpty(getSystemProperty(SYSTEM_VERSION_MIUI));
    }

    // 判断是不是360
    public static boolean checkIs360Rom() {
        // Either constant found anywhere in the manufacturer string is a match.
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_QIKU)
                    || manufacturer.contains(MANUFACTURER_360);
        }
        return false;
    }

    public static boolean isSamsungRom() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_SAMSUNG);
        }
        return false;
    }

    public static boolean isFlymeRom(){
        // Compares Build.USER, not the manufacturer, and ignores case.
        return MANUFACTURER_FLYME.equalsIgnoreCase(user);
    }

    public static boolean isOppoRom(){
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_OPPO);
        }
        return false;
    }

    public static boolean isVivoRom(){
        // Three independent signals are tried in order: the OS name property containing the
        // literal marker, the manufacturer substring, and finally any non-empty version property.
        String androidOsName = getSystemProperty("ro.vivo.os.name");
        if(!TextUtils.isEmpty(androidOsName) && androidOsName.toLowerCase().contains("funtouch")){
            return true;
        }
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.contains(MANUFACTURER_VIVO)) {
            return true;
        }

        // Reached only when the first two tests fail, so a non-matching device pays for two
        // property lookups here.
        String androidOsVersion = getSystemProperty(SYSTEM_VERSION_VIVO);
        if(!TextUtils.isEmpty(androidOsVersion)){
            return true;
        }
        return false;
    }

    public static boolean isOneplusRom(){
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer.contains(MANUFACTURER_ONEPLUS);
        }
        return false;
    }

    /**
     * 获取版本号
     */
    public static String getRomVersion() {
        // The first vendor check that matches chooses the property key, so a device matching
        // several checks reads only the first one's key; any other device reads the generic
        // hardware revision key.
        String property = "";
        if (isHuaweiRom()) {
            property = getSystemProperty("ro.product.hardwareversion");
        } else if (isMiuiRom()) {
            property = getSystemProperty("ro.build.hardware.version");
        } else if (isOppoRom()) {
            property = getSystemProperty("ro.build.version.opporom");
        } else if (isVivoRom()) {
            property = getSystemProperty("ro.vivo.os.version");
        } else if (isMeizuRom()) {
            property = getSystemProperty("ro.meizu.hardware.version");
        } else if (isOneplusRom()) {
            property = getSystemProperty("ro.rom.version");
        } else {
            property = getSystemProperty("ro.boot.hardware.revision");
        }

        // TextUtils.isEmpty treats null and "" alike, and in either case Build.DISPLAY is
        // returned, so the result is never the empty property.
        if (!TextUtils.isEmpty(property)) {
            return property;
        } else {
            return display;
        }
    }

    /**
     * 获取单个配置信息
     *
     * @param key
     * @return
     */
    private static String getSystemProperty(String key) {
        // Fallback order is shell, then build.prop, then reflection only below API 28; from API 28
        // onward, if both earlier sources come back empty, the build.prop result is returned as it
        // stands.
        String result = getSystemPropertyByShell(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        result = getSystemPropertyByStream(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            result = getSystemPropertyByReflect(key);
            return result;
        }
        return result;
    }

    /**
     * 反射获取
     *
     * @param key
     * @return
     */
    private static String getSystemPropertyByReflect(String key) {
        try {
            // Looks up the hidden class by name and calls get(key, def) with an empty default; any
            // failure, such as a missing class or a denied method, ends in "".
            Class clz = Class.forName("android.os.SystemProperties");
            Method getMethod = clz.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(clz, key, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 通过shell获取
     *
     * @param propName
     * @return
     */
    private static String getSystemPropertyByShell(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = null;
            // Runs getprop as a child process and keeps only the first line of its output;
            // readLine gives null when the command writes nothing.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // An IOException makes this return null, which getSystemProperty treats as empty and
            // moves on to build.prop.
            LogUtil.e(TAG, "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    /**
     * 从文件获取
     *
     * @param propName
     * @return
     */
    private static String getSystemPropertyByStream(String propName) {
        try {
            Properties prop = new Properties();
            // Loads the whole build.prop from the system root directory on every call; a key that
            // is absent yields the "" default.
            FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                prop.load(in);
            } finally {
                // The inner finally releases the stream even when load throws, and the outer catch
                // then turns that failure into "".
                in.close();
            }
            return prop.getProperty(propName, "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 判断包名是否存在
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isExistPackage(Context context, String pkgName) {
        // Only whether the lookup throws NameNotFoundException matters; the returned info is
        // discarded.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "isExistPackage NameNotFoundException:" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 获取判断包名版本号
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static int getVersionCode(Context context, String pkgName) {
        // 0 stands for both "not installed" and any lookup failure, so threshold checks such as
        // checkOPDevice's fail in either case.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            LogUtil.d(TAG, "getVersionCode--Exception:" + e.getMessage());
        }
        return versionCode;
    }

    /**
     * 是否支持推送
     *
     * @param context
     * @param pkgName
     * @param metaDataKey
     * @return
     */
    public static boolean isSupportPush(Context context, String pkgName, String metaDataKey) {
        ApplicationInfo applicationInfo = null;
        try {
            // A missing package leaves applicationInfo null, and an absent metaData bundle or an
            // absent key also produce false.
            applicationInfo = context.getPackageManager().getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d(TAG, "isSupportPush NameNotFoundException:" + e.getMessage());
        }
        return applicationInfo != null && applicationInfo.metaData != null
                && applicationInfo.metaData.getBoolean(metaDataKey, false);
    }

    /**
     * 检查是否为小米设备且推送服务版本满足要求
     *
     * @param context
     * @return
     */
    public static boolean checkXMDevice(Context context) {
        try {
            // Compares Build.BRAND with its original case ignored; the push-service package must
            // exist with versionCode at least 105, and a missing package throws into the Throwable
            // catch, giving false.
            if (brand.equalsIgnoreCase(MANUFACTURER_XIAOMI)) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 0);
                return packageInfo != null && packageInfo.versionCode >= 105;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean checkHWDevice(Context context) {
        try {
            if (brand.equalsIgnoreCase(MANUFACTURER_HUAWEI) ||
                    brand.equalsIgnoreCase(MANUFACTURER_HONOR)
            ) {
                // Despite its name, this holds the parsed API-level property, not a package
                // version; an empty or non-numeric property leaves it at 0, so the final level > 9
                // test fails.
                int versionCode = 0;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                try {
                    versionCode = Integer.parseInt(getSystemProperty("ro.build.hw_emui_api_level"));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Both conditions are required: the account package versionCode at least 20401300
                // and the parsed API level above 9.
                return packageInfo != null && packageInfo.versionCode >= 20401300 && versionCode > 9;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkOPDevice(Context context) {
        // Three PackageManager queries on the same package; the && chain stops at the first that
        // fails.
        return isExistPackage(context, "com.coloros.mcs")
                && getVersionCode(context, "com.coloros.mcs") >= 1012
                && isSupportPush(context, "com.coloros.mcs", "supportOpenPush");
    }

    public static boolean isBrandMeizu() {
        // The model property being present is enough; otherwise the brand must equal one of two
        // literals, ignoring case.
        if (!TextUtils.isEmpty(getSystemProperty("ro.meizu.product.model")))
            return true;
        if ("meizu".equalsIgnoreCase(brand)
                || "22c4185e".equalsIgnoreCase(brand))
            return true;
        return false;
    }

    public static boolean checkMZDevice(Context context) {
        try {
            if (!isBrandMeizu()) {
                return false;
            }
            // This local copy shadows the static field, so the prefix stripping below does not
            // change RomUtils.display.
            String display = RomUtils.display;
            if (!TextUtils.isEmpty(display)) {
                // The longer prefix is removed first so no stray " OS" is left; for example a
                // display of the prefix plus "8.1.2" becomes "8.1.2", splits to "8", and 8 >= 5
                // gives true.
                if (display.startsWith("Flyme OS")
                        || display.startsWith("Flyme")) {
                    try {
                        display = display.replaceAll("Flyme OS", "").
                                replaceAll("Flyme", "").trim();
                        String[] temp = display.split("\\.");
                        return Integer.valueOf(temp[0]) >= 5;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // An unparseable version counts as supported, and so does a display
                        // without the prefix, below.
                        return true;
                    }
                }
            }
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getQuickPackageName() {
        String packageName = null;
        try {
            // Selects a case only when the lowercased manufacturer equals a constant exactly,
            // unlike the substring-based is...Rom checks; every other manufacturer gets the
            // default package name.
            switch (RomUtils.manufacturer) {
                case RomUtils.MANUFACTURER_HUAWEI:
                    //华为
                    packageName = "com.huawei.fastapp";
                    break;
                case RomUtils.MANUFACTURER_HONOR:
                    //荣耀
                    packageName = "com.hihonor.quickengine";
                    break;
                case RomUtils.MANUFACTURER_XIAOMI:
                    //小米
                    packageName = "com.miui.hybrid";
                    break;
                case RomUtils.MANUFACTURER_OPPO:
                    //OPPO
                    packageName = "com.heytap.quickapp";
                    break;
                case RomUtils.MANUFACTURER_VIVO:
                    //VIVO
                    packageName = "com.vivo.hybrid";
                    break;
                default:
                    packageName = "org.aspect.quickapp";
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 获取市场的包明
     */
    public static String getMarketPackageName(Context context) {

        String packageName = null;
        PackageInfo packageInfo = null;
        try {
            // Exact manufacturer match as well, but with no default package: unlisted
            // manufacturers get null.
            switch (RomUtils.manufacturer) {
                case RomUtils.MANUFACTURER_HUAWEI:
                    //华为
                    packageName = "com.huawei.appmarket";
                    break;
                case RomUtils.MANUFACTURER_HONOR:
                    //荣耀
                    packageName = "com.hihonor.appmarket";
                    break;
                case RomUtils.MANUFACTURER_XIAOMI:
                    //小米
                    packageName = "com.xiaomi.market";
                    break;
                case RomUtils.MANUFACTURER_OPPO:
                    //OPPO
                    packageName = "com.heytap.market";
                    // The newer market package is kept only when it is installed; a
                    // NameNotFoundException, or a null PackageInfo, switches to the older package
                    // name.
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (Exception e1) {
                        packageName = "com.oppo.market";
                        packageInfo = null;
                    }
                    if (packageInfo == null) {
                        packageName = "com.oppo.market";
                    }
                    break;
                case RomUtils.MANUFACTURER_VIVO:
                    //VIVO
                    packageName = "com.bbk.appstore";
                    break;
                case RomUtils.MANUFACTURER_MEIZU:
                    //MEIZU
                    packageName = "com.meizu.mstore";
                    break;
                case RomUtils.MANUFACTURER_ONEPLUS:
                    //一加
                    packageName = "com.oneplus.market";
                    break;
                case RomUtils.MANUFACTURER_SAMSUNG:
                    //三星
                    packageName = "com.sec.android.app.samsungapps";
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 是否限制后台启动
     */
    public static boolean isLimitBgStart(){
        // Above API 28 it is always true, at exactly API 28 only when isMiuiRom or isVivoRom
        // holds, and below it is false: SDK 29 gives true, SDK 27 gives false.
        int apiVersion = Build.VERSION.SDK_INT;
        if(apiVersion > Build.VERSION_CODES.P) {
             return true;
        }else if((isMiuiRom() || isVivoRom()) && apiVersion >= Build.VERSION_CODES.P){
             return true;
        }else{
            return false;
        }
    }
}
