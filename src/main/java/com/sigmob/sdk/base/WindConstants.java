/*
 * Holds the SDK's shared settings as compile-time constants: play modes, preference and intent
 * keys, build flags, and the endpoint paths for config, ads, bidding and logging. Every field is a
 * static final primitive or String literal, so javac copies its value into each class that reads
 * it, and a change here only takes effect once those classes are recompiled.
 */
package com.sigmob.sdk.base;

public final class WindConstants {


    /**
     * Only the values 0 and 2 are defined here; this class has no constant for mode 1.
     */
    public static final int PLAY_MODE_PRELOAD = 0;
    public static final int PLAY_MODE_STREAM = 2;

    // 包名
    public final static String PACKAGE_NAME = "package_name";
    public final static String APP_NAME = "app_name";

    /**
     * As a constant boolean, any if on ENCRYPT is resolved at compile time and the untaken branch
     * is dropped from callers; the same holds for GOOGLE_PLAY and IS_DEBUG.
     */
    public static final boolean ENCRYPT = true;

    // 默认sdk的文件名
    public static final String SDK_FOLDER = "wind";

    public final static String SDK_VERSION = "4.26.20";
    public final static String SIGMOB_CHANNEL = "1000";

    public final static int SIG_VERSION = 157;
    public final static int COMMON_VERSION = 184;

    public final static String IS_HALF_INTERSTITIAL = "isHalfInterstitial";
    public final static String SIGMOBHTML = "file";
    public final static String SIGDEMO_CONF_URL = "sigdemo_conf_url";
    public final static String AD_UNIT_KEY = "AD_UNIT_KEY";
    public final static String APP_VERSION = "app_version";
    public final static String SOURCE_TYPE = "source_type";
    public final static String SOURCE = "source";

    /**
     * These values are held in encoded form, not as readable text, so keep them byte for byte when
     * editing.
     */
    public final static String ENABLEJS = "c2V0SmF2YVNjcmlwdEVuYWJsZWQ=";
    public final static String ENABLEFILE = "c2V0QWxsb3dGaWxlQWNjZXNz";
    public final static String ENABLESCREENLOCKDISPLAYAD = "enablescreenlockdisplayad";
    public final static String ENABLEKEEPON = "enablekeepon";

    public final static String APP_ADD = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlBBQ0tBR0VfQURERUQ=";
    public final static String APP_REPLACE = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlBBQ0tBR0VfUkVQTEFDRUQ=";
    public final static String APP_REMOVE = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlBBQ0tBR0VfUkVNT1ZFRA==";
    public final static String USER_PRESENT = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlVTRVJfUFJFU0VOVA==";
    public final static String INSTALL_APP = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLklOU1RBTExfUEFDS0FHRQ==";
    public final static String SCREEN_ON = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlNDUkVFTl9PTg==";
    public final static String SCREEN_OFF = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLlNDUkVFTl9PRkY=";
    public final static String APP_INSTALL_FAIL = "YW5kcm9pZC5pbnRlbnQuYWN0aW9uLklOU1RBTExfRkFJTFVSRQ==";

    public final static String ALLOW_INSTALL = "allow_install";
    public static final String REQUESTED_ORIENTATION = "REQUESTED_ORIENTATION";

    public static final String READY_FILTERS = "ready_filters";
    public static final String RATIO = "ratio";
    public static final String CAN_OPEN_LAST_DAY = "canOpen_last_day";
    public static final String LAST_DAY = "last_day";

    public final static String UPDATE = "update";
    public final static String INSTALL = "install";
    public final static String EXT = "ext";

    public final static boolean GOOGLE_PLAY = false;


    public final static String LOG_URL = "log-collector.example/log";

    /**
     * CONFIG_URL and DEFAULT_BACKUP_CONFIG_URL share the same path but sit on different hosts.
     */
    public final static String CONFIG_URL = "ad-api.example/s/config";
    public final static String DEFAULT_BACKUP_CONFIG_URL = "backup-config.example/s/config";

    public final static String ADS_URL = "ad-api.example/ad/v4";

    public final static String EXT_CONFIG_URL = "ad-api.example/extconfig";

    /**
     * The hb/v2 endpoints and the ad/v4 endpoints differ in path and version; the SAAS pair
     * repeats both on its own host.
     */
    public final static String HB_ADS_URL = "ad-api.example/hb/v2/ad";

    public final static String SAAS_ADS_URL = "saas-ad.example/ad/v4";
    public final static String SAAS_HB_ADS_URL = "saas-ad.example/hb/v2/ad";



    public static final boolean IS_DEBUG = false;


    public static final  String FEEDBACK_URL = "debug-tool.example/debug/feedback";
    public static final int GDT_DOWNLOAD = 1;
}
