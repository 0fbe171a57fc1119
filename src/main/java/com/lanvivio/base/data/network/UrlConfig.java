/*
 * Picks server base addresses for ad requests and event reporting from an environment name kept in
 * BaseSpData's env cache, and falls back to the production hosts. getBaseUrl keeps its answer in
 * the static currentUrl and reads the env name into currentType only while currentUrl is empty.
 * getRequestUrl maps that name to an address and also writes currentUrl. setEnv stores a new name,
 * passes the new base URL to AdAgent and calls the series cache's removeAll. updateState clears
 * currentUrl so that the next getBaseUrl reads the cache again. getBaseEventUrl works through the
 * coarser getUrlEnv grouping instead.
 */
package com.lanvivio.base.data.network;

import android.text.TextUtils;

import com.lanvivio.base.data.cache.BaseSpData;
import com.lanvivio.base.data.cache.SeriesCacheManager;
import com.lanvivio.base.util.AdAgent;
import com.lanvivio.common.util.DzLog;

public class UrlConfig {

    // 数据通用线上地址
    private static final String AD_UNION = "https://ad-union.ads.example";

    // 事件上报线上地址
    private static final String AD_E_UNION = "https://ad-union-e.ads.example";
    // 事件上报预发环境地址
    private static final String AD_E_UNION_STAG = "https://ad-union-e-stag.ads.example";

    // 数据通用预发环境地址
    private static final String AD_UNION_STAG = "https://ad-union-stag.ads.example";
    // 数据上报线上地址
    private static final String AD_DUMBO_MAIN = "https://ad-dumbo.ads.example";
    private static final String AD_DUMBO_LOG = "https://ad-dumbo-log.ads.example";

    // 本地开发地址
    private static final String BASE_URL_DEV = "http://192.168.0.230:9009";
    // 测试地址1
    private static final String BASE_URL_TEST_1 = "http://192.168.0.234";
    // 测试地址2
    private static final String BASE_URL_TEST_2 = "http://192.168.0.238";
    // 测试沙河
    private static final String BASE_URL_SAND_BOX = "http://192.168.1.135";

    // 开发环境
    public static final String DEV = "DEV";
    // 测试环境
    public static final String TEST_1 = "TEST_1";
    public static final String TEST_2 = "TEST_2";
    // 沙河环境
    public static final String SAND_BOX = "SAND_BOX";
    // 预发环境
    public static final String PRE_RELEASE = "PRE_RELEASE";
    // 主线环境
    public static final String HOST = "HOST";

    /**
     * Holds the address last produced by getBaseUrl or getRequestUrl. A null or empty value makes
     * the next getBaseUrl consult the env cache.
     */
    private static String currentUrl;
    /**
     * Env name last read from the cache; getRequestUrl treats null as HOST and stores HOST back
     * here.
     */
    private static String currentType;

    /**
     * 获取可以上报的服务url
     */
    public static String getBaseEventUrl() {
        String baseUrl;
        // TEST_1, TEST_2 and DEV all give the second test address, and PRE_RELEASE gives the
        // staging event host. SAND_BOX, HOST or any other name give the production event host.
        switch (getUrlEnv()) {
            case DEV:
                baseUrl = BASE_URL_TEST_2;
                break;
            case PRE:
                baseUrl = AD_E_UNION_STAG;
                break;
            default:
                baseUrl = AD_E_UNION;
                break;
        }
        return baseUrl;
    }

    /**
     * 获取联网Url
     */
    public static String getBaseUrl(boolean isDumbo, boolean isDumboMain) {
        // This branch runs on the first call, or the first after updateState. With a non-empty
        // cached name, for example PRE_RELEASE with isDumbo false, getRequestUrl gives the union
        // staging host. Without one, the production host is chosen directly from the two flags.
        if (TextUtils.isEmpty(currentUrl)) {
            if (BaseSpData.getInstance() != null && BaseSpData.getInstance().envCache != null && !TextUtils.isEmpty(BaseSpData.getInstance().envCache.getValue())) {
                currentType = BaseSpData.getInstance().envCache.getValue();
                currentUrl = getRequestUrl(isDumbo, isDumboMain);
            } else if (isDumbo) {
                if (isDumboMain) {
                    currentUrl = AD_DUMBO_MAIN;
                } else {
                    currentUrl = AD_DUMBO_LOG;
                }
            } else {
                currentUrl = AD_UNION;
            }
        } else {
            // When currentUrl is already set, the address is recomputed from the stored
            // currentType instead of being returned as is, so this call's dumbo flags still apply.
            // The env cache is not read again here.
            currentUrl = getRequestUrl(isDumbo, isDumboMain);
        }
        return currentUrl;
    }

