/*
 * Holds a landing-page ad's raw values under DataField keys and serves them through
 * LandingPageInfo and ExtraParamsProvider. Every getter except getWcMiniappInfoData returns its
 * bound field unchanged. getWcMiniappInfoData converts the mini-app JSON on each call.
 */
package com.lorradex.admodel;

import android.content.Context;

import com.lorradex.binding.DataField;
import com.lorradex.binding.DataModel;
import com.lorradex.config.ConfigFlags;
import com.lorradex.annotation.ApiLevels;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@ApiLevels({0, 1, 518, 49})
@DataModel
public class LandingPageAdData implements com.lorradex.admodel.LandingPageInfo, com.lorradex.admodel.ExtraParamsProvider {

    /**
     * 广告上下文对象.
     */
    @DataField(key = "context")
    public Context context;

    /**
     * 页面名称.
     */
    @DataField(scope = "DSL", key = "name")
    public String name;

    @DataField(scope = "DSL", key = "path")
    public String path;

    /**
     * 目标页类型.
     */
    @DataField(scope = "DSL", key = "type")
    public int type;

    @DataField(key = "target_url")
    public String targetUrl;

    /**
     * 转化打点的事件标识.
     */
    @DataField(key = "event_tag")
    public String eventTag;

    @DataField(key = "ext")
    public String ext;

    @DataField(key = "landing_page_source")
    public int landingPageSource;

    /**
     * 是否来自落地页转化.
     */
    @DataField(key = "convert_from_landing_page")
    public boolean convertFromLandingPage;

    /**
     * 微信小程序信息所属数据.
     */
    @DataField(key = "wc_miniapp_info")
    public JSONObject wcMiniappInfo;

    @Override
    public ConfigFlags getWcMiniappInfoData() {
        // Not cached: each call runs ConfigFlags.fromJson again, and wcMiniappInfo is passed in
        // without a null check.
        return ConfigFlags.fromJson(wcMiniappInfo);
    }

    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }

    public int getLandingPageSource() {
        return landingPageSource;
    }

    public int getType() {
        return type;
    }

    public String getEventTag() {
        return eventTag;
    }

    @Override
    public String getTargetUrl() {
        return targetUrl;
    }

    public boolean isConvertFromLandingPage() {
        return convertFromLandingPage;
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Returns a new empty map on each call; entries a caller adds are not kept on this object.
        return new HashMap<>();
    }

    public String getPath() {
        return path;
    }

    @Override
    public String getExt() {
        return ext;
    }
}
