package com.lorradex.admodel;

import com.lorradex.config.ConfigFlags;

/**
 * 落地页广告数据访问接口.
 * Landing page ad data access interface.
 */
public interface LandingPageInfo {
    /**
     * 获取微信小程序信息数据对象.
     * Get WeChat mini-app information data object.
     *
     * @return 微信小程序信息数据对象.<br>
     * WeChat mini-app information data object.
     */
    ConfigFlags getWcMiniappInfoData();

    /**
     * 获取目标地址.
     * Get target URL.
     *
     * @return 目标地址.<br>
     * Target URL.
     */
    String getTargetUrl();

    /**
     * 获取广告扩展属性值.<br>
     * Get ad extended attribute value.
     *
     * @return String 广告扩展属性值.<br>
     * Ad extended attribute value.
     */
    String getExt();

}
