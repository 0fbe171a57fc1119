package com.lanvivio.base.ui.widget.template;

import android.content.Context;
import android.view.View;

import com.lanvivio.base.data.bean.sky.FeedAdHolder;
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam;

/**
 * 信息流素材形式的激励视频模板（在 RewardVideoFeedActivity 里全屏展示）。
 */
public abstract class BaseRewardTemplateSkyFactory {
    protected final FeedAdHolder feedAdHolder;
    protected final RewardSkyLoadParam param;

    public BaseRewardTemplateSkyFactory(FeedAdHolder feedAdHolder, RewardSkyLoadParam param) {
        this.feedAdHolder = feedAdHolder;
        this.param = param;
    }

    public abstract View create(Context context);

    /** 激励页面的生命周期回调，页面关闭时通知模板 */
    public FeedAdHolder.RewardVideoActivityLifecycleListener getLifecycleListener() {
        return null;
    }
}
