/*
 * Holds the string event names passed to StatisticsImpl.sendBuriedData, plus two message format
 * templates. The constants carry no behaviour, and code matches events by value with equals.
 */
package com.oblatix.ads.core.statistics;

public class StatisticsKeys {
    /**
     * INIT, INIT_SUCCESS and INIT_FAIL are the only events StatisticsImpl uploads immediately
     * instead of caching, so renaming these or adding init events changes that routing.
     */
    public static final String INIT = "init";
    public static final String INIT_SUCCESS = "init_success";
    public static final String INIT_FAIL = "init_fail";
    /**
     * These are format templates, not event names: each takes two %s arguments, code then msg,
     * e.g. String.format(INIT_ERROR_FORMAT, "1", "x").
     */
    public static final String INIT_ERROR_FORMAT = "初始化失败：code:%s,msg:%s";
    public static final String LOAD_ERROR_FORMAT = "广告加载失败：code:%s,msg:%s";

    public static final String SDK_BIDDING_SUCCESS = "bidding_success";
    public static final String SDK_BIDDING_FAIL = "bidding_fail";
    public static final String ADX_LOAD = "adx_load";
    public static final String ADX_LOAD_SUCCESS = "adx_load_success";
    public static final String ADX_LOAD_FAIL = "adx_load_fail";
    public static final String SDK_LOAD = "sdk_load";

    public static final String DETECT_EVENT_ACTION = "detect_event_action";

    public static final String SDK_LOAD_SUCCESS = "sdk_load_success";
    public static final String SDK_LOAD_FAIL = "sdk_load_fail";
    public static final String SDK_RENDER = "sdk_render";
    public static final String SDK_RENDER_SUCCESS = "sdk_render_success";
    public static final String SDK_RENDER_FAIL = "sdk_render_fail";
    public static final String SDK_SHOW = "sdk_show";
    public static final String SDK_SHOW_SUCCESS = "sdk_show_success";
    public static final String SDK_SHOW_FAIL = "sdk_show_fail";
    public static final String SDK_CLICK = "sdk_click";

    /**
     * The value is "event_fail", without the sdk_ prefix that the neighbouring keys use.
     */
    public static final String SDK_EVENT_FAIL = "event_fail";

    public static final String SDK_DP_SUCCESS = "sdk_dp_success";
    public static final String SDK_DP_FAIL = "sdk_dp_fail";
    public static final String SDK_DP_RECEPTION = "sdk_dp_reception";
    public static final String SDK_DP_BACKGROUND = "sdk_dp_background";

    /**
     * Shared prefix so that every download event value starts with download_, e.g. START is
     * "download_start".
     */
    private static final String DOWNLOAD_PREFIX = "download_";

    public static final String START = DOWNLOAD_PREFIX + "start";
    public static final String SUCCESS = DOWNLOAD_PREFIX + "success";
    public static final String FAILED = DOWNLOAD_PREFIX + "failed";
    public static final String CANCELED = DOWNLOAD_PREFIX + "canceled";
    public static final String INSTALL_SUCCESS = DOWNLOAD_PREFIX + "install_success";
    public static final String INSTALL_FAILED = DOWNLOAD_PREFIX + "install_failed";
    public static final String GO_TO_INSTALL = DOWNLOAD_PREFIX + "go_to_install";


    /**
     * Nested holder that groups the deeplink open events under StatisticsKeys.Deeplink; their
     * values do not use the download_ prefix.
     */
    public static class Deeplink {
        public static final String OPEN_SUCCESS = "deeplink_open_success";
        public static final String OPEN_FAILED = "deeplink_open_failed";
    }

}
