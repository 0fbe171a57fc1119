/*
 * Holds one ad's raw values under DataField keys and serves them through the AdDataSource and
 * ExtraParamsProvider getters. The raw JSONObject sections are turned into typed config objects
 * only when first asked for: coupon, deep link, convert link, SaaS info, click material and live
 * info. Each such getter checks its public cache field, builds the object on the first call and
 * returns the same instance after that. Because the caches are public, a value assigned to a cache
 * field before the first getter call is returned as it is, and the raw JSON is never parsed. The
 * ext string is likewise parsed into a JSONObject on demand.
 */
package com.lorradex.admodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorradex.binding.DataField;
import com.lorradex.binding.DataModel;
import com.lorradex.config.ClickMaterial;
import com.lorradex.config.ConvertLink;
import com.lorradex.config.Coupon;
import com.lorradex.config.DeepLink;
import com.lorradex.config.LiveInfo;
import com.lorradex.config.SaasInfo;
import com.lorradex.annotation.ApiLevels;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ApiLevels({0, 1, 518, 54})
@DataModel
public class AdData implements com.lorradex.admodel.AdDataSource, com.lorradex.admodel.ExtraParamsProvider {

    /**
     * 广告位使用的广告ID.
     */
    @DataField(key = "ad_id")
    public String adId;

    @DataField(scope = "DSL", key = "live_params")
    public String liveParams;

    @DataField(key = "context")
    public Context context;

    @DataField(key = "event_tag")
    public String eventTag;

    @DataField(key = "ext")
    public String ext;

    // Cache for getExtJson; stays null while ext is null or is not valid JSON.
    public JSONObject extJson;

    /**
     * 当前广告填充的挂载view对象.
     */
    @DataField(key = "view")
    public View view;

    /**
     * deeplink 的链接地址.
     */
    @DataField(scope = "DSL", key = "link_url")
    public String linkUrl;
    /**
     * 获取转化数据对象.
     */
    @DataField(key = "sub_convert_link")
    public JSONObject subConvertLink;
    // Cache filled by getConvertData; remains null while subConvertLink is null.
    public ConvertLink convertData;

    /**
     * 获取 deeplink 数据对象.
     */
    @DataField(key = "deep_link")
    public JSONObject deepLink;
    // Cache filled by getDeepLinkData on its first call, even when deepLink is null.
    public DeepLink deepLinkData;

    /**
     * 获取 优惠券 数据对象.
     */
    @DataField(key = "coupon")
    public JSONObject coupon;
    public Coupon couponData;

    /**
     * 处理链数据.
     */
    @DataField(key = "handle_chain_data")
    public Map<String, Object> handleChainData;

    // SaaS 相关.
    /**
     * 获取 saas 数据对象.
     */
    @DataField(key = "saas_info")
    public JSONObject saasInfo;
    public SaasInfo saasInfoData;

    /**
     * 获取 saas点击素材 数据对象.
     */
    @DataField(key = "saas_on_click_material")
    public JSONObject saasOnClickMaterial;
    public ClickMaterial onClickMaterial;

    /**
     * 获取 直播信息 数据对象.
     */
    @DataField(key = "live_info")
    public JSONObject liveInfo;
    public LiveInfo liveInfoData;


    /**
     * 首次点击时直播 SDK 的状态.
     */
    @DataField(key = "live_sdk_status_while_first_click")
    public int liveSdkStatus;

    /**
     * 直播 SaaS 互动类型，默认 -1.
     */
    @DataField(key = "live_saas_interaction_type")
    public int liveSaasInteractionType = -1;

    @DataField(key = "union_session_key")
    public String unionSessionKey;

    @DataField(scope = "DSL", key = "live_type")
    public int liveType;

    @DataField(key = "reward_live")
    public JSONObject rewardLive;

    @DataField(scope = "DSL", key = "ec_schema")
    public String ecSchema;

    @DataField(key = "req_id")
    public String reqId;

    @DataField(key = "dpa_tag")
    public String dpaTag;

    // dsl recognize fields
    @DataField(scope = "DSL", key = "room_id")
    public String roomId;

    @DataField(scope = "DSL", key = "coupon_scene")
    public int couponScene;

    @DataField(scope = "DSL", key = "toast")
    public String toast;

    @DataField(scope = "DSL", key = "has_coupon")
    public boolean hasCoupon;

    @DataField(scope = "DSL", key = "amount")
    public int amount;

