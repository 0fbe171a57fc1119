/*
 * Sends ad tracking URLs through LMHttpUtil after filling their placeholders from a
 * ClickTouchBean. The overloads that take a bean send immediately, or post once to the view when
 * it has zero width, so the ad size can be filled in. The overloads without a bean run on the HTTP
 * pool after a 50 ms pause and stamp the current time as the lift time. Every path ends in
 * doReportUrl. It rewrites, logs and sends each URL, then hands the rewritten list to the optional
 * callback.
 */
package com.velmera.adx.core;

import android.util.Log;
import android.view.View;

import com.velmera.adx.model.ClickTouchBean;
import com.velmera.adx.sdk.bridge.ThreadBridge;
import com.velmera.adx.util.LogUtils;
import com.velmera.adx.util.UrlParseUtils;
import com.velmera.adx.util.http.LMHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具类：广告事件上报，替换对应url
 */
public class LMAdReportUtils {
    private static final String TAG = "LMAdReportUtils";

    /**
     * 广告事件上报
     */
    public static void reportUrl(List<String> url, View view, ClickTouchBean mClickTouchBean) {
        reportUrl(url, view, mClickTouchBean, null);
    }

    /**
     * 一些广告事件上报需要用到 广告view 的尺寸参数
     * -------------------
     * 1.如 view 已完成布局，直接上报处理；
     * 2.如 view 宽度仍为 0，通过 view.post 等待布局完成后再上报处理
     */
    public static void reportUrl(List<String> url, View view, ClickTouchBean mClickTouchBean, ReportUrlCallback callback) {
        // With a null list nothing is sent and the callback is never invoked.
        if (url == null) return;

        if (view != null && mClickTouchBean != null) {
            int viewWidth = view.getWidth();
            // The post happens only once. If the view is still zero-width when the posted task
            // runs, the report goes out with that width, because doReportUrl does not check again.
            if (viewWidth == 0) {
                view.post(() -> doReportUrl(url, view, mClickTouchBean, callback));
                return;
            }
        }

        doReportUrl(url, view, mClickTouchBean, callback);

    }

    /**
     * 批量替换广告事件上报中的链接，返回替换后的链接
     */
    public static List<String> replaceReportUrls(List<String> url, View view, ClickTouchBean mClickTouchBean) {
        // Returns a new list with the same size and order as the input, or an empty list for null
        // input.
        List<String> reportUrls = new ArrayList<>();
        if (url == null) return reportUrls;

        for (int i = 0; i < url.size(); i++) {
            String val = url.get(i);
            if (view != null && mClickTouchBean != null) {
                // The bean is changed in place and its size is rewritten on every iteration with
                // the same values.
                mClickTouchBean.setAdWidth(view.getWidth());
                mClickTouchBean.setAdHeight(view.getHeight());
                // The lift time is filled in only if it is unset. For example, 12345678 ms gives
                // 12345 s.
                if (mClickTouchBean.getUser_up_time_second() == 0) {
                    long user_up_time_millisecond = System.currentTimeMillis();
                    long user_up_time_second = user_up_time_millisecond / 1000;
                    mClickTouchBean.setUser_up_time_millisecond(user_up_time_millisecond);
                    mClickTouchBean.setUser_up_time_second(user_up_time_second);
                }
            }
            // Without a bean the URL is kept as is. With a bean but no view, whatever values the
            // bean already holds are used.
            String reportUrl = mClickTouchBean == null ? val : UrlParseUtils.replaceClick(val, mClickTouchBean);
            reportUrls.add(reportUrl);
        }
        return reportUrls;
    }

    /**
     * 在网络线程池中延迟 50ms 后，以当前时间作为抬起时间上报
     */
    public static void reportUrl(List<String> url, View view) {
        ThreadBridge.getHttpPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interruption is logged and the report still goes ahead, just without the
                    // full delay.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    LogUtils.w(e);
                }
                // A fresh bean has only the lift time set. Every other field keeps its default.
                ClickTouchBean clickTouchBean = new ClickTouchBean();
                long current_time = System.currentTimeMillis();
                long user_up_time_second = current_time / 1000;
                clickTouchBean.setUser_up_time_millisecond(current_time);
                clickTouchBean.setUser_up_time_second(user_up_time_second);
                // Runs on the pool thread. With a non-null view of zero width, this call still
                // posts to the view.
                reportUrl(url, view, clickTouchBean);
            }
        });
    }

    public static void reportUrl(String url) {
        List<String> urlList = new ArrayList<>();
        urlList.add(url);
        reportUrl(urlList, null);
    }

    public static void reportUrl(List<String> url) {
        reportUrl(url, null);
    }

    public static void reportUrlWithUa(List<String> url, String ua) {
        reportUrlWithUa(url, ua, false);
    }

    /**
     * 带 User Agent 的事件上报
     *
     * @param clearCookieBeforeRequest 请求前是否清空 Cookie。由调用方决定。
     */
    public static void reportUrlWithUa(List<String> url, String ua, boolean clearCookieBeforeRequest) {
        if (url == null) return;

        ThreadBridge.getHttpPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    LogUtils.w(e);
                }
                ClickTouchBean clickTouchBean = new ClickTouchBean();
                long current_time = System.currentTimeMillis();
                long user_up_time_second = current_time / 1000;
                clickTouchBean.setUser_up_time_millisecond(current_time);
                clickTouchBean.setUser_up_time_second(user_up_time_second);
                // No view is passed, so the size is never filled in. The user agent and cookie
                // flag are passed through unchanged.
                doReportUrl(url, null, clickTouchBean, null, ua, clearCookieBeforeRequest);
            }
        });
    }

    private static void doReportUrl(List<String> url, View view, ClickTouchBean mClickTouchBean, ReportUrlCallback callback) {
        // Defaults to no user agent.
        doReportUrl(url, view, mClickTouchBean, callback, null);
    }

    private static void doReportUrl(List<String> url, View view, ClickTouchBean mClickTouchBean, ReportUrlCallback callback, String ua) {
        // Defaults to keeping cookies.
        doReportUrl(url, view, mClickTouchBean, callback, ua, false);
    }

    private static void doReportUrl(List<String> url, View view, ClickTouchBean mClickTouchBean, ReportUrlCallback callback, String ua, boolean clearCookieBeforeRequest) {
        List<String> reportUrls = replaceReportUrls(url, view, mClickTouchBean);
        for (int i = 0; i < reportUrls.size(); i++) {
            String reportUrl = reportUrls.get(i);
            Log.d(TAG, reportUrl);
            LogUtils.d(reportUrl);
            if (clearCookieBeforeRequest) {
                LMHttpUtil.adMonitoringWithoutCookie(reportUrl, ua);
            } else {
                LMHttpUtil.adMonitoring(reportUrl, ua);
            }
        }
        // Runs only after every URL has been handed to LMHttpUtil. It receives the rewritten URLs,
        // even when the list is empty.
        if (callback != null) {
            callback.onReportUrls(reportUrls);
        }
    }

    public interface ReportUrlCallback {
        void onReportUrls(List<String> reportUrls);
    }

}
