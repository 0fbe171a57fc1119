/*
 * Holds a download ad's raw values under DataField keys and serves them through
 * DownloadInfoProvider. The deep link, convert link, app and reward-live deep-link params become
 * DeepLink, ConvertLink, AppInfo and LaunchCounterStore objects on first request. They are then
 * cached in public fields. Unlike the matching getters in AdData, the deep-link and convert-link
 * getters build their object even when the raw JSON is null.
 */
package com.lorradex.admodel;

import android.content.Context;

import com.lorradex.adapter.DownloadAdapter;
import com.lorradex.binding.DataField;
import com.lorradex.binding.DataModel;
import com.lorradex.config.AppInfo;
import com.lorradex.config.ConvertLink;
import com.lorradex.config.DeepLink;
import com.lorradex.config.LaunchCounterStore;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.parser.AppInfoParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@ApiLevels({0, 1, 518, 73})
@DataModel
public class DownloadAdData implements com.lorradex.admodel.DownloadInfoProvider, com.lorradex.admodel.ExtraParamsProvider {
    // Volatile, so a click flag set on one thread is seen by isClickButton on another.
    @DataField(key = "is_click_button")
    public volatile boolean isClickButton = false;

    /**
     * 链接地址.
     */
    @DataField(scope = "DSL", key = "url")
    public String url;


    @DataField(key = "ad_id")
    public String adId;

    @DataField(key = "context")
    public Context context;

    @DataField(key = "reward_live_deep_link_params")
    public JSONObject rewardLiveDeepLinkParams;

    /**
     * 转化打点的事件标识.
     */

    @DataField(key = "event_tag")
    public String eventTag;

    @DataField(key = "app")
    public JSONObject app;

    public AppInfo downloadInfo;

    @DataField(scope = "DSL", key = "type")
    public int type;

    @DataField(key = "is_web_meta")
    public boolean isWebMeta;

    @DataField(key = "if_double_deeplink")
    public int ifDoubleDeeplink;


    /**
     * deeplink 数据.
     */
    @DataField(key = "deep_link")
    public JSONObject deepLink;
    public DeepLink deepLinkData;
    /**
     * 转化数据对象.
     */
    @DataField(key = "sub_convert_link")
    public JSONObject subConvertLink;
    public ConvertLink convertData;


    @DataField(key = "req_id")
    public String reqId;
    /**
     * 是否通过落地页转化.
     */
    @DataField(key = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    @DataField(key = "convert_from_downloader")
    public boolean convertFromDownloader;

    public boolean isClickButton() {
        return isClickButton;
    }

    /**
     * 是否为 web meta 下载标识.
     * Whether it is a web meta download.
     */
    @Override
    public boolean isWebMeta() {
        return isWebMeta;
    }

    /**
     * 返回是否进行双通路.
     * Initiate two way services(download and deeplink) simultaneously.
     */
    @Override
    public boolean isIfDoubleDeeplink() {
        // Only the exact value 1 turns on the double deep link; any other number returns false.
        return ifDoubleDeeplink == 1;
    }

    @DataField(key = "download_adapter")
    public DownloadAdapter downloadAdapter;

    public LaunchCounterStore downloadPlan;

    /**
     * 直播互动类型.
     */
    @DataField(key = "live_interaction_type")
    public int liveInteractionType;

    @DataField(key = "reward_live")
    public JSONObject rewardLive;

    // Starts at -1, so an unbound download type reads as -1 rather than 0.
    @DataField(key = "download_conf.download_type")
    public int downloadConfType = -1;

    @DataField(key = "convert_tag")
    public String convertTag;

    public String getEventTag() {
        return eventTag;
    }

    public DownloadAdapter getDownloadAdapter() {
        return downloadAdapter;
    }

    @Override
    public ConvertLink getConvertData() {
        // There is no null check on subConvertLink, so a ConvertLink is created on the first call
        // even without convert data.
        if (convertData == null) {
            convertData = new ConvertLink(subConvertLink, false);
        }
        return convertData;
    }

    @Override
    public int getLiveInteractionType() {
        return liveInteractionType;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    public Context getContext() {
        return context;
    }

    public String getConvertTag() {
        return convertTag;
    }

    /**
     * 获取deeplink数据对象，首次调用时创建并缓存.
     */
    @Override
    public DeepLink getDeepLinkData() {
        // Built on the first call whether or not deepLink is set. Later changes to deepLink do not
        // reach the cached object.
        if (deepLinkData == null) {
            deepLinkData = new DeepLink(deepLink);
        }
        return deepLinkData;
    }

    @Override
    public int getDownloadConfType() {
        return downloadConfType;
    }

    @Override
    public String getReqId() {
        return reqId;
    }

    /**
     * 是否通过落地页转化.
     */
    public boolean isConvertFromLandingPage() {
        return convertFromLandingPage;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 获取下载行为类型.
     */
    public int getType() {
        return type;
    }

    @Override
    public AppInfo getDownloadInfo() {
        // app is passed to the parser without a null check. If the parser returns null, the cache
        // stays null and parsing repeats on the next call.
        if (downloadInfo == null) {
            downloadInfo = AppInfoParser.parse(app);
        }
        return downloadInfo;
    }

    public JSONObject getRewardLiveDeepLinkParams() {
        return rewardLiveDeepLinkParams;
    }

    @Override
    public LaunchCounterStore getDownloadPlan() {
        // Returns null until rewardLiveDeepLinkParams is set; the store built from it is then
        // reused on later calls.
        if (downloadPlan == null && getRewardLiveDeepLinkParams() != null) {
            downloadPlan = new LaunchCounterStore(getRewardLiveDeepLinkParams());
        }
        return downloadPlan;
    }

    /**
     * 是否来自下载器转化.
     */
    public boolean isConvertFromDownloader() {
        return convertFromDownloader;
    }

    /**
     * 获取激励直播数据.
     */
    public JSONObject getRewardLive() {
        return rewardLive;
    }

    @Override
    public boolean isRewardLiveValid() {
        // True only when rewardLive exists and its "isValid" entry reads as true; a missing key
        // gives false. Example: {"isValid":true} gives true and {} gives false.
        return getRewardLive() != null && getRewardLive().optBoolean("isValid", false);
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Returns a new empty map on each call; caller additions are not kept.
        return new HashMap<>();
    }
}