    @Override
    public Coupon getCouponData() {
        // Builds only once. The DSL-scoped toast, couponScene, hasCoupon and amount are copied
        // onto the coupon at this first build, so later changes to those fields do not reach the
        // cached Coupon. With coupon null nothing is built, and the method returns whatever
        // couponData already holds.
        if (coupon != null && couponData == null) {
            couponData = Coupon.fromJson(coupon);
            couponData.setToast(toast);
            couponData.setCouponScene(couponScene);
            couponData.setHasCoupon(hasCoupon);
            couponData.setAmount(amount);
        }
        return couponData;
    }

    /**
     * 获取SaaS相关的类型对象。
     */
    public SaasInfo getSaasInfo() {
        // If fromJson yields null, the cache stays null and the next call parses saasInfo again.
        if (saasInfoData == null && saasInfo != null) {
            saasInfoData = SaasInfo.fromJson(saasInfo);
        }
        return saasInfoData;
    }

    @Override
    public ClickMaterial getOnClickMaterial() {
        // Same lazy pattern as getSaasInfo: saasOnClickMaterial is converted once and the result
        // is reused.
        if (saasOnClickMaterial != null && onClickMaterial == null) {
            onClickMaterial = ClickMaterial.fromJson(saasOnClickMaterial);
        }
        return onClickMaterial;
    }

    public String getDpaTag() {
        return dpaTag;
    }

    public View getView() {
        return view;
    }

    public Map<String, Object> getHandleChainData() {
        return handleChainData;
    }

    public String getRoomId() {
        return roomId;
    }

    @Override
    public DeepLink getDeepLinkData() {
        // Unlike the other lazy getters, there is no null check on deepLink, so the first call
        // always creates a DeepLink object.
        if (deepLinkData == null) {
            deepLinkData = new DeepLink(deepLink);
            // A non-empty linkUrl is set on the new DeepLink; null or "" leaves it as built. This
            // happens only at creation, so a linkUrl bound later is ignored.
            if (!TextUtils.isEmpty(linkUrl)) {
                deepLinkData.setLinkUrl(linkUrl);
            }
        }
        return deepLinkData;
    }

    @Override
    public ConvertLink getConvertData() {
        if (convertData == null && subConvertLink != null) {
            convertData = new ConvertLink(subConvertLink, false);
        }
        return convertData;
    }

    @Override
    public String getDynamicConfigs() {
        return dynamicConfigs;
    }

    @DataField(key = "dynamic_configs")
    public String dynamicConfigs;

    public int getLiveType() {
        return liveType;
    }

    public int getLiveSaasInteractionType() {
        return liveSaasInteractionType;
    }

    @Override
    public String getAdId() {
        return adId;
    }

    public JSONObject getExtJson() {
        // Parses ext into a JSONObject and caches it once parsing succeeds. For example, ext
        // "{\"k\":1}" is parsed and cached. Ext "abc" throws, the exception is swallowed and null
        // is returned. Because the cache then stays null, the next call tries to parse again.
        if (ext != null && extJson == null) {
            try {
                extJson = new JSONObject(ext);
            } catch (JSONException ignored) {

            }
        }
        return extJson;
    }

    public Context getContext() {
        return context;
    }

    public String getEventTag() {
        return eventTag;
    }

    @Override
    public String getReqId() {
        return reqId;
    }

    @Override
    public String getEcSchema() {
        return ecSchema;
    }

    @Override
    public LiveInfo getLiveInfo() {
        // Converted once while liveInfo is present; later replacements of liveInfo do not change
        // the cached LiveInfo.
        if (liveInfo != null && liveInfoData == null) {
            liveInfoData = LiveInfo.fromJson(liveInfo);
        }
        return liveInfoData;
    }

    /**
     * 若 AdData 中的广告位属性 rewardLive 不为空，即表示广告数据中存在相关信息
     */
    @Override
    public boolean hasRewardLive() {
        // Only presence is checked; an empty rewardLive object still counts as true.
        return rewardLive != null;
    }

    public int getLiveSdkStatus() {
        return liveSdkStatus;
    }

    public void setLiveSdkStatus(int liveSdkStatus) {
        this.liveSdkStatus = liveSdkStatus;
    }

    @Override
    public String getExt() {
        return ext;
    }

    @Override
    public String getUnionSessionKey() {
        return unionSessionKey;
    }

    @Override
    public String getLiveParams() {
        return liveParams;
    }

    @Override
    public Map<String, String> getExtraParams() {
        // Returns a new empty map on each call, so entries a caller adds are not kept on this
        // object.
        return new HashMap<>();
    }
}
