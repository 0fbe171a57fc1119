/*
 * Holds the options for loading a splash ad, set through chained setters that each return this, on
 * top of the shared LoaderParam fields. checkNull adds the rule that the container view must be
 * set. The user ad type labels the request and also decides, through isDpPushSplash, whether it
 * counts as a push or deeplink splash.
 */
package com.lanvivio.base.data.loadparam;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * des: 开屏加载参数
 */
public class SplashSkyLoadParam extends LoaderParam<SplashSkyLoadParam, Activity> {
    private ViewGroup viewGroup;  //显示开屏的容器(必传字段)
    private ViewGroup bottomView; // 开屏的招商栏
    private int adFetchTimeOut; // 广告请求超时时间
    private int adCount = 1; //单次广告拉取数量，不设置默认返回1个
    private long jumpReportDelayMs = 0L; // 跳转日志上报延迟（单位毫秒）
    private String userAdType = "";
    private Class<? extends Activity> mainClass = null;

    /**
     * Runs the base checks first, so a base failure is reported before this method throws
     * IllegalArgumentException for a null container.
     */
    @Override
    public void checkNull() {
        super.checkNull();
        if (viewGroup == null) {
            throw new IllegalArgumentException("container是必传字段");
        }
    }

    public int getAdCount() {
        return adCount;
    }

    // 设置跳转日志上报延迟（默认0秒，单位毫秒）
    public SplashSkyLoadParam setJumpReportDelayMs(long delayMs) {
        this.jumpReportDelayMs = delayMs;
        return this;
    }

    // 获取跳转日志上报延迟（单位毫秒）
    public long getJumpReportDelayMs() {
        return jumpReportDelayMs;
    }

    public SplashSkyLoadParam setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public ViewGroup getViewBottom() {
        return bottomView;
    }

    public SplashSkyLoadParam setViewBottom(ViewGroup viewBottom) {
        this.bottomView = viewBottom;
        return this;
    }

    public String getSplashUserType() {
        return userAdType;
    }

    public SplashSkyLoadParam setSplashUserType(String splashType) {
        this.userAdType = splashType;
        return this;
    }

    public SplashSkyLoadParam setMainClass(Class<? extends Activity> mainClass) {
        this.mainClass = mainClass;
        return this;
    }

    public Class<? extends Activity> getMainClass() {
        return mainClass;
    }

    /**
     * The match is exact and case-sensitive. The default empty string gives false, and so does a
     * null set through setSplashUserType, because equals is called on the constant.
     */
    public boolean isDpPushSplash(){
        return "push".equals(userAdType) || "deeplink".equals(userAdType);
    }

    @Override
    public String toString() {
        return " SplashSkyLoadParam{" +
                "viewGroup=" + viewGroup +
                ", adCount=" + adCount +
                "} " + super.toString();
    }
}
