package com.lanvivio.base.ui.widget.template;

import com.lanvivio.base.data.bean.sky.FeedAdHolder;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam;

/**
 * 样式到模板的映射。实现由 UI 模块在初始化时设置（setInstance）。
 */
public abstract class TemplateSkyFactoryManager {
    private static TemplateSkyFactoryManager instance;

    public static TemplateSkyFactoryManager getInstance() {
        return instance;
    }

    public static void setInstance(TemplateSkyFactoryManager manager) {
        instance = manager;
    }

    public abstract BaseTemplateSkyFactory getFactory(FeedAdHolder feedAdHolder, FeedSkyLoadParam feedLoadParam);

    public abstract BaseRewardTemplateSkyFactory getRewardFactory(FeedAdHolder feedAdHolder, RewardSkyLoadParam feedLoadParam);
}
