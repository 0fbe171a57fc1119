/*
 * Holds an app-download ad's raw values under DataField keys and serves them through
 * AppDownloadInfoProvider. The app, download_conf and app_manage JSON sections become AppInfo,
 * DownloadConfig and AppMetaInfo objects on first request and are then cached in public fields.
 * The ext string, by contrast, is parsed again on every getExtJson call. The click,
 * market-intercept and landing-page flags are volatile, so a write on one thread is seen by reads
 * on another.
 */
package com.lorradex.admodel;

import android.content.Context;

import com.lorradex.binding.DataField;
import com.lorradex.binding.DataModel;
import com.lorradex.config.AppInfo;
import com.lorradex.config.AppMetaInfo;
import com.lorradex.config.DownloadConfig;
import com.lorradex.convert.LandingPageConverter;
import com.lorradex.download.DownloadStatusChangeListener;
import com.lorradex.annotation.ApiLevels;
import com.lorradex.parser.AppInfoParser;
import com.lorradex.pip.PipController;
import com.lorradex.popup.DownloadPopupManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ApiLevels({0, 1, 518, 3})
@DataModel
public class AppDownloadAdData implements com.lorradex.admodel.AppDownloadInfoProvider, com.lorradex.admodel.ExtraParamsProvider {

    @DataField(key = "ext")
    public String ext;

    /**
     * context.
     */
    @DataField(key = "context")
    public Context context;

    /**
     * Ad ID.
     */
    @DataField(key = "ad_id")
    public String adId;

    @DataField(key = "not_valid_download_url")
    public boolean notValidDownloadUrl;

    @Override
    public boolean isNotValidDownloadUrl() {
        return notValidDownloadUrl;
    }

    // Volatile, so a value set on one thread is visible to isClickButton on another without
    // locking.
    @DataField(key = "is_click_button")
    public volatile boolean isClickButton = false;

    @DataField(key = "union_session_key")
    public String unionSessionKey;



    public DownloadStatusChangeListener getDownloadStatusListener() {
        return downloadStatusListener;
    }

    @DataField(key = "download_status_listener")
    public DownloadStatusChangeListener downloadStatusListener;

    /**
     * 是否开启 DSP 应用市场拦截.
     */
    @DataField(key = "is_open_market_intercept_for_dsp")
    public volatile boolean isOpenMarketInterceptForDsp;

    public boolean isOpenMarketInterceptForDsp() {
        return isOpenMarketInterceptForDsp;
    }

    // Calls getExtJson twice, so ext is parsed twice. It returns "" when ext is null or is not
    // JSON, and optString also gives "" when the key is absent. Example: ext "{\"ad_id\":\"42\"}"
    // returns "42", and ext "{}" returns "".
    @Override
    public String getAdIdFromExtJson() {
        if (getExtJson() != null) {
            return getExtJson().optString("ad_id");
        }
        return "";
    }

    /**
     * 应用下载广告id.
     */
    @DataField(scope = "DSL", key = "id")
    public String id;

    /**
     * 应用下载链接.
     */
    @DataField(scope = "DSL", key = "url")
    public String url;

    /**
     * 应用下载链接.
     */
    @DataField(key = "download_url")
    public String downloadUrl;

    /**
     * 应用管理信息.
     */
    @DataField(key = "app_manage")
    public JSONObject appManage;
    /**
     * 下载信息所属数据.
     */
    @DataField(key = "app")
    public JSONObject app;

    /**
     * 下载配置信息所属数据.
     */
    @DataField(key = "download_conf")
    public JSONObject downloadConf;

    /**
     * 下载弹窗管理.
     */
    @DataField(key = "download_popup_manager")
    public DownloadPopupManager downloadPopupManager;

    /**
     * 下载数据信息.
     */
    public AppInfo downloadData;

    /**
     * 应用下载信息数据对象.
     */
    public DownloadConfig downloadAppInfo;

