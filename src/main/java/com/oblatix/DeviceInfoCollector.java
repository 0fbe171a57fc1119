/*
 * Builds and caches one process-wide DeviceInfo2 describing the device, host app and SIM, plus
 * caches for the ABI list, an AdMeta app summary and CPU bitness. Values come from Build,
 * PackageManager and TelephonyManager through PtgAdSdk.getContext(). Where the media's
 * PtgCustomController forbids a source, the code returns an empty value or uses the media-supplied
 * one instead. getDeviceInfo creates the object once and starts background tasks for the user
 * agent and signature hash, so those fields arrive later. collectDeviceIds must follow it to add
 * the identifiers.
 */
package com.oblatix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.interf.PtgCustomController;
import com.oblatix.adsdk.lib.model.AdLocation;
import com.oblatix.adsdk.lib.utils.dev.ScreenUtils;
import com.oblatix.adsdk.util.RomUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;

public abstract class DeviceInfoCollector {

    /**
     * Created on the first getDeviceInfo call and reused afterwards; collectDeviceIds fills
     * nothing while this is still null.
     */
    public static DeviceInfo2 deviceInfo;
    /**
     * Built once by getAppInfo; volatile so other threads see the assigned object.
     */
    public static volatile AdMeta appInfo;
    /**
     * Both stay null until first computed, then return the same value for the life of the process.
     */
    public static volatile String[] cachedAbis;
    public static volatile Integer cachedBitness;

    /**
     * Lets only one DeveloperOptionsTask be pending or running at a time; that task resets it when
     * done.
     */
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Epoch milliseconds of the last scheduled refresh; starting at zero lets the first call pass
     * the 10-second check.
     */
    public static final AtomicLong lastRefreshTime = new AtomicLong(0);

    /**
     * Written by DeveloperOptionsTask on a worker thread and read elsewhere, hence volatile; each
     * stays false until a refresh sets it.
     */
    public static volatile boolean developmentSettingsEnabled = false;
    public static volatile boolean adbEnabled = false;
    public static volatile boolean proxyEnabled = false;


    /**
     * 缓存获取ABI列表
     */
    public static JSONArray getAbisJson() {
        // Empty entries are dropped. A device reporting none caches an empty array rather than
        // null, so the lookup is not repeated.
        if (cachedAbis == null) {
            List<String> abis = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_ABIS != null) {
                    for (String abi : Build.SUPPORTED_ABIS) {
                        if (!TextUtils.isEmpty(abi)) {
                            abis.add(abi);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(Build.CPU_ABI)) {
                    abis.add(Build.CPU_ABI);
                }
                if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
                    abis.add(Build.CPU_ABI2);
                }
            }
            cachedAbis = abis.toArray(new String[0]);
        }

