package com.lorradex.admodel;

import com.lorradex.config.AppInfo;
import com.lorradex.config.ConvertLink;
import com.lorradex.config.DeepLink;
import com.lorradex.config.LaunchCounterStore;

/**
 * 下载广告数据访问接口.
 * Download ad data access interface.
 */
public interface DownloadInfoProvider {

    /**
     * 获取广告ID.
     * Get ad ID.
     *
     * @return 广告ID.<br>
     * Ad ID.
     */
    String getAdId();

    /**
     * 获取deeplink数据对象.
     * Get deeplink data object.
     *
     * @return deeplink数据对象.<br>
     * deeplink data object.
     */
    DeepLink getDeepLinkData();

    /**
     * 获取转化数据对象。
     * Get conversion data object.
     *
     * @return 转化数据.<br>
     * Conversion data.
     */
    ConvertLink getConvertData();

    /**
     * 获取应用下载信息.
     * Get app download information.
     *
     * @return 应用下载信息.<br>
     * App download information.
     */
    AppInfo getDownloadInfo();

    /**
     * 获取直播互动类型.
     * Get live interaction type.
     *
     * @return 直播互动类型.<br>
     * Live interaction type.
     */
    int getLiveInteractionType();

    /**
     * 获取激励直播 deeplink 参数对象.
     * Get reward live deep link parameter object.
     *
     * @return 参数对象，无数据则为 null.<br>
     * Parameter object, null if no data.
     */
    LaunchCounterStore getDownloadPlan();

    /**
     * Returns the request ID of the ad. DownloadAdData hands back the bound req_id field as is,
     * which is null when the key was absent.
     */
    String getReqId();

    /**
     * 是否为 web meta 下载标识.
     * Whether it is a web meta download.
     *
     * @return 默认false.<br>
     * Default false.
     */
    boolean isWebMeta();

    /**
     * 返回是否进行双通路.
     * Initiate two way services(download and deeplink) simultaneously.
     *
     * @return 是否为双通路.</br>
     * Perform dual channel or not.
     */
    boolean isIfDoubleDeeplink();

    /**
     * 获取下载类型.
     * Get download type.
     *
     * @return 下载类型.</br>
     * Download type.
     */
    int getDownloadConfType();

    /**
     * 广告位是否满足拉激励直播间条件.
     * Whether or not the ad space meets the conditions for pulling in the incentive live stream.
     *
     * @return 是否满足拉激励直播间条件.<br>
     * Whether the ad space meets the conditions for pulling in the incentive live stream.
     */
    boolean isRewardLiveValid();
}
