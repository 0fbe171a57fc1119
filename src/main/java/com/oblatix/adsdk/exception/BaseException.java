/*
 * Checked exception that carries, besides its message, an error code, a result description, a
 * retry count, an attached object and two extra integer codes. Every constructor delegates down to
 * one of the last two. Those set the message, and in one case the cause, then call init to fill
 * all fields.
 */
package com.oblatix.adsdk.exception;

public class BaseException extends Exception {
    /**
     * 特指硬件独立的错误码
     */
    private int code;

    /**
     * 具体错误码
     */
    private int mErrorCode;
    /**
     * 具体结果说明
     */
    private String mResultDes;

    private Object mObject;
    /**
     * 请求次数
     */
    private int mRetryCount = 1;

    private int deviceCode = 0;


    public int getCode() {
        return code;
    }

    public int getDeviceCode() {
        return deviceCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Object getObject() {
        return mObject;
    }

    public String getResultDes() {
        return mResultDes;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setObject(Object obj) {
        mObject = obj;
    }

    /**
     * The parameter order differs from the field order: subErrCodeOffset goes to deviceCode and
     * hardCode goes to code.
     */
    private void init(int subErrCodeOffset, int hardCode, int errCode, String resultDes, int retryCount, Object obj) {
        deviceCode = subErrCodeOffset;
        code = hardCode;
        mResultDes = resultDes;
        mErrorCode = errCode;
        mRetryCount = retryCount;
        mObject = obj;
    }

    public BaseException(int code) {
        this(code, null);
    }

    /**
     * msg here becomes the result description, not the exception message, which stays null.
     */
    public BaseException(int code, String msg) {
        this(null, code, msg);
    }

    public BaseException(String msg, int code) {
        this(msg, code, null);
    }

    public BaseException(String msg, int code, String resultDes) {
        this(msg, code, resultDes, 0);
    }

    /**
     * This is the only overload short of the full form that keeps a cause. Both extra codes, the
     * retry count and the object are zero or null.
     */
    public BaseException(String msg, int code, String resultDes, Throwable cause) {
        this(0, 0, msg, code, resultDes, 0, null, cause);
    }

    public BaseException(String msg, int code, int retryCount) {
        this(msg, code, null, retryCount);

    }

    public BaseException(String msg, int code, String resultDes, int retryCount) {
        this(msg, code, resultDes, retryCount, null);
    }

    public BaseException(String msg, int code, String resultDes, int retryCount,
                         Object obj) {
        this(0, 0, msg, code, resultDes, retryCount, obj);
    }

    /**
     * subErrCode is passed in the hardCode position, so it is stored as code and deviceCode stays
     * 0.
     */
    public BaseException(int subErrCode, String msg, int code, String resultDes, int retryCount,
                         Object obj) {
        this(0, subErrCode, msg, code, resultDes, retryCount, obj);
    }

    public BaseException(int subErrCode, int hardCode, String msg, int code, String resultDes, int retryCount,
                         Object obj) {
        super(msg);
        init(subErrCode, hardCode, code, resultDes, retryCount, obj);
    }

    public BaseException(int subErrCode, int hardCode, String msg, int code, String resultDes, int retryCount,
                         Object obj, Throwable cause) {
        super(msg, cause);
        init(subErrCode, hardCode, code, resultDes, retryCount, obj);
    }
}
