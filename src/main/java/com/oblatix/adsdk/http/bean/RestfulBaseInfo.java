/*
 * Eagerly created singleton holding the device and app details that CommonParamInterceptor adds to
 * requests. Every field is null until init(Context) reads it from Build and Utils. After that,
 * only the network type can change, through setNetType.
 */
package com.oblatix.adsdk.http.bean;

import android.content.Context;
import android.os.Build;

import com.oblatix.adsdk.util.Utils;

public class RestfulBaseInfo {
    private static RestfulBaseInfo restfulBaseInfo = new RestfulBaseInfo();

    public static RestfulBaseInfo getInstance() {
        return restfulBaseInfo;
    }

    private RestfulBaseInfo() {
    }

    private String mOsVersion;

    private String mClientVersion;

    private String mClientType;

    private String mNetType;


    private String mClientName;

    /**
     * 系统版本号
     */
    public String getOsVersion() {
        return mOsVersion;
    }

    /**
     * 软件版本号
     */
    public String getClientVersion() {
        return mClientVersion;
    }

    /**
     * 客户端类型
     */
    public String getClientType() {
        return mClientType;
    }

    /**
     * 网络类型
     */
    public String getNetType() {
        return mNetType;
    }

    /**
     * 硬件型号
     */
    public String getClientName() {
        return mClientName;
    }


    public void setNetType(String netType) {
        mNetType = netType;
    }


    /**
     * Call this before any request is built. Calling it again refreshes every field, including a
     * network type set earlier through setNetType.
     */
    public void init(Context context) {
        mOsVersion = Build.VERSION.RELEASE;
        mClientVersion = Utils.getVersionName(context);
        mClientType = String.valueOf(3);
        mNetType = Utils.getNetTypeName(context);
        mClientName = Build.MODEL;
    }
}