    /**
     * Returns HOST only when BaseSpData or its env cache is absent; otherwise the cached value is
     * returned unchanged.
     */
    public static String getEvn(){
        if (BaseSpData.getInstance() != null && BaseSpData.getInstance().envCache != null) {
            return BaseSpData.getInstance().envCache.getValue();
        } else {
           return HOST;
        }
    }


    private static String getRequestUrl(boolean isDumbo, boolean isDumboMain) {
        if (currentType == null) {
            currentType = HOST;
        }
        // The env name first becomes an index from 0 to 5. An unknown name leaves -1 and falls
        // into the default branch, the same as HOST. Only PRE_RELEASE and the default branch look
        // at the dumbo flags; DEV, TEST_1, TEST_2 and SAND_BOX give one fixed address whatever the
        // flags are.
        int type = -1;
        switch (currentType) {
            case DEV:
                type = 0;
                break;
            case TEST_1:
                type = 1;
                break;
            case TEST_2:
                type = 2;
                break;
            case SAND_BOX:
                type = 3;
                break;
            case PRE_RELEASE:
                type = 4;
                break;
            case HOST:
                type = 5;
                break;
        }
        switch (type) {
            case 0:
                currentUrl = BASE_URL_DEV;
                break;
            case 1:
                currentUrl = BASE_URL_TEST_1;
                break;
            case 2:
                currentUrl = BASE_URL_TEST_2;
                break;
            case 3:
                currentUrl = BASE_URL_SAND_BOX;
                break;
            case 4:
                if (isDumbo) {
                    if (isDumboMain) {
                        currentUrl = AD_DUMBO_MAIN;
                    } else {
                        currentUrl = AD_DUMBO_LOG;
                    }
                } else {
                    currentUrl = AD_UNION_STAG;
                }
                break;
            default:
                if (isDumbo) {
                    if (isDumboMain) {
                        currentUrl = AD_DUMBO_MAIN;
                    } else {
                        currentUrl = AD_DUMBO_LOG;
                    }
                } else {
                    currentUrl = AD_UNION;
                }
                break;
        }
        return currentUrl;
    }

    public static UrlEnv getUrlEnv() {
        UrlEnv urlEnv = UrlEnv.PROD;
        String value = getEvn();
        // SAND_BOX is not listed, so it is grouped with HOST under PROD even though getRequestUrl
        // gives it an address of its own.
        switch (value) {
            case TEST_1:
            case TEST_2:
            case DEV:
                urlEnv = UrlEnv.DEV;
                break;
            case PRE_RELEASE:
                urlEnv = UrlEnv.PRE;
                break;
            default:
                urlEnv = UrlEnv.PROD;
        }
        return urlEnv;
    }

    public static void setEnv(String secretKey, String value) {
        // Acts only when the first argument equals the expected key and the value is non-empty.
        // Any exception raised inside is logged and then swallowed.
        if ("YOUR_ENV_KEY".equals(secretKey) && !TextUtils.isEmpty(value)) {
            try {
                if (BaseSpData.getInstance() != null && BaseSpData.getInstance().envCache != null) {
                    BaseSpData.getInstance().envCache.setValue(value);
                }
                // 更新地址配置
                updateState();
                // currentUrl has just been cleared, so this getBaseUrl call reads the newly stored
                // env name and returns its non-dumbo address.
                AdAgent.getInstance().setBaseUrlConfig(getBaseUrl(false, false));
                //更新配置
                SeriesCacheManager.INSTANCE.removeAll(value);
            } catch (Exception e) {
                DzLog.e("SkyLoader", "setEnv error:" + e.getMessage());
            }
        }
        // Runs on every call, whether or not the key matched. It drops the address cached by the
        // call above, so the next getBaseUrl reads the env cache again.
        updateState();
    }

    public static void updateState() {
        currentUrl = null;
    }
}
