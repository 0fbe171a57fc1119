package com.lorradex.admodel;

import com.lorradex.config.AppInfo;
import com.lorradex.config.AppMetaInfo;
import com.lorradex.config.DownloadConfig;

import org.json.JSONObject;

/**
 * 应用下载信息接口.
 * Download information interface of application.
 */
public interface AppDownloadInfoProvider {

    /**
     * 是否为无效下载url.
     * Whether it is invalid download url.
     */
    boolean isNotValidDownloadUrl();

    /**
     * 获取广告ID.
     * Get ad ID.
     *
     * @return 广告ID.<br>
     * ad ID.
     */
    String getAdId();

    /**
     * 从extJson中获取AdId
     */
    String getAdIdFromExtJson();

    /**
     * 获取下载数据对象.
     * Get download data object.
     *
     * @return 下载数据对象，无数据则为 null.<br>
     * Download data object, null if invalid.
     */
    AppInfo getDownloadData();

    /**
     * Returns the request ID of the ad. AppDownloadAdData hands back the bound req_id field, which
     * may be null.
     */
    String getReqId();

    /**
     * Parsed form of the ad's ext. It is null when ext is null or is not valid JSON, and
     * AppDownloadAdData parses it again on each call.
     */
    JSONObject getExtJson();

    /**
     * 获取应用下载信息数据对象.
     * Get application download information data object.
     *
     * @return 应用下载信息数据对象，无数据则为 null.<br>
     * Application download information data object, null if invalid.
     */
    DownloadConfig getAppInfo();

    /**
     * 获取应用管理信息.
     * Get app manage information.
     *
     * @return 应用管理信息数据对象，null if invalid.<br>
     * App manage information data object, null if invalid.
     */
    AppMetaInfo getAppManageData();

    /**
     * 返回是否进行双通路.
     * Initiate two way services(download and deeplink) simultaneously.
     *
     * @return 是否为双通路.</br>
     * Perform dual channel or not.
     */
    boolean isIfBothOpen();

    /**
     * Returns the bound union_session_key. It is null when the key was not supplied.
     */
    String getUnionSessionKey();

    /**
     * 获取应用市场地址.
     * Get market URL.
     *
     * @return 应用市场地址.</br>
     * Market URL.
     */
    String getMarketUrl();
}
