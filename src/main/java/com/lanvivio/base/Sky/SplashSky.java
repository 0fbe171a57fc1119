/*
 * Connects a third-party splash ad's events (load, fail, show, click, close, wakeup, download and
 * install) to a SplashSkyListener, and posts each listener callback to the UI thread. show()
 * starts jump detection on the container's DzNativeView once a layout pass finds it, starts a
 * close timer for cold splash only, and hooks the showing Activity's destruction to tear detection
 * down and release references. Every close goes through callbackOnClose(reason), which an
 * AtomicBoolean lets fire only once until startTimeOutTimer re-arms it. The timer, closeFired,
 * jumpDetector and the cached listener are shared by these paths and may be touched from the Timer
 * thread as well as the UI thread.
 */
package com.lanvivio.base.Sky;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvivio.base.api.sky.SkyApi;
import com.lanvivio.base.data.bean.error.ErrorCode;
import com.lanvivio.base.data.bean.sky.SplashCloseParam;
import com.lanvivio.base.data.bean.sky.SplashCloseReason;
import com.lanvivio.base.data.loadparam.SplashSkyLoadParam;
import com.lanvivio.base.data.network.ErrorReporterKt;
import com.lanvivio.base.data.showparam.SplashShowParam;
import com.lanvivio.base.jump.AdJumpDetectInfo;
import com.lanvivio.base.jump.AdJumpDetector;
import com.lanvivio.base.jump.AdRegion;
import com.lanvivio.base.listener.ActivityLifecycleCallbackAdapter;
import com.lanvivio.base.listener.sky.BaseSkyListener;
import com.lanvivio.base.listener.sky.SkyListener;
import com.lanvivio.base.listener.sky.SplashSkyListener;
import com.lanvivio.base.util.AppUtil;
import com.lanvivio.base.util.SensorLogKt;
import com.lanvivio.base.util.UpLoadLog;
import com.lanvivio.base.util.sp.KVWrapper;
import com.lanvivio.common.util.DzLog;
import com.lanvivio.ui.view.DzNativeView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SplashSky extends Sky<SplashSkyListener, SplashSkyLoadParam> {

    /**
     * Only created for cold splash; its task runs on the Timer's own background thread. Close,
     * fail and releaseRefs all cancel it and null it.
     */
    private Timer timer;
    /**
     * Timeout last applied by a cold-splash timer, passed into SplashCloseParam; stays 0 if no
     * cold timer has been started.
     */
    private long splashShowTimeoutMs = 0;
    /**
     * Flipped by the first callbackOnClose so the timer thread and the UI thread cannot both
     * deliver onClose; startTimeOutTimer resets it.
     */
    private final AtomicBoolean closeFired = new AtomicBoolean(false);

    /**
     * Only stored and returned in this class; starts at 1.
     */
    private int closeType = 1;

    // ==================== 跳转检测 ====================
    /** 曝光时缓存的监听，监听被释放后仍可用于跳转检测上报 */
    @Nullable private SplashSkyListener cachedJumpReportListener;

    public SplashSky(SkyApi skyApi) {
        super(skyApi);
    }

    /**
     * The scene tag gets a cold or hot suffix from the load param, and the report delay also comes
     * from the load param. Jump-back events are ignored.
     */
    private AdJumpDetector createJumpDetector(SplashSkyLoadParam loaderParam) {
        String scene = "SplashJump" + (loaderParam.isColdSplash() ? "-冷" : "-热");
        AdJumpDetector detector = new AdJumpDetector("SplashJump", scene);
        detector.setJumpReportDelayMs(loaderParam.getJumpReportDelayMs());
        detector.setCallback(new AdJumpDetector.Callback() {
            @Override
            public void onActionDown(@NonNull AdRegion adRegion, long timestampMs) {
                SplashSkyListener l = getListener();
                if (l != null) {
                    l.onActionDown(SplashSky.this, adRegion, timestampMs);
                }
            }

            @Override
            public void onJumpDetect(@NonNull AdJumpDetectInfo adJumpDetectInfo) {
                SplashSkyListener l = getListener();
                // A delayed jump report can arrive after the live listener is gone, so the
                // listener cached at exposure is used instead.
                if (l == null) l = cachedJumpReportListener;
                if (l != null) {
                    l.onAdJumpDetect(SplashSky.this, adJumpDetectInfo);
                }
            }

            @Override
            public void onJumpBack(boolean goBack, long backTs) {
            }
        });
        return detector;
    }

    /**
     * The flag stops a second set of visibility and touch-down hooks from being added to the same
     * detector; teardownJumpDetect clears it.
     */
    private void hookJumpDetect(DzNativeView dzNativeView, AdJumpDetector detector) {
        if (jumpDetectHooked) return;
        jumpDetectHooked = true;
        dzNativeView.addVisibleChangeListener(detector::onVisibleChanged);
        dzNativeView.setDownPointListener((downX, downY,rawX,rawY) -> detector.onDown(downX,downY,rawX,rawY));
    }


    @Nullable
    private AdJumpDetector jumpDetector;
    @Nullable
    private ViewTreeObserver.OnGlobalLayoutListener jumpHookLayoutListener;
    private boolean jumpDetectHooked;

    /**
     * Removal failures are swallowed, since the container's observer may no longer be alive; the
     * field is nulled either way so a later call does nothing.
     */
    private void removeJumpHookLayoutListener(ViewGroup container) {
        if (jumpHookLayoutListener != null) {
            try {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(jumpHookLayoutListener);
            } catch (Exception e) {
                /* 忽略 */
            }
            jumpHookLayoutListener = null;
        }
    }

    /**
     * Does nothing when there is no load param, the stored switch (default true) is off, or a
     * detector already exists, so repeated show() calls keep the first detector. The detector is
     * built now, but hooking waits for layout.
     */
    private void setupJumpDetect(ViewGroup container) {
        SplashSkyLoadParam loaderParam = getLoaderParam();
        if (loaderParam == null) return;
        boolean enable = KVWrapper.INSTANCE.get("lanvivio_ad_sdk_ENABLE_AD_JUMP_DETECT_SPLASH", true);
        if (!enable || jumpDetector != null) return;
        AdJumpDetector detector = jumpDetector = createJumpDetector(loaderParam);
        // 等待布局完成后找到 DzNativeView 再挂载检测
        jumpHookLayoutListener = () -> {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof DzNativeView) {
                    hookJumpDetect((DzNativeView) child, detector);
                    removeJumpHookLayoutListener(container);
                    break;
                }
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(jumpHookLayoutListener);
    }

    /**
     * Pending jump reports are flushed before reset so a delayed report is still sent. The cached
     * listener is cleared even when no detector exists.
     */
    private void teardownJumpDetect(ViewGroup container) {
        if (jumpDetector != null) {
            removeJumpHookLayoutListener(container);
            jumpDetector.flushPendingJumpOnDestroy();
            jumpDetector.reset();
            jumpDetector = null;
            jumpDetectHooked = false;
        }
        cachedJumpReportListener = null;
    }

    public interface ClickEyeSplashListener {

        //展示时回调
        void onClickEyeShow();

        //销毁时回调
        void onClose();

        //跳转时回调
        void onClick();
    }

    /**
     * 是否支持开屏点睛能力
     */
    public boolean isSupportSplashClickEye() {
        return false;
    }



    /**
     * Like the callbacks below, the listener is read inside the posted task, so an event is
     * dropped if no listener is set by the time the task runs.
     */
    public void callWakeupReturn() {
        AppUtil.runOnUiThread(() -> {
            SplashSkyListener l = getListener();
            if(l != null) l.onWakeupReturn();
        });
    }

    public void callbackDownloadFinish(String filePath) {
        AppUtil.runOnUiThread(() -> {
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onDownloadFinish(filePath);
            }
        });
    }

    public void callbackDownloadStart() {
        AppUtil.runOnUiThread(() -> {
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onDownloadStart();
            }
        });
    }

    public void callbackInstallStart() {
        AppUtil.runOnUiThread(() -> {
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onInstallStart();
            }
        });
    }

    public void callbackInstalled() {
        AppUtil.runOnUiThread(() -> {
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onInstalled();
            }
        });
    }

    /**
     * The detector learns of the third-party click before the listener does.
     */
    public void callbackOnClick() {
        AppUtil.runOnUiThread(() -> {
            if (jumpDetector != null) {
                jumpDetector.onThirdClick();
            }
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onClick(this);
            }
        });
    }

    public void callbackOnClose() {
        callbackOnClose(SplashCloseReason.THIRD_PARTY);
    }

    /**
     * The timer is cancelled synchronously, before posting, so a pending timeout cannot close the
     * ad after it has failed. The error report runs on the caller's thread.
     */
    public void callbackOnFail(SplashSky sky, String msg, String code) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        AppUtil.runOnUiThread(() -> {
            BaseSkyListener l = getListener();
            if (l != null) {
                l.onFail(sky, msg, code);
            }
        });
        ErrorReporterKt.reportCallbackOnFail(code, msg, getLoaderParam().adPositionId,sky);
    }

    /**
     * For bidding strategies, an eCPM string that parses to zero (for example "0.00") becomes a
     * failure and onLoaded is not sent. Any exception here is only logged to Sentry, and onLoaded
     * is then still delivered.
     */
    public void callbackOnLoaded() {
        try {
            if (getStrategyInfo().isBiddingType()) {
                //专属处理bidding类广告ecpm=0，过滤掉，不参与竞价
                if (Double.parseDouble(getStrategyInfo().getEcpmYuanStr()) == 0) {
                    DzLog.d("SkyLoader", getTag() + getStrategyInfo().getAgent_id() + "这条策略是bidding，ecpm=0,过滤掉，不参与竞价");
                    callbackOnFail(this, getTag() + "bidding广告=0，不符合要求", ErrorCode.CHILD_SDK_OTHER_ERROR.getCodeStr());
                    return;
                }
            }
        } catch (Exception e) {
            SensorLogKt.uploadSentryLog(e);
            //这里报错只用来捕获，不return，还是继续同步未处理的逻辑
        }
        AppUtil.runOnUiThread(() -> {
            SkyListener l = getListener();
            if (l != null) {
                l.onLoaded(this);
            }
        });
    }

    /**
     * Caching happens only when a detector exists, so jump reports can reach the listener captured
     * at exposure.
     */
    public void callbackOnShow() {
        AppUtil.runOnUiThread(() -> {
            // 先触发 onThirdShow，再缓存 listener
            if (jumpDetector != null) {
                jumpDetector.onThirdShow();
                cachedJumpReportListener = getListener();
            }
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onShow(this);
            }
        });
    }

    public int getCloseType() {
        return closeType;
    }

    /**
     * 释放资源，并取消展示计时器
     */
    @Override
    public void releaseRefs() {
        super.releaseRefs();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void reportShowError(SplashSky destroyedSky, String msg, String failCode) {
        DzLog.e("SkyLoader", getTag() + msg + " code:" + failCode);
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public String firstStackTrace = "";
    public boolean isShowCalled = false;

    /**
     * 展示广告 并且绑定生命周期感知
     */
    @CallSuper
    public  void show(ViewGroup container, @Nullable SplashShowParam splashShowParam) {
        /* hook 跳转检测 */
        setupJumpDetect(container);
        // With no show param the timeout is 20000 ms. A param value of 0 is also turned into 20000
        // later, in startTimeOutTimer.
        long showTimeOut = (splashShowParam != null) ? splashShowParam.getShowTimeout() : 20 * 1000;
        // 注意：热开屏不开启计时器
        if (this.getLoaderParam().isColdSplash()){
            UpLoadLog.d("SkyLoader", " 冷开屏广告，业务侧调用show()，showTimeout:" + showTimeOut);
        }
        // Runs on every show() call, including repeats. Each call restarts the countdown and
        // re-arms closeFired.
        startTimeOutTimer(showTimeOut);

        // A repeated call is only logged, not blocked. In debug mode, stacks five levels deep are
        // kept from the first call and ten levels deep from the second.
        if (isShowCalled) {
            DzLog.e("SkyLoader", "检测到业务测多次调用曝光方法Show了！！！show方法只能调用一次");
            if (DzLog.getDebugMode()) {
                String secondStackTrace = AppUtil.INSTANCE.getStackTraceLevel(10);
                DzLog.e("SkyLoader", "第一次调用Show的堆栈信息：" + firstStackTrace);
                DzLog.e("SkyLoader", "第二次调用Show的堆栈信息：" + secondStackTrace);
            }
        } else if (DzLog.getDebugMode()) {
            String firstStack = AppUtil.INSTANCE.getStackTraceLevel(5);
            firstStackTrace = firstStack;
        }
        isShowCalled = true;
        // The hash is matched against the destroyed Activity. A wrapped container context is
        // unwrapped to the Activity it rests on.
        int showContextHash = unwrapActivityContext(container.getContext()).hashCode();
        // 业务侧 activity destroy 后回调资源释放
        getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbackAdapter() {
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity.hashCode() == showContextHash) {
                    getApplication().unregisterActivityLifecycleCallbacks(this);
                    // 先清理跳转检测，再释放资源
                    teardownJumpDetect(container);
                    releaseRefs();
                    DzLog.d("SkyLoader", "展示的activity destroy，回收资源destroy() sky:" + SplashSky.this + " activity:" + activity);
                }
            }
        });
    }

    /**
     * Walks the ContextWrapper base chain until it reaches an Activity. It stops on a null or
     * self-referencing base so the loop cannot spin, and returns the last context reached, which
     * may not be an Activity.
     */
    private static Context unwrapActivityContext(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == null || base == c) break;
            c = base;
        }
        return c;
    }

    /**
     * For example, for a cold splash with showTimeOutMs 0, the timeout becomes 20000, and after 20
     * s the timer thread calls callbackOnClose(SHOW_TIMER_UP). For hot splash, closeFired is still
     * reset and any old timer cancelled, but no new one starts.
     */
    public void startTimeOutTimer(long showTimeOutMs) {
        closeFired.set(false);
        if (timer != null) {
            timer.cancel();
        }
        if (getLoaderParam() == null || !getLoaderParam().isColdSplash()) {
            UpLoadLog.d("SkyLoader", " 热开屏：不限制展示时长，showTimeout:" + showTimeOutMs);
            return;
        }
        if (showTimeOutMs == 0) showTimeOutMs = 20 * 1000;
        splashShowTimeoutMs = showTimeOutMs;
        UpLoadLog.d("SkyLoader", " 冷开屏：开启展示计时器，showTimeout:" + showTimeOutMs);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                callbackOnClose(SplashCloseReason.SHOW_TIMER_UP);
            }
        }, showTimeOutMs);
    }

    /**
     * 唯一的 onClose 出口。
     * 职责：1.记录日志 2.cancel Timer 3.构造 SplashCloseParam 并回调。
     */
    public void callbackOnClose(SplashCloseReason reason) {
        // Only the first caller since the last re-arm proceeds; later closes from the timer or the
        // third party return here.
        if (!closeFired.compareAndSet(false, true)) return;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The parameter is built before posting, so the listener sees the timeout that was in
        // force when close fired.
        SplashCloseParam param = new SplashCloseParam(this, reason, splashShowTimeoutMs);
        UpLoadLog.i("SkyLoader", getTag() + " 回调关闭，reason=" + reason + " show时长限制:" + splashShowTimeoutMs);

        // 插入主线程队列最前端执行
        AppUtil.runOnUiThreadAtFrontQueue(() -> {
            if (jumpDetector != null) {
                jumpDetector.onThirdClose();
            }
            SplashSkyListener l = getListener();
            if (l != null) {
                l.onClose(param);
            }
        });
    }
}
