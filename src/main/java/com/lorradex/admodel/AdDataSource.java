package com.lorradex.admodel;

import com.lorradex.config.ClickMaterial;
import com.lorradex.config.ConvertLink;
import com.lorradex.config.Coupon;
import com.lorradex.config.DeepLink;
import com.lorradex.config.LiveInfo;
import com.lorradex.config.SaasInfo;

import org.json.JSONObject;

/**
 * Interface for accessing advertisement data.
 */
public interface AdDataSource {

    /**
     * Gets the ad ID.
     * 获取广告ID。
     *
     * @return ad ID. 广告ID
     */
    String getAdId();

    /**
     * Gets the coupon data object.
     * 获取优惠券数据对象。
     *
     * @return coupon data, or null if unavailable. 优惠券数据, 不可用返回null
     */
    Coupon getCouponData();

    /**
     * Gets the SaaS information.
     * 获取SaaS信息。
     *
     * @return SaaS data, or null if unavailable. SaaS数据, 不可用返回null
     */
    SaasInfo getSaasInfo();

    /**
     * Gets the click material for SaaS.
     * 获取SaaS点击素材。
     *
     * @return click material. 点击素材
     */
    ClickMaterial getOnClickMaterial();

    /**
     * Gets the dynamic configuration string.
     * 获取动态配置字符串。
     *
     * @return dynamic configuration string. 动态配置字符串
     */
    String getDynamicConfigs();

    /**
     * Gets the e-commerce schema.
     * 获取电商 Schema。
     *
     * @return Ecommerce schema. 电商Schema数据
     */
    String getEcSchema();

    /**
     * Gets the Room ID.
     * 获取房间号。
     *
     * @return room ID. 房间号
     */
    String getRoomId();

    /**
     * Gets the deep-link data object.
     * 获取deeplink数据对象。
     *
     * @return deeplink data. deeplink数据
     */
    DeepLink getDeepLinkData();

    /**
     * Gets the live info object.
     * 获取直播信息对象。
     *
     * @return live data, or null if unavailable. 直播数据, 不可用返回null
     */
    LiveInfo getLiveInfo();

    /**
     * Gets the live type.
     * 获取Live类型。
     *
     * @return live type. Live类型
     */
    int getLiveType();

    /**
     * Gets the request ID.
     * 获取请求ID。
     *
     * @return requestId. 请求ID
     */
    String getReqId();

    /**
     * Gets the conversion data object.
     * 获取转化数据对象。
     *
     * @return conversion data, or null if unavailable. 转化数据, 不可用返回null
     */
    ConvertLink getConvertData();

    /**
     * Retrieves extended attributes for the current ad.
     * 获取广告扩展属性值。
     *
     * @return String Extension attribute string.
     */
    String getExt();

    /**
     * Check if ad has reward live.
     * 广告是否填充 reward_live
     *
     * @return true is not null ,else false
     */
    boolean hasRewardLive();

    /**
     * Returns the union session key of the ad. AdData hands back the bound field, which is null
     * when the key was not supplied.
     */
    String getUnionSessionKey();

    /**
     * Parsed form of getExt(). AdData caches it, and returns null when ext is null or is not valid
     * JSON.
     */
    JSONObject getExtJson();

    /**
     * Returns the DSL-scoped live_params string as bound, with no parsing.
     */
    String getLiveParams();
}
