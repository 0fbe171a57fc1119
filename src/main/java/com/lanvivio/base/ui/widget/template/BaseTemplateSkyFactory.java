package com.lanvivio.base.ui.widget.template;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.bean.sky.FeedAdHolder;
import com.lanvivio.base.data.bean.sky.ShowParam;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;

/**
 * 信息流模板：按样式把 FeedAdHolder 的第一条素材渲染成广告 view。
 */
public abstract class BaseTemplateSkyFactory {

    public interface CreateViewCallback {
        void onViewCreate(View view);
    }

    protected final FeedAdHolder feedAdHolder;
    protected final FeedSkyLoadParam param;
    protected final DZFeedSky feedSkyBean;
    protected Context context;

    public BaseTemplateSkyFactory(FeedAdHolder feedAdHolder, FeedSkyLoadParam param) {
        this.feedAdHolder = feedAdHolder;
        this.param = param;
        this.feedSkyBean = feedAdHolder.getFirstDzFeedSky();
    }

    /** 子类先调 super.create(context) 记下 context，再加载布局并绑定素材 */
    public View create(Context context) {
        this.context = context;
        return null;
    }

    public View create(Context context, @Nullable ShowParam showParam) {
        return create(context);
    }

    /** 加载模板布局 */
    public abstract View InflateView();

    /** 异步创建时经 callback 交回 view */
    public void getView(CreateViewCallback callback) {
        View view = create(context);
        if (callback != null) callback.onViewCreate(view);
    }

    public void updateNightStyle(boolean isNight) {
    }

    public void updateUiStyleMode(int uiStyleMode) {
    }

    public void registerAdListener() {
    }

    public void release() {
    }
}
