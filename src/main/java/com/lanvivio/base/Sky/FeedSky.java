package com.lanvivio.base.Sky;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;

import com.lanvivio.base.api.sky.SkyApi;
import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.constant.SkyStyle;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;
import com.lanvivio.base.listener.sky.FeedSkyListener;
import com.lanvivio.common.util.DzLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告。渠道返回的素材经 translateData 转成 DZFeedSky 列表（resultList），再回调加载成功。
 * 支持“摇一摇”触发点击：展示时注册加速度传感器，摇动超过阈值时点击第一个可点击的 view。
 */
public abstract class FeedSky extends Sky<FeedSkyListener, FeedSkyLoadParam> {
    /** 摇一摇的加速度阈值（m/s²） */
    private static final float SHAKE_THRESHOLD = 25f;

    protected final List<View> mClickViews = new ArrayList<>();
    private boolean forbidShake = false;
    private boolean combination = false;
    private SensorEventListener shakeListener;
    /** 计费方式（渠道接入在素材返回时填写；未给出时为 null） */
    protected Integer costModel;

    public FeedSky(SkyApi skyApi) {
        super(skyApi);
    }

    /** 发起渠道请求，素材返回后调用 baseHandleAdList */
    public abstract void loadAd();

    public abstract List<DZFeedSky> translateData(List<Object> data);

    @Override
    public void load() {
        super.load();
        loadAd();
    }

    public Integer getCostModel() {
        return costModel;
    }

    /** 渠道回调里代表这次加载的 FeedSky（即自身） */
    public FeedSky getFeedSky() {
        return this;
    }

    public SkyStyle getSkyStyle() {
        return SkyStyle.getEnum(getStrategyInfo().getStyle_type());
    }

    /** 沉浸式 draw（70001）样式 */
    public boolean isDraw70001() {
        return getSkyStyle() == SkyStyle.DZ_DRAW_AD_ONE;
    }

    /** 渠道素材返回：转换后没有可用素材算失败，否则回调加载成功 */
    @SuppressWarnings("unchecked")
    public void baseHandleAdList(List<?> adList) {
        List<DZFeedSky> list = translateData((List<Object>) adList);
        if (list == null || list.isEmpty()) {
            callbackOnFail(this, getTag() + "translateData is empty",
                    com.lanvivio.base.data.bean.error.ErrorCode.CHILD_SDK_NO_MATERIAL_RETURN.getCodeStr());
            return;
        }
        getResultList().clear();
        getResultList().addAll(list);
        callbackOnLoaded();
    }

    public boolean getCombination() {
        return combination;
    }

    public void setCombination(boolean combination) {
        this.combination = combination;
    }

    /** 业务要求不响应摇一摇 */
    public void setForbidShake() {
        forbidShake = true;
        unRegisterShakeListener();
    }

    /** 点击区域：容器本身在点击列表里或没给点击 view 时，容器的子 view 全部可点 */
    protected void fillClickViews(List<View> clickViews, ViewGroup container) {
        mClickViews.clear();
        for (View v : clickViews) {
            if (v != container) mClickViews.add(v);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!mClickViews.contains(child)) mClickViews.add(child);
        }
    }

    public void registerShakeListener(List<View> clickViews) {
        if (forbidShake || shakeListener != null || clickViews == null || clickViews.isEmpty()) return;
        Context context = clickViews.get(0).getContext();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) return;
        View target = clickViews.get(0);
        shakeListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0], y = event.values[1], z = event.values[2];
                if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD) {
                    DzLog.d("SkyLoader", getTag() + " shake click");
                    unRegisterShakeListener();
                    target.performClick();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        manager.registerListener(shakeListener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void unRegisterShakeListener() {
        if (shakeListener == null || mClickViews.isEmpty()) {
            shakeListener = null;
            return;
        }
        SensorManager manager = (SensorManager) mClickViews.get(0).getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) manager.unregisterListener(shakeListener);
        shakeListener = null;
    }

    @Override
    public void releaseRefs() {
        super.releaseRefs();
        unRegisterShakeListener();
        mClickViews.clear();
    }
}
