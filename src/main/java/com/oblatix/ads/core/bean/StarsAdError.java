/*
 * Defines the string error codes the ad SDK reports and turns a raw code plus message into an
 * error object whose code and message are fixed at construction. By their Javadocs the codes group
 * by leading digits: 20xxx splash, 21xxx interstitial, 22xxx reward video, 23xxx banner, 24xxx
 * native express and 25xxx native, plus shared 99xx codes and a 10000-series for SDK init. Every
 * parseErr overload funnels into parseErr(String, String), which gives listed 99xx codes a
 * descriptive message and wraps any other code as "99_" plus the code. The constructors can also
 * be called directly, and only the three-argument one records an exception.
 */
package com.oblatix.ads.core.bean;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.StringBuilderFactory2;
import com.oblatix.StringConcat;

/**
 * 错误码
 */
public class StarsAdError {

    // 插屏广告
    /**
     * 拉取插屏广告异常，广告位ID错误
     */
    public static final String INTERSTITIAL_SLOT_ID_ERROR = "21001";
    /**
     * 拉取插屏广告异常，请检查网络
     */
    public static final String INTERSTITIAL_NETWORK_ERROR = "21002";
    /**
     * 拉取插屏广告异常，没有广告
     */
    public static final String INTERSTITIAL_NO_AD_ERROR = "21003";
    /**
     * 拉取插屏广告异常，广告渲染异常
     */
    public static final String INTERSTITIAL_RENDER_ERROR = "21004";
    /**
     * 拉取插屏广告异常，广告资源下载失败
     */
    public static final String INTERSTITIAL_DOWNLOAD_ERROR = "21005";
    /**
     * 拉取插屏广告异常，广告数据解析异常
     */
    public static final String INTERSTITIAL_DATA_ANALYSIS_ERROR = "21006";
    /**
     * 拉取插屏广告异常，广告内存不足
     */
    public static final String INTERSTITIAL_MEMORY_ERROR = "21007";
    /**
     * 拉取插屏广告异常，广告加载失败
     */
    public static final String INTERSTITIAL_LOAD_ERROR = "21008";


    // 视频广告
    /**
     * 拉取激励视频广告异常，广告位ID错误
     */
    public static final String REWARD_SLOT_ID_ERROR = "22001";
    /**
     * 拉取激励视频广告异常，请检查网络
     */
    public static final String REWARD_NETWORK_ERROR = "22002";
    /**
     * 拉取激励视频广告异常，无广告可填充
     */
    public static final String REWARD_NO_AD_ERROR = "22003";
    /**
     * 拉取激励视频广告异常，广告渲染异常
     */
    public static final String REWARD_RENDER_ERROR = "22004";
    /**
     * 拉取激励视频广告异常，广告资源下载失败
     */
    public static final String REWARD_DOWNLOAD_ERROR = "22005";
    /**
     * 拉取激励视频广告异常，广告数据解析异常
     */
    public static final String REWARD_DATA_ANALYSIS_ERROR = "22006";
    /**
     * 拉取激励视频广告异常，广告内存不足
     */
    public static final String REWARD_MEMORY_ERROR = "22007";
    /**
     * 激励视频广告无视频内容
     */
    public static final String REWARD_NO_VIDEO_ERROR = "22008";
    /**
     * 拉取激励视频广告，广告加载异常
     */
    public static final String REWARD_LOAD_ERROR = "22009";


    // 开屏广告
    /**
     * 拉取开屏广告异常，广告位ID错误
     */
    public static final String SPLASH_SLOT_ID_ERROR = "20001";
    /**
     * 拉取开屏广告异常，请检查网络
     */
    public static final String SPLASH_NETWORK_ERROR = "20002";
    /**
     * 拉取开屏广告异常，没有广告
     */
    public static final String SPLASH_NO_AD_ERROR = "20003";
    /**
     * 拉取开屏广告异常，广告渲染异常
     */
    public static final String SPLASH_RENDER_ERROR = "20004";
    /**
     * 拉取开屏广告异常，广告资源下载失败
     */
    public static final String SPLASH_DOWNLOAD_ERROR = "20005";
    /**
     * 拉取开屏广告异常，广告数据解析异常
     */
    public static final String SPLASH_DATA_ANALYSIS_ERROR = "20006";
    /**
     * 拉取开屏广告异常，广告内存不足
     */
    public static final String SPLASH_MEMORY_ERROR = "20007";
    /**
     * 拉取开屏广告异常，广告加载异常
     */
    public static final String SPLASH_LOAD_ERROR = "20008";


