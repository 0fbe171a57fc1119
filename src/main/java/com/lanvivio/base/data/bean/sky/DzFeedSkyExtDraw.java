package com.lanvivio.base.data.bean.sky;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;

/**
 * 沉浸式 draw 素材：整屏展示，由渠道自己的 view 承载点击。
 */
public abstract class DzFeedSkyExtDraw extends DzFeedSkyExt {
    public DzFeedSkyExtDraw(FeedSky feedSky, StrategyInfo strategyInfo, FeedSkyLoadParam loadParam) {
        super(feedSky, strategyInfo, loadParam);
    }
}