        // A new JSONArray is built on each call, so changing the result does not touch the cache.
        JSONArray array = new JSONArray();
        for (String abi : cachedAbis) {
            array.put(abi);
        }
        return array;
    }

    // 获取应用信息
    public static AdMeta getAppInfo() {
        // id gets the version code, name the version name, url the AppInfoCache ABI string and
        // imageUrl the package name; the object is cached even if those lookups returned empty.
        if (appInfo == null) {
            AdMeta info = new AdMeta();
            info.id = getInternalAppVersionCode();
            info.name = getInternalAppVersionName();
            info.url = AppInfoCache.getAbis();
            info.imageUrl = getAppPackageName();
            appInfo = info;
        }
        return appInfo;
    }

    /**
     * 获取设备信息
     */
    public static DeviceInfo2 getDeviceInfo() {
        // This block runs only on the first call. Later calls reuse the object and only retry the
        // aliBoot and aliUpdate fields.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo2();
            //厂商： 华为
            deviceInfo.manufacturer = Build.MANUFACTURER;
            // 型号：P40
            deviceInfo.model = Build.MODEL;
            // 操作系统版本号：√
            deviceInfo.osVersion = Build.VERSION.RELEASE;
            deviceInfo.formatVersion = 1;

            //网络类型
            try {
                // A failure leaves networkType at its default of 0.
                deviceInfo.networkType = SimUtils.getNetworkType(PtgAdSdk.getContext());
            } catch (Exception ignored) {
            }

            //运营商 SIM卡运营商类型， 1:移动 2:联通 3:电信 4:广电 0:未识别
            deviceInfo.carrierType = getSimCarrierType();

            //网络运营商编码
            deviceInfo.simOperator = getSimOperator();

            // 地理位置
            deviceInfo.location = getLocation();

            //运营商编码
            deviceInfo.carrierCode = getSimOperator();

            // 华为 com.huawei.hwid 版本号
            deviceInfo.huaweiVersionCode = getHuaweiServiceVersionCode();

            // 应用市场版本号
            deviceInfo.marketVersionCode = getMarketVersionCode();

            // app 发布名称
            deviceInfo.appVersionName = getInternalAppVersionName();

            // app 发布版本号
            deviceInfo.appVersionCode = getInternalAppVersionCode();

            //abi
            deviceInfo.abis = getAppAbis();

            //包名
            deviceInfo.packageName = getAppPackageName();

            //UA
            if (PtgAdSdk.getContext() != null) {
                AdHolder2 deviceHolderInternal = new AdHolder2(deviceInfo);
                AtomicBoolean loading = UserAgentHelper.loading;
                Context context = PtgAdSdk.getContext();
                // 超过重试次数或已在获取中时直接回调空 UA
                if (context == null || UserAgentHelper.attemptCount.get() > 3 || !loading.compareAndSet(false, true)) {
                    // Reached when the context is null, more than 3 attempts were made, or another
                    // fetch already holds loading. The condition short-circuits, so compareAndSet
                    // claims loading only when the first two checks pass.
                    UserAgentHelper.onUserAgentResult(deviceHolderInternal, "");
                } else {
                    // The UA arrives asynchronously through the AdHolder2 wrapper, so deviceInfo
                    // is returned before it is set.
                    AdTaskExecutor.execute(new UserAgentTask(context, deviceHolderInternal));
                }
            }

            // 屏幕信息填充
            Context context = PtgAdSdk.getContext();
            // A failure in buildScreenInfo also skips the tablet check, leaving deviceType at 0
            // rather than 1 or 2.
            if (context != null && deviceInfo != null) {
                try {
                    ScreenUtils.buildScreenInfo(context, deviceInfo);
                    // 判定是否是平板 1=phone, 2=tablet
                    deviceInfo.deviceType = TabletUtils.isTablet(context) ? 2 : 1;
                } catch (Exception ignored) {
                }
            }

            // 获取应用签名
            AdTaskExecutor.execute(new SignatureHashTask(deviceInfo));
        }

        // The media may supply these values later, so each call rereads them while they are still
        // empty.
        if (TextUtils.isEmpty(deviceInfo.aliBoot)) {
            deviceInfo.aliBoot = getAliBoot();
        }
        if (TextUtils.isEmpty(deviceInfo.aliUpdate)) {
            deviceInfo.aliUpdate = getAliUpdate();
        }

        return deviceInfo;
    }

    /**
     * 刷新开发者选项检测结果
     */
    public static void refreshDeveloperOptions() {
        // compareAndSet lets one caller through; the others return at once while a refresh is
        // pending.
        if (!refreshing.compareAndSet(false, true)) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Example: a call 4,000 ms after the last refresh releases the flag and returns, while a
        // call after 12,000 ms proceeds. Without releasing the flag here, no later refresh could
        // run.
        if (currentTime - lastRefreshTime.get() < 10_000) {  // 10秒间隔限制
            refreshing.set(false);
            return;
        }
        // Stamped before scheduling, so the 10-second gap counts from scheduling, not from
        // completion.
        lastRefreshTime.set(currentTime);
        AdTaskExecutor.execute(new DeveloperOptionsTask());
    }

    /**
     * 获取CPU位数（32/64）
     */
    public static int getBitness() {
        if (cachedBitness != null) {
            return cachedBitness;
        }

        // Stays 32 unless one of the checks below reports 64.
        int bits = 32;
        // 通过多个特征判断
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bits = android.os.Process.is64Bit() ? 64 : 32;
            } else {
                // 通过反射调用 VMRuntime.is64Bit 判断
                Class<?> vmRuntimeClass = Class.forName("dalvik.system.VMRuntime");
                // Below Android M the runtime is reached by reflection. Any failure there,
                // including a missing method, falls through to the os.arch check.
                Object vmRuntime = vmRuntimeClass.getMethod("getRuntime").invoke(null);
                Object result = vmRuntime.getClass().getMethod("is64Bit").invoke(vmRuntime);
                if (result instanceof Boolean) {
                    boolean is64Bit = (Boolean) result;
                    bits = is64Bit ? 64 : 32;
                } else {
                    // 处理 result 不是 Boolean 类型的情况
                    bits = 32;
                }
            }
        } catch (Throwable t) {
            // 兜底判断（通过 os.arch）
            String abi = System.getProperty("os.arch");
            // Example: os.arch "aarch64" contains "64" and yields 64, while "armv7l" keeps 32.
            if (abi != null && abi.contains("64")) {
                bits = 64;
            }
        }

        // Cached even when the result came from the fallback, so the probe runs once per process.
        cachedBitness = bits;
        return cachedBitness;
    }

    /**
     * 获取运营商编码
     */
    public static String getSimOperator() {
        // When carrier access is forbidden, this returns "" without reading or changing the cached
        // operator.
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        if (ptgCustomController != null && !ptgCustomController.isCanUseCarrier()) {
            return "";
        }
        Context context = PtgAdSdk.getContext();
        // 为空时最多每 30 秒查询一次
        if (TextUtils.isEmpty(SimUtils.simOperator)
                && System.currentTimeMillis() - SimUtils.simOperatorQueryTime >= 30000L) {
            // The time is stamped before the query, so an empty or failed result waits 30 seconds.
            // Example: empty at t=0 ms means the next query runs at t≥30,000 ms. A non-empty
            // result is never queried again.
            SimUtils.simOperatorQueryTime = System.currentTimeMillis();
            try {
                SimUtils.simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                        .getSimOperator();
            } catch (Exception ignored) {
            }
        }
        // Returns the shared cached value, which stays empty until a lookup succeeds.
        return SimUtils.simOperator;
    }

    /**
     * SIM卡运营商类型， 1:移动 2:联通 3:电信 4:广电 0:未识别
     */
    private static int getSimCarrierType() {
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        if (ptgCustomController != null && !ptgCustomController.isCanUseCarrier()) {
            return 0;
        }
        Context context = PtgAdSdk.getContext();
        try {
            // Unlike getSimOperator, this queries TelephonyManager on every call with no cache or
            // throttle; any exception yields 0.
            String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                    .getSimOperator();
            if (TextUtils.isEmpty(simOperator)) {
                return 0;
            }
            // Each listed code maps to one carrier type. Example: "46001" returns 2, while an
            // unlisted code such as "46010" falls through to 0.
            if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46004".equals(simOperator)
                    || "46007".equals(simOperator)) {
                return 1;
            } else if ("46001".equals(simOperator) || "46006".equals(simOperator)
                    || "46009".equals(simOperator)) {
                return 2;
            } else if ("46003".equals(simOperator) || "46005".equals(simOperator)
                    || "46011".equals(simOperator)) {
                return 3;
            } else if ("46020".equals(simOperator)) {
                return 4;
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same AppInfoCache source that getAppInfo puts into its url field.
     */
    private static String getAppAbis() {
        return AppInfoCache.getAbis();
    }

    /**
     * 媒体提供的 aliBoot 参数
     */
    private static String getAliBoot() {
        // Returns "" without a controller; otherwise the controller's value is passed through
        // unchanged.
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        String aliBoot = "";
        if (ptgCustomController != null) {
            aliBoot = ptgCustomController.getAliBoot();
        }
        return aliBoot;

    }

    /**
     * 媒体提供的 aliUpdate 参数
     */
    private static String getAliUpdate() {
        String aliUpdate = "";
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        if (ptgCustomController != null) {
            aliUpdate = ptgCustomController.getAliUpdate();
        }
        return aliUpdate;

    }


    /**
     * 获取应用 版本Name
     */
    private static String getInternalAppVersionName() {
        // Retried on each call while empty, so a context that was missing earlier does not leave
        // the value empty for good.
        if (TextUtils.isEmpty(AppInfoCache.versionName)) {
            try {
                Context context = PtgAdSdk.getContext();
                if (context != null) {
                    AppInfoCache.versionName = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName;
                }
            } catch (Exception ignored) {
            }
        }
        return AppInfoCache.versionName;
    }

    /**
     * 获取应用 版本Code
     */
    private static String getInternalAppVersionCode() {
        if (TextUtils.isEmpty(AppInfoCache.versionCode)) {
            try {
                Context context = PtgAdSdk.getContext();
                if (context != null) {
                    // The int versionCode is stored as its decimal string; for example, 125
                    // becomes "125".
                    AppInfoCache.versionCode = String.valueOf(context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode);
                }
            } catch (Exception ignored) {
            }
        }
        return AppInfoCache.versionCode;
    }

    /**
     * 获取应用包名
     */
    private static String getAppPackageName() {
        // Stays empty while the context is null, and is filled on the first call that has one.
        if (TextUtils.isEmpty(AppInfoCache.packageName)) {
            try {
                Context context = PtgAdSdk.getContext();
                if (context != null) {
                    AppInfoCache.packageName = context.getPackageName();
                }
            } catch (Exception ignored) {
            }
        }
        return AppInfoCache.packageName;
    }


    /**
     * 获取应用市场版本号，读取失败时返回空字符串
     */
    private static String getMarketVersionCode() {
        // Stays null only if the lookup fails; the final return turns null into "".
        String bdVersion = null;
        try {
            // 根据厂商去获取市场包名
            String packageName;
            // The Huawei ROM check comes first; otherwise the manufacturer string is matched
            // ignoring case.
            if (RomUtils.isHuaweiRom()) {
                //华为使用（appgallery）
                packageName = "com.huawei.appmarket";
            } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                //Vivo使用（vivo应用商店）
                packageName = "com.bbk.appstore";
            } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                //Xiaomi使用（小米应用商店）
                packageName = "com.xiaomi.market";
            } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
                //oppo使用（oppo应用商店/欢太/heytap）
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // Android P and later use the heytap market package; earlier versions use the
                    // oppo one.
                    packageName = "com.heytap.market";
                } else {
                    packageName = "com.oppo.market";
                }
            } else {
                // Other manufacturers get "" without any PackageManager query.
                bdVersion = "";
                return bdVersion;
            }
            try {
                // A market app that is not installed throws here; the exception is ignored and the
                // result stays "".
                PackageInfo bdPackageInfo = PtgAdSdk.getContext().getPackageManager().getPackageInfo(packageName, 0);
                if (bdPackageInfo != null) {
                    bdVersion = String.valueOf(bdPackageInfo.versionCode);
                }
            } catch (Exception ignored) {
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bdVersion == null ? "" : bdVersion;

    }


    /**
     * 获取华为 com.huawei.hwid 的版本号
     */
    private static String getHuaweiServiceVersionCode() {

        String hwVersion = "";
        // Only Huawei ROMs are queried. Elsewhere, or when the package is absent, the result is
        // "".
        if (RomUtils.isHuaweiRom()) {
            try {
                PackageInfo hwPackageInfo = PtgAdSdk.getContext().getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                if (hwPackageInfo != null) {
                    hwVersion = String.valueOf(hwPackageInfo.versionCode);
                }
            } catch (Exception ignored) {
            }
        }
        return hwVersion;
    }

    /**
     * 地理位置：不允许 SDK 获取时使用媒体提供的位置，否则为 0
     */
    private static Dimensions getLocation() {
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        // When SDK location access is disallowed, the media's coordinates are used, with latitude
        // stored in width and longitude in height.
        if (ptgCustomController != null && !ptgCustomController.isAllowSDKObtainLocation()) {
            Dimensions location = new Dimensions();
            AdLocation mediaLocation = ptgCustomController.getMediaLocation();
            if (mediaLocation != null) {
                location.width = mediaLocation.getLatitude();
                location.height = mediaLocation.getLongitude();
            } else {
                location.width = 0;
            }
            // updatedAt is in whole seconds: epoch milliseconds divided by 1000, truncated.
            location.updatedAt = new Date().getTime() / 1000;
            return location;
        } else {
            try {
                Dimensions location = new Dimensions();
                // When SDK access is allowed, this still reports 0,0 with the current timestamp
                // and reads no location provider.
                location.width = 0;
                location.height = 0;
                location.updatedAt = new Date().getTime() / 1000;
                return location;
            } catch (Exception e) {
                return null;
            }
        }
    }


    /**
     * 刷新设备信息
     */
    public synchronized static void collectDeviceIds(final Callback2 callback) {

        // Identifiers go only into an existing deviceInfo, so getDeviceInfo must run first. Each
        // field is looked up only while empty, so repeat calls can pick up media values that
        // arrive later. The method is synchronized, so concurrent calls fill the fields one at a
        // time.
        if (deviceInfo != null) {
            //OAID，如果没有，将会是空字符串
            if (TextUtils.isEmpty(deviceInfo.oaid)) {
                deviceInfo.oaid = getOaid();
            }
            //IMEI，仅 Android 9 及以下
            if (StringUtils2.isEmpty(deviceInfo.imei) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                // The IMEI comes only from the media, and only on API 28 or lower.
                deviceInfo.imei = getImei();
            }
            //Android ID
            if (StringUtils2.isEmpty(deviceInfo.androidId)) {
                deviceInfo.androidId = getAndroidId();
            }
            //设备MAC地址
            if (StringUtils2.isEmpty(deviceInfo.macAddress)) {
                deviceInfo.macAddress = getMacAddress();
            }
        }
        // Fires on every call, even when deviceInfo is null and nothing was filled.
        callback.onComplete();
    }

    /**
     * @return 媒体提供的 IMEI
     */
    private static String getImei() {
        // Without a controller, the IMEI, OAID and MAC helpers return "", while getAndroidId reads
        // the ID itself.
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        String imei = "";
        if (ptgCustomController != null) {
            imei = ptgCustomController.getMediaDeviceImei();
        }
        return imei;
    }

    private static String getAndroidId() {
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        // The media's value replaces the SDK lookup only when SDK access is forbidden; otherwise
        // HexUtils reads the ID from the context.
        if (ptgCustomController != null && !ptgCustomController.isAllowSDKObtainAndroidId()) {
            return ptgCustomController.getMediaAndroidId();
        }
        return HexUtils.getAndroidId(PtgAdSdk.getContext());
    }

    private static String getOaid() {
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        String oaid = "";
        if (ptgCustomController != null) {
            // A null or empty media OAID leaves the result as "", so null never reaches
            // deviceInfo.
            String mediaOaid = ptgCustomController.getMediaDeviceOaId();
            if (!TextUtils.isEmpty(mediaOaid)) {
                oaid = mediaOaid;
            }
        }
        return oaid;
    }

    private static String getMacAddress() {
        String macAddress = "";
        PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
        if (ptgCustomController != null) {
            macAddress = ptgCustomController.getMediaMacAddress();
        }
        return macAddress;


    }
}