    // 原生模板广告
    /**
     * 拉取原生模板广告异常，广告位ID错误
     */
    public static final String NATIVE_EXPRESS_SLOT_ID_ERROR = "24001";
    /**
     * 拉取原生模板广告异常，请检查网络
     */
    public static final String NATIVE_EXPRESS_NETWORK_ERROR = "24002";
    /**
     * 拉取原生模板广告异常，没有广告
     */
    public static final String NATIVE_EXPRESS_NO_AD_ERROR = "24003";
    /**
     * 拉取原生模板广告异常，广告渲染异常
     */
    public static final String NATIVE_EXPRESS_RENDER_ERROR = "24004";
    /**
     * 拉取原生模板广告异常，广告资源下载失败
     */
    public static final String NATIVE_EXPRESS_DOWNLOAD_ERROR = "24005";
    /**
     * 拉取原生模板广告异常，广告数据解析异常
     */
    public static final String NATIVE_EXPRESS_DATA_ANALYSIS_ERROR = "24006";
    /**
     * 拉取原生模板广告异常，广告内存不足
     */
    public static final String NATIVE_EXPRESS_MEMORY_ERROR = "24007";
    /**
     * 原生模板广告数据绑定失败
     */
    public static final String NATIVE_EXPRESS_BIND_VIEW_ERROR = "24008";
    /**
     * 原生模板广告宽度错误
     */
    public static final String NATIVE_EXPRESS_WIDTH_ERROR = "24009";

    /**
     * 原生模板广告加载错误
     */
    public static final String NATIVE_EXPRESS_LOAD_ERROR = "24010";


    // 原生广告
    /**
     * 拉取原生广告异常，广告位ID错误
     */
    public static final String NATIVE_SLOT_ID_ERROR = "25001";
    /**
     * 拉取原生广告异常，请检查网络
     */
    public static final String NATIVE_NETWORK_ERROR = "25002";
    /**
     * 拉取原生广告异常，没有广告
     */
    public static final String NATIVE_NO_AD_ERROR = "25003";
    /**
     * 拉取原生广告异常，广告渲染异常
     */
    public static final String NATIVE_RENDER_ERROR = "25004";
    /**
     * 拉取原生广告异常，广告资源下载失败
     */
    public static final String NATIVE_DOWNLOAD_ERROR = "25005";
    /**
     * 拉取原生广告异常，广告数据解析异常
     */
    public static final String NATIVE_DATA_ANALYSIS_ERROR = "25006";
    /**
     * 拉取原生广告异常，广告内存不足
     */
    public static final String NATIVE_MEMORY_ERROR = "25007";
    /**
     * 原生广告数据绑定失败
     */
    public static final String NATIVE_BIND_VIEW_ERROR = "25008";
    /**
     * 拉取原生广告异常，广告加载异常
     */
    public static final String NATIVE_LOAD_ERROR = "25009";

    // 横幅广告
    /**
     * 拉取横幅广告广告位id错误
     */
    public static final String BANNER_SLOT_ID_ERROR = "23001";
    /**
     * 拉取横幅广告异常，请检查网络
     */
    public static final String BANNER_NETWORK_ERROR = "23002";
    /**
     * 拉取横幅广告异常，没有广告
     */
    public static final String BANNER_NO_AD_ERROR = "23003";
    /**
     * 拉取横幅广告异常，广告渲染异常
     */
    public static final String BANNER_RENDER_ERROR = "23004";
    /**
     * 拉取横幅广告异常，广告资源下载失败
     */
    public static final String BANNER_DOWNLOAD_ERROR = "23005";
    /**
     * 拉取横幅广告异常，广告数据解析异常
     */
    public static final String BANNER_DATA_ANALYSIS_ERROR = "23006";
    /**
     * 拉取横幅广告异常，广告内存不足
     */
    public static final String BANNER_MEMORY_ERROR = "23007";
    /**
     * 横幅广告数据绑定失败
     */
    public static final String BANNER_BIND_VIEW_ERROR = "23008";
    /**
     * 拉取横幅广告异常，广告加载异常
     */
    public static final String BANNER_LOAD_ERROR = "23009";

