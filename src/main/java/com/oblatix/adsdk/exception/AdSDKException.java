/*
 * Ad SDK exception whose constructors pass every argument unchanged to the matching BaseException
 * constructor, which stores all codes, descriptions, retry counts and attached objects.
 */
package com.oblatix.adsdk.exception;

public class AdSDKException extends BaseException {

    private static final long serialVersionUID = 1L;

    /**
     * 无错误
     */
    public static final int VIDEOGONETSDK_NO_ERROR = 100000;
    /**
     * 平台错误提示 网络异常
     */
    public static final int VIDEOGONETSDK_NETWORD_EXCEPTION = 9999 * 10 + 1;

    /**
     * The error code becomes VIDEOGONETSDK_NO_ERROR (100000). The message, description and object
     * stay null, and the retry count is 0.
     */
    public AdSDKException() {
        super(VIDEOGONETSDK_NO_ERROR);
    }

    public AdSDKException(String msg, int errCode) {
        super(msg, errCode);
    }

    public AdSDKException(String msg, int errCode, String resultDes) {
        super(msg, errCode, resultDes);
    }


    public AdSDKException(String msg, int errCode, String resultDes, int retryCount) {
        super(msg, errCode, resultDes, retryCount);
    }

    public AdSDKException(String msg, int errCode, String resultDes, int retryCount,
                          Object obj) {
        super(msg, errCode, resultDes, retryCount, obj);
    }

    /**
     * The base constructor this reaches stores subErrCodeOffset as getCode() with deviceCode 0.
     * hardCodeDes becomes the exception message.
     */
    public AdSDKException(int subErrCodeOffset, String hardCodeDes, int errCode, String resultDes, int retryCount,
                          Object obj) {
        super(subErrCodeOffset, hardCodeDes, errCode, resultDes, retryCount, obj);
    }

    /**
     * Here subErrCodeOffset becomes deviceCode, and hardCode becomes getCode().
     */
    public AdSDKException(int subErrCodeOffset, int hardCode, String hardCodeDes, int errCode, String resultDes,
                          int retryCount, Object obj) {
        super(subErrCodeOffset, hardCode, hardCodeDes, errCode, resultDes, retryCount, obj);
    }
}
