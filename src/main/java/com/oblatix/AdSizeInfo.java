package com.oblatix;

import java.io.Serializable;

/**
 * @desc 广告尺寸信息
 */
public final class AdSizeInfo implements Serializable {
    // 宽度
    public int width;
    // 高度
    public int height;
    // 图片地址
    public String imageUrl;
    // 点击跳转地址
    public String clickUrl;
    // 广告类型
    public int type;
}