    /**
     * Codes shared by every ad type. parseErr gives most of these a dedicated message, but
     * ERROR_DEFAULT, ERROR_INIT_FAILED9 and the 999x codes have no case and take its default
     * branch.
     */
    public static final String ERROR_DEFAULT = "99";
    public static final String ERROR_INIT_FAILED = "9900";
    public static final String ERROR_DATA_NULL = "9901";
    public static final String ERROR_EXCEPTION_LOAD = "9902";
    public static final String ERROR_EXCEPTION_SHOW = "9903";
    public static final String ERROR_EXCEPTION_RENDER = "9904";
    public static final String ERROR_NONE_AD = "9905";
    public static final String ERROR_SUPPLIER = "9906";
    public static final String ERROR_NONE_STRATEGY = "9907";
    public static final String ERROR_LOAD_SDK = "9908";
    public static final String ERROR_BD_FAILED = "9911";
    public static final String ERROR_PARAM_FORMAT = "9912";
    public static final String ERROR_NO_ACTIVITY = "9913";
    public static final String ERROR_INIT_FAILED1 = "9914";
    public static final String ERROR_RENDER_FAILED = "9915";
    public static final String ERROR_INIT_FAILED2 = "9916";
    public static final String ERROR_INIT_FAILED3 = "9917";
    public static final String ERROR_INIT_FAILED4 = "9918";
    public static final String ERROR_INIT_FAILED5 = "9919";
    public static final String ERROR_INIT_FAILED6 = "9920";
    public static final String ERROR_INIT_FAILED7 = "9921";
    public static final String ERROR_INIT_FAILED8 = "9922";
    public static final String ERROR_INIT_FAILED9 = "9923";

    /**
     * Neither code has a parseErr case, so parsing "9998" yields code "99_9998" with message "err
     * from sdk callback : [9998] ".
     */
    public static final String ERROR_AD_TIMEOUT_FAILED = "9998";
    public static final String ERROR_NO_AD_FAILED = "9999";

    /**
     * 初始化sdk时的错误码
     */
    public static final String NO_INIT_ERROR = "10000";
    /**
     * Like NO_INIT_ERROR, these have no parseErr case and come back prefixed with "99_" when
     * parsed.
     */
    public static final String INIT_ERROR = "10001";
    public static final String INIT_NETWORK_ERROR = "10002";
    public static final String INIT_PARAM_ERROR = "10003";



    /**
     * Code as reported to callers; parseErr may rewrite it, so "9998" becomes "99_9998".
     */
    private final String code;
    private final String msg;
    /**
     * Optional cause and the only non-final field; it stays null unless the three-argument
     * constructor is used.
     */
    private Exception exception;

    /**
     * Converts the number with String.valueOf and passes an empty message, so 9901 becomes "9901"
     * and matches ERROR_DATA_NULL exactly.
     */
    public static StarsAdError parseErr(int code) {
        return parseErr(String.valueOf(code), "");
    }

    public static StarsAdError parseErr(int code, String msg) {
        return parseErr(String.valueOf(code), msg);
    }

    /**
     * With an empty message, a listed code yields only its fixed text, and the default branch
     * yields a message ending in "] ".
     */
    public static StarsAdError parseErr(String code) {
        return parseErr(code, "");
    }

