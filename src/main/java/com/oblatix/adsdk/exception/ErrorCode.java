/*
 * Integer error codes for the web platform and the SDK, plus convertWebErrorCode, which maps raw
 * server codes into the SDK's numbering.
 */
package com.oblatix.adsdk.exception;

public class ErrorCode {


    /**
     * 广告短信退订错误码
     */
    public static final int ERROR_SMS_UNSUBSCRIBE = 10148686;


    /**
     * RESTful Web业务平台返回成功码
     */
    public static final int
           //成功
            ERROR_WEB_NO_ERROR = 100000,

    ERROR_WEB_NEW_NO_ERROR = 1000000;

    /**
     * Subtracts a band offset from codes that fall in three bands, each 65536 wide, then shifts
     * the result by 100000 or 1000000. The SMS unsubscribe code, and codes above 1000000 outside
     * the bands, pass through unchanged. Example: 1376256 minus 1324256 is 52000, which is below
     * 100000, so 152000 is returned.
     */
    public static int convertWebErrorCode(int errorCode) {
        if (errorCode == ERROR_SMS_UNSUBSCRIBE) {
            return errorCode;
        }
        // Band starts map to 52000 (unbind), 51000 (PTZ) and 50000 (device). Band ends reach
        // 117535, 116535 and 115535, so they cross 100000 and take the larger shift below.
        if (errorCode >= 1376256 && errorCode < 1441792) {
            errorCode -= ERROR_WEB_UNBIND_DEVICE_BASE_CODE;
        } else if (errorCode >= 1310720 && errorCode < 1376256) {
            errorCode -= ERROR_WEB_PTZ_BASE_CODE;
        } else if (errorCode >= 1114112 && errorCode < 1179648) {
            errorCode -= ERROR_WEB_DEVICE_BASE_CODE;
        } else if (errorCode > ERROR_WEB_NEW_NO_ERROR) {
            return errorCode;
        }

        // Values from 100000 up to 1000000 gain 1000000, so 100000 becomes 1100000. Smaller values
        // gain 100000, so 5 becomes 100005.
        if (errorCode >= ERROR_WEB_NO_ERROR) {
            errorCode += ERROR_WEB_NEW_NO_ERROR;
        } else {
            errorCode += ERROR_WEB_NO_ERROR;
        }
        return errorCode;
    }


    /**
     * 平台错误提示 请检查网络
     */
    public final static int ERROR_WEB_NETWORK_ERROR = 9999 * 10 + 5;

    /**
     * 平台错误提示 网络异常
     */
    public final static int ERROR_WEB_NET_EXCEPTION = 9999 * 10 + 1;

    /**
     * 平台错误提示 设备状态异常
     */
    public final static int ERROR_WEB_STATE_ERROR = 9999 * 10 + 2;
    /**
     * 平台错误提示 数据解析失败
     */
    public final static int ERROR_WEB_PARSE_DATA_ERROR = 9999 * 10 + 3;

    /**
     * 平台错误提示 无权限
     */
    public final static int ERROR_WEB_FORBIDDEN = 9999 * 10;

    /**
     * 平台错误提示 参数错误
     */
    public final static int ERROR_WEB_PARAM_ERROR = 9999 * 10 + 4;

    /**
     * 平台错误提示 未知错误
     */
    public final static int ERROR_WEB_UNKNOW_ERROR = 9999 * 10 + 6;

    /**
     * 平台错误提示 sessionId错误
     */
    public final static int ERROR_WEB_SESSION_ERROR = 9999 * 10 + 7;

    /**
     * 平台错误提示 无数据
     */
    public final static int ERROR_WEB_NO_DATA = 9999 * 10 + 8;

    /**
     * 平台错误提示 服务器异常
     */
    public final static int ERROR_WEB_SERVER_EXCEPTION = 9999 * 10 + 9;


    /**
     * 云台错误码偏移量
     */
    public final static int ERROR_WEB_PTZ_BASE_CODE = 1259720;

    /**
     * 解绑设备错误码偏移量
     */
    public final static int ERROR_WEB_UNBIND_DEVICE_BASE_CODE = 1324256;

    /**
     * 设备错误码偏移量
     */
    public final static int ERROR_WEB_DEVICE_BASE_CODE = 1064112;
}