    /**
     * 落地页到下载的转化.
     */
    @DataField(key = "convert_from_landing_page")
    public volatile boolean convertFromLandingPage = false;

    /**
     * 转化打点的事件标识.
     */
    @DataField(key = "event_tag")
    public String eventTag;

    @DataField(key = "req_id")
    public String reqId;

    @DataField(key = "dialog_to_landing_page_convert")
    public LandingPageConverter dialogToLandingPageConvert;

    /**
     * 应用管理信息对象.
     */
    public AppMetaInfo appManageData;

    /**
     * 画中画控制器.
     */
    @DataField(key = "pip_controller")
    public PipController pipController;

    /**
     * 是否开启双通路(下载和deeplink同时发起).
     */
    @DataField(key = "if_both_open")
    public int ifBothOpen;
    @DataField(key = "market_url")
    public String marketUrl;
    // Starts at 0, so an unbound value reads as 0.
    @DataField(key = "need_check_compliance")
    public int needCheckCompliance = 0;
    @DataField(key = "enable_update_download_model")
    public boolean enableUpdateDownloadModel;

    public boolean isEnableUpdateDownloadModel() {
        return enableUpdateDownloadModel;
    }

    public int getNeedCheckCompliance() {
        return needCheckCompliance;
    }

    public String getExt() {
        return ext;
    }

    public LandingPageConverter getDialogToLandingPageConvert() {
        return dialogToLandingPageConvert;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DownloadPopupManager getDownloadPopupManager() {
        return downloadPopupManager;
    }

    public boolean isClickButton() {
        return isClickButton;
    }

    public String getEventTag() {
        return eventTag;
    }

    @Override
    public AppInfo getDownloadData() {
        // Built once, when app is present. The DSL-scoped id and url are copied onto the parsed
        // AppInfo only at this first build, so later changes to those fields are not reflected in
        // the cached object.
        if (downloadData == null && app != null) {
            downloadData = AppInfoParser.parse(app);
            downloadData.setId(id);
            downloadData.setUrl(url);
        }
        return downloadData;
    }

    @Override
    public String getReqId() {
        return reqId;
    }

    // Not cached: each call builds a new JSONObject from ext, so edits to a returned object are
    // lost. Null is returned both for a null ext and for text that is not valid JSON.
    @Override
    public JSONObject getExtJson() {
        if (getExt() == null) {
            return null;
        }
        try {
            return new JSONObject(getExt());
        } catch (JSONException e) {
            // 非 JSON 内容时返回 null
        }
        return null;
    }

    @Override
    public DownloadConfig getAppInfo() {
        // Returns null while downloadConf is null. Once built, the same DownloadConfig is returned
        // even if downloadConf is later replaced.
        if (downloadAppInfo == null && downloadConf != null) {
            downloadAppInfo = new DownloadConfig(downloadConf);
        }
        return downloadAppInfo;
    }

    /**
     * 获取画中画控制器.
     */
    public PipController getPipController() {
        return pipController;
    }

    /**
     * 是否通过落地页转化.
     */
    public boolean isConvertFromLandingPage() {
        return convertFromLandingPage;
    }

    @Override
    public AppMetaInfo getAppManageData() {
        // Same lazy pattern as getAppInfo, keyed on appManage; returns null until appManage is
        // set.
        if (appManageData == null && appManage != null) {
            appManageData = new AppMetaInfo(appManage);
        }
        return appManageData;
    }

    @Override
    public boolean isIfBothOpen() {
        // Only the exact value 1 turns on both paths; 0, 2 or -1 all give false.
        return ifBothOpen == 1;
    }

    @Override
    public String getUnionSessionKey() {
        return unionSessionKey;
    }

    // Overwrites the bound download URL; getDownloadUrl returns the new value afterwards.
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getMarketUrl() {
        return marketUrl;
    }

    // Returns a new empty map on each call; entries a caller adds are not stored on this object.
    @Override
    public Map<String, String> getExtraParams() {
        return new HashMap<>();
    }
}