    /**
     * Maps a code to a StarsAdError: listed 99xx codes keep their code and get a fixed prefix
     * before msg, while any other code becomes "99_" plus the code, with msg quoted after it.
     */
    public static StarsAdError parseErr(String code, String msg) {
        // A null code throws NullPointerException here, because switching on a String calls
        // hashCode on it before any case is matched.
        switch (code) {
            case ERROR_DATA_NULL:
                return new StarsAdError(code, StringConcat.concat("data null ;", msg));
            case ERROR_EXCEPTION_LOAD:
                return new StarsAdError(code, StringConcat.concat("exception when load ;view System.err log for more ", msg));
            case ERROR_EXCEPTION_RENDER:
                return new StarsAdError(code, StringConcat.concat("exception when render ;view System.err log for more  ", msg));
            case ERROR_EXCEPTION_SHOW:
                return new StarsAdError(code, StringConcat.concat("exception when show ;view System.err log for more  ", msg));
            case ERROR_NONE_STRATEGY:
                return new StarsAdError(code, StringConcat.concat("none ad slot info: please check slot id.  ", msg));
            case ERROR_SUPPLIER:
                return new StarsAdError(code, StringConcat.concat("内部策略异常，sdkSupplier Throwable ;", msg));
            case ERROR_NONE_AD:
                return new StarsAdError(code, StringConcat.concat("none sdk to show ;", msg));
            case ERROR_LOAD_SDK:
                return new StarsAdError(code, StringConcat.concat("启动异常  ", msg));
            case ERROR_PARAM_FORMAT:
                return new StarsAdError(code, StringConcat.concat("SDK加载失败，广告位id类型转换异常  ", msg));
            case ERROR_RENDER_FAILED:
                return new StarsAdError(code, StringConcat.concat("广告渲染失败  ", msg));
            // Eight init-failure codes share one message; ERROR_INIT_FAILED (9900) has its own
            // case further down.
            case ERROR_INIT_FAILED1:
            case ERROR_INIT_FAILED2:
            case ERROR_INIT_FAILED3:
            case ERROR_INIT_FAILED4:
            case ERROR_INIT_FAILED5:
            case ERROR_INIT_FAILED6:
            case ERROR_INIT_FAILED7:
            case ERROR_INIT_FAILED8:
                return new StarsAdError(code, StringConcat.concat("SDK初始化失败  ", msg));
            case ERROR_NO_ACTIVITY:
                return new StarsAdError(code, StringConcat.concat("当前activity已被销毁，不再请求广告  ", msg));
            // Unlike the other cases, the caller's msg is dropped and a fixed text is returned.
            case ERROR_INIT_FAILED:
                return new StarsAdError(code, "SDK未初始化,请初始化后再试");
            case ERROR_BD_FAILED:
                return new StarsAdError(code, StringConcat.concat("SDK加载失败  ", msg));
            default:
                // Stays empty unless a detail code is found, so most codes get just "99_" plus the
                // code.
                String subMsg = "";
                try {
                    // Only code "6000" is searched for a detail code inside msg; a null msg throws
                    // at isEmpty and is caught below, leaving subMsg empty.
                    if ("6000".equals(code)) {
                        if (!msg.isEmpty()) {
                            // The marker is three characters, so +4 skips it plus one separator.
                            // With msg "abc 详细码:123456", lastIndexOf gives 4, index is 8, and the
                            // six characters after it are "123456". If the marker is absent,
                            // lastIndexOf returns -1 and index is 3.
                            int index = msg.lastIndexOf("详细码") + 4;
                            // Rejects the missing-marker case, where index is exactly 3.
                            if (index > 3) {
                                // Takes exactly six characters; if msg ends sooner, substring
                                // throws StringIndexOutOfBoundsException, the catch logs it and
                                // subMsg stays empty.
                                subMsg = msg.substring(index, index + 6);
                            }
                        }
                    }
                } catch (Throwable t) {
                    // A failed detail-code lookup is only logged; parsing still returns an error
                    // object.
                    Timber.e(t);
                }

                // Code "6000" with the message above gives code "99_6000123456" and msg "err from
                // sdk callback : [6000] abc 详细码:123456"; code "500" with an empty msg gives
                // "99_500".
                return new StarsAdError("99_" + code + subMsg, "err from sdk callback : [" + code + "] " + msg);
        }
    }

    /**
     * Stores the number as its decimal string, so new StarsAdError(9905, m) has code "9905";
     * unlike parseErr, no prefix is added to msg.
     */
    public StarsAdError(int code, String msg) {
        this.code = String.valueOf(code);
        this.msg = msg;
    }

    public StarsAdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * The only constructor that attaches a cause; getException returns null for errors built by
     * the other two.
     */
    public StarsAdError(String code, String msg, Exception e) {
        this.code = code;
        this.msg = msg;
        this.exception = e;
    }

    public String getCode() {
        return code;
    }

    public Exception getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Builds a JSON-shaped string {"code":"...","msg":"..."} by plain appending, inserting
        // code and msg as they are.
        return StringBuilderFactory2.newBuilder("{\"code\":\"").append(code).append("\",\"msg\":\"").append(msg).append("\"}").toString();
    }
}
