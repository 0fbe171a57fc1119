package com.lorradex.admodel;

/**
 * Ad display information interface for accessing ad display-related data.
 * 广告信息访问接口. 获取广告信息展示数据
 */
public interface AdDisplayInfo {
    /**
     * Gets the card id.
     * 获取 Card Id
     *
     * @return card id. Card Id
     */
    String getCardId();

    /**
     * Gets the title of the ad.
     * 获取广告标题。
     *
     * @return Ad title. 广告标题
     */
    String getTitle();

    /**
     * Gets the description of the ad.
     * 获取广告描述。
     *
     * @return Ad description. 广告描述
     */
    String getDesc();

    /**
     * Gets the subtitle of the ad.
     * 获取广告副标题。
     *
     * @return Ad subtitle. 广告副标题
     */
    String getSubtitle();

    /**
     * 获取ICON对应的访问url.
     * Get the access url of the icon.
     *
     * @return ICON 对应的访问 url.<br>
     * Access url of the icon.
     */
    String getIconUrl();

    /**
     * Gets the button text of the ad.
     * 获取广告按钮文本。
     *
     * @return button text. 按钮文本
     */
    String getButtonText();

    /**
     * Gets the background marker for this ad.
     * 获取广告背景标识。
     *
     * @return Background marker. 背景标识
     */
    String getBackground();

    /**
     * Gets the ad style.
     * 获取广告样式。
     *
     * @return ad style. 广告样式
     */
    int getStyle();

    /**
     * Gets the position of the ad.
     * 获取位置字段。
     *
     * @return position value. 位置值
     */
    int getPosition();

    /**
     * Gets the ad type.
     * 获取广告位类型。
     *
     * @return type value. 值
     */
    int getDisplayType();

    /**
     * Gets the extra information.
     * 获取扩展参数。
     *
     * @return ext. 扩展参数
     */
    String getExt();
}
