package com.oblatix.ads.core;

/** Values the Stars SDK learns at init: the app secret (from the config) and the media id (from the server). */
public class CoreConstant {
    public static String APP_SECRET = "";
    public static String MEDIA_ID = "";
    /**
     * Where statistics events and log files go. The system property "oblatix.stars.base" points it
     * at another server (a local stand-in in tests and runs).
     */
    public static String LOG_BASE_URL = System.getProperty("oblatix.stars.base", "https://log.ads.example");
    /**
     * The ad server: the SDK's config ({@code /sdk_config/v3/config}) and the ad bids
     * ({@code /bid?mid=}). The same system property points it at another server.
     */
    public static String API_BASE_URL = System.getProperty("oblatix.stars.base", "https://ads-api.example");
}
