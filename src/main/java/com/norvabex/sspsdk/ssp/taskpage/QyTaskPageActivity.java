/*
 * Runs a task page in which onCreate binds views, sends clicks to onClick, sets up the task list
 * adapter and an AdLoader, and uses the stored "tp_est" time to work out whether the exit prompt
 * was already shown today. Public static methods that take the activity as a parameter let other
 * code fill and update its private views and fields. applyAdResponse fills the header, poster,
 * price and animated progress, guarded by dataLoaded so this happens at most once. loadAds
 * requests each ad through a per-platform client, counts down completions and applies a 5-second
 * timeout before reporting to TaskDataListener. onBackPressed either finishes or shows a retention
 * dialog at most once per local day.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Size;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.internal.ViewUtils;
import com.norvabex.sspsdk.internal.TaskPageCallback;
import com.norvabex.sspsdk.internal.DensityUtils;
import com.norvabex.sspsdk.internal.ExitListener;
import com.norvabex.sspsdk.internal.NativeAdLoadListener;
import com.norvabex.sspsdk.internal.AdTimeoutTask;
import com.norvabex.sspsdk.internal.AdLoader;
import com.norvabex.sspsdk.internal.LocalStorage;
import com.norvabex.sspsdk.internal.AdCacheHolder;
import com.norvabex.sspsdk.internal.AdResultItem;
import com.norvabex.sspsdk.internal.UrlSizeSuffixUtil;
import com.norvabex.sspsdk.internal.AdData;
import com.norvabex.sspsdk.internal.SdkLogger;
import com.norvabex.sspsdk.internal.DialogConfig;
import com.norvabex.sspsdk.internal.JsonUtils2;
import com.norvabex.sspsdk.internal.VipTaskDialog;
import com.norvabex.sspsdk.internal.AdSlotInfo;
import com.norvabex.sspsdk.internal.SpaceItemDecoration;
import com.norvabex.sspsdk.ssp.utils.ClickAnimationView;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 任务页面
 */
@NBSInstrumented
public class QyTaskPageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 页面事件 id 在 Intent 中的参数名
     */
    private static final String INTENT_EXTRA_KEY_PAGE_EVENT_ID = "pageEventId";

    private ViewGroup loadingGroup;
    private ProgressBar loadingIcon;
    private TextView loadingDesc, loadingRetry;
    private QYNiceImageView headerImage;
    private TextView subtitleView;
    private TextView titleView;
    private QyEnergyProgressBar progressBar;
    private TextView progressDesc;
    private QYNiceImageView posterIcon;
    private TextView posterValue;
    private ViewGroup timeMissionGroup;
    private TextView timeMissionCountdown;
    private ClickAnimationView guideAnimation;
    private RecyclerView baseTaskList;
    private TextView refreshBaseTask, noAdTips;
    private ProgressBar baseAdLoadingIcon;

    /**
     * Cancelled in onDestroy and whenever startCountdown runs again, so at most one timer from
     * this field is ticking.
     */
    private TaskCountdownTimer countdownTimer;  // 限时任务的倒计时

    private AdLoader adLoader;            // 用于加载广告
    private TaskAdapter taskListAdapter;  // 任务列表的适配器

    /**
     * Holds the last progress value; the progress animation starts from it and the exit dialog
     * computes its remaining amount from it.
     */
    private int progress = 0;   // 用来记录进度条当前进度
    private String coverImageUrl;      // 用来设置海报 icon 的源图的
    private long lastClickTime = 0;    // 上一次的点击时间，用于点击防抖
    /**
     * Set through setReady.
     */
    private boolean ready = false;     // 为 true 时返回键直接退出
    private boolean exitPromptShown = false; // 用来记录今日是否提示过了，一天只提示一次

    /**
     * 状态标记位
     */
    private int stateFlags = 0;

    /**
     * 数据是否已加载，只处理一次
     */
    private final AtomicBoolean dataLoaded = new AtomicBoolean(false);

    /**
     * 传给任务列表的回调
     */
    private final TaskPageCallback callback = new TaskPageCallback(this);

    /**
     * The "%repg%" placeholder is filled in onBackPressed. applyAdResponse may replace the whole
     * template with the "edgt" value.
     */
    private String rewardHint = "再推进%repg%进度，就可以获取终极奖励了";

    public QyTaskPageActivity() {
        new TaskPageHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin hook is paired with an end hook on each exit path of onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_activity_task_page);
        DensityUtils.applyImmersive(this, false);
        // 大屏设备跟随传感器旋转，其余固定竖屏
        setRequestedOrientation((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE
                ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ImageView glowCircle = findViewById(R.id.qy_task_page_glow_circle);
        loadingGroup = findViewById(R.id.qy_task_page_loading_group);
        loadingIcon = findViewById(R.id.qy_task_page_loading_icon);
        loadingDesc = findViewById(R.id.qy_task_page_loading_desc);
        loadingRetry = findViewById(R.id.qy_task_page_loading_retry);
        headerImage = findViewById(R.id.qy_task_page_header_image);
        subtitleView = findViewById(R.id.qy_task_page_subtitle);
        titleView = findViewById(R.id.qy_task_page_title);
        View progressLayout = findViewById(R.id.qy_task_page_progress_poster_group);
        // Converts 4 dp to whole pixels with rounding: at density 2.75, (int)(11.0 + 0.5) = 11 px.
        DensityUtils.setRoundCorner(progressLayout,
                (float) (int) (getResources().getDisplayMetrics().density * 4.0f + 0.5f));
        progressBar = findViewById(R.id.qy_task_page_progress_bar);
        progressDesc = findViewById(R.id.qy_task_page_progress_desc);
        posterIcon = findViewById(R.id.qy_task_page_progress_poster_icon);
        posterValue = findViewById(R.id.qy_task_page_progress_poster_value);
        timeMissionGroup = findViewById(R.id.qy_task_page_time_mission_group);
        timeMissionCountdown = findViewById(R.id.qy_task_page_time_mission_countdown);
        guideAnimation = findViewById(R.id.qy_task_page_time_guide_animation);
        TaskAdItemView missionCard = findViewById(R.id.qy_task_page_time_mission_card);
        baseTaskList = findViewById(R.id.qy_task_page_base_task_list);
        refreshBaseTask = findViewById(R.id.qy_task_page_refresh_base_task);
        noAdTips = findViewById(R.id.qy_task_page_no_ad_tips);
        baseAdLoadingIcon = findViewById(R.id.qy_task_page_base_ad_loading_icon);
        // All these views share onClick, which dispatches on the view id.
        refreshBaseTask.setOnClickListener(this);
        loadingRetry.setOnClickListener(this);
        loadingGroup.setOnClickListener(this);
        findViewById(R.id.qy_task_page_black_icon).setOnClickListener(this);
        findViewById(R.id.qy_task_page_rules_link).setOnClickListener(this);

        try {
            adLoader = new AdLoader(this);

            baseTaskList.setHasFixedSize(true);
            baseTaskList.addItemDecoration(new SpaceItemDecoration(this));
            baseTaskList.setLayoutManager(new LinearLayoutManager(this));
            taskListAdapter = new TaskAdapter(callback);
            // Gives the adapter the time-limited mission card view through its boundView field.
            taskListAdapter.boundView = missionCard;
            baseTaskList.setAdapter(taskListAdapter);

            String lastTime = LocalStorage.getInstance(this).get("tp_est");
            // 判断上次提示是否与现在在同一天（按本地时区）
            long now = System.currentTimeMillis();
            // The stored value is the epoch-millisecond time of the last prompt, parsed with a
            // default of 0L.
            long lastExe = ViewUtils.parseLong(lastTime, 0L);
            // Adding the zone offset and dividing by a day's milliseconds gives a local day
            // number. Example at UTC+8: a prompt at 23:00 and a reopen at 01:00 are within 24 h
            // but fall on different day numbers, so the prompt can show again.
            exitPromptShown = Math.abs(now - lastExe) <= 86_400_000 &&
                    (now + TimeZone.getDefault().getOffset(now)) / 86_400_000 ==
                            (lastExe + TimeZone.getDefault().getOffset(lastExe)) / 86_400_000;

            final Intent intent = getIntent();
            if (intent != null) {
                intent.getStringExtra(INTENT_EXTRA_KEY_PAGE_EVENT_ID);
            }

            AdCacheHolder.pending.getAndSet(null);
            RuntimeException missingInfo = new RuntimeException("关键信息缺失。");
            NBSAppInstrumentation.activityCreateEndIns();
            throw missingInfo;
        } catch (Exception exception) {
            // Any setup exception is logged under "ssp_task_page" and its message is appended to
            // the loading text, so the page shows the error rather than closing.
            SdkLogger.log("ssp_task_page", "loading", exception);
            loadingDesc.setText("加载出错，请关闭页面后，重新进入！\n" + exception.getMessage());
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 重新获得焦点时重新应用沉浸式设置
        if (hasFocus) {
            DensityUtils.applyImmersive(this, false);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the same large-screen rotation rule that onCreate applies.
        int screenSize = newConfig.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // 大屏设备跟随传感器旋转，其余固定竖屏
        setRequestedOrientation(screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE ?
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public final void onDestroy() {
        // Cancels the timer so its ticks stop touching views after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Clicks within 500 ms of the last accepted click are dropped. If one is accepted at 1000,
        // one at 1400 is ignored and one at 1500 is handled. elapsedRealtime is unaffected by
        // wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 500) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        lastClickTime = now;
        if (view.getId() == R.id.qy_task_page_black_icon) {
            // Goes through onBackPressed so the close icon follows the same exit-prompt rule as
            // the back key.
            this.onBackPressed();
        } else if (view.getId() == R.id.qy_task_page_rules_link) {
            DialogConfig configInfo = new DialogConfig(QyTaskPageActivity.this);
            configInfo.title = "规则说明";
            configInfo.content = "https://rules.example/task_page_rules.html";
            new VipTaskDialog(QyTaskPageActivity.this, configInfo).show();
        } else if (view.getId() == R.id.qy_task_page_refresh_base_task) {
            // Hides the refresh button and clears every state flag bit.
            refreshBaseTask.setVisibility(View.GONE);
            stateFlags = 0;
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            throw new NullPointerException();
        } else if (view.getId() == R.id.qy_task_page_loading_retry) {
            // Puts the loading overlay back into its spinner state.
            loadingIcon.setVisibility(View.VISIBLE);
            loadingDesc.setText("努力加载中");
            loadingRetry.setVisibility(View.GONE);
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            throw new NullPointerException();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 返回键：未满足退出条件且当天未提示过时，先弹出挽留弹窗。
     */
    @Override
    public final void onBackPressed() {
        // Finishes at once when the page is marked ready or the prompt was already shown today.
        if (ready || exitPromptShown) {
            finish();
            return;
        }
        exitPromptShown = true;
        // Saves the current time both in memory and in storage, so reopening on the same local day
        // skips the prompt.
        LocalStorage.getInstance(this).put("iad_dev", "tp_est", "" + System.currentTimeMillis());
        DialogConfig configInfo = new DialogConfig(QyTaskPageActivity.this);
        configInfo.title = "确定退出吗?";
        // Only "%repg" is replaced, so the template's trailing "%" becomes a percent sign: with
        // progress 70 the text reads "再推进30%进度…".
        String text = rewardHint.replace("%repg", "" + (100 - progress));
        configInfo.content = text;
        configInfo.confirmText = "继续做任务";
        configInfo.showCancel = true;
        configInfo.cancelText = "退出";
        // ExitListener receives the result of the dialog's confirm ("继续做任务") and cancel ("退出")
        // buttons.
        configInfo.listener = new ExitListener(this);
        new VipTaskDialog(QyTaskPageActivity.this, configInfo).show();
    }

    public static void applyAdResponse(QyTaskPageActivity pageActivity, AdSlotInfo adSlotInfo) {
        // compareAndSet lets only the first caller through; later calls, from any thread, return
        // without touching the views.
        if (!pageActivity.dataLoaded.compareAndSet(false, true)) {
            return;
        }
        JSONObject mediaConfig = adSlotInfo.mediaConfig.materialInfo;
        if (mediaConfig != null) {
            // optString returns "" when "acig" is missing, and the isEmpty check then skips both
            // images.
            pageActivity.coverImageUrl = mediaConfig.optString("acig");
            if (!TextUtils.isEmpty(pageActivity.coverImageUrl)) {
                // Requests the header at 1500x840 and the poster icon at 96x130 through the size
                // suffix helper.
                pageActivity.headerImage.setImageUrl(UrlSizeSuffixUtil.appendSizeSuffix(pageActivity.coverImageUrl, 1500, 840));
                // On API 31 and above the poster is blurred by a 20 px RenderEffect; older
                // versions call enableBlur before the image loads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pageActivity.posterIcon.setImageUrl(UrlSizeSuffixUtil.appendSizeSuffix(pageActivity.coverImageUrl, 96, 130));
                    // API 31 及以上直接使用系统的模糊效果
                    pageActivity.posterIcon.setRenderEffect(RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.CLAMP));
                } else {
                    pageActivity.posterIcon.enableBlur();
                    pageActivity.posterIcon.setImageUrl(UrlSizeSuffixUtil.appendSizeSuffix(pageActivity.coverImageUrl, 96, 130));
                }
            }
        }

        JSONObject pageInfo = adSlotInfo.mediaConfig.pageInfo;
        // Without pageInfo only the loading overlay is hidden; the title, progress and price keep
        // their layout values.
        if (pageInfo == null) {
            pageActivity.loadingGroup.setVisibility(View.GONE);
            return;
        }

        String title = JsonUtils2.join(JsonUtils2.toList(pageInfo.optJSONArray("pageTitle")), "", "");
        pageActivity.titleView.setText(title);
        String subTitle = JsonUtils2.join(JsonUtils2.toList(pageInfo.optJSONArray("pageSubTitle")), "", "");
        pageActivity.subtitleView.setText(subTitle);
        pageActivity.headerImage.setImageUrl(UrlSizeSuffixUtil.appendSizeSuffix(pageActivity.coverImageUrl, 1500, 840));
        // "spt" uses the "30:1;70:2" form. A missing key gives "", which leaves the bar's default
        // nodes in place.
        pageActivity.progressBar.setThresholdRewards(pageInfo.optString("spt"));
        // optInt gives 0 when "ctpgr" is missing, so the bar would animate down to 0.
        int cpg = pageInfo.optInt("ctpgr");
        // 从当前进度动画过渡到新的进度
        ValueAnimator animator = ValueAnimator.ofInt(pageActivity.progress, cpg);
        animator.setDuration(700);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ProgressAnimatorListener(pageActivity));
        animator.start();

        // Same version rule as above: before API 31 the blur is switched on in code before the
        // image URL is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            pageActivity.posterIcon.enableBlur();
        }
        pageActivity.posterIcon.setImageUrl(UrlSizeSuffixUtil.appendSizeSuffix(pageActivity.coverImageUrl, 96, 130));

        // A missing "skupr" shows "¥0". The span covers index 0 to 1, so only the ¥ sign is drawn
        // at half size.
        String priceValue = "¥" + pageInfo.optInt("skupr");
        SpannableString buyRewards = new SpannableString(priceValue);
        // 将第一个字符(¥)的大小调小
        buyRewards.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pageActivity.posterValue.setText(buyRewards);

        // A missing "edgt" keeps the current hint text.
        pageActivity.rewardHint = pageInfo.optString("edgt", pageActivity.rewardHint);

        pageInfo.optString("rdedDialog");

        // The overlay is hidden only after every field has been filled.
        pageActivity.loadingGroup.setVisibility(View.GONE);
    }

    /**
     * 展示限时任务卡片并开始倒计时
     *
     * @param remainingTime 剩余时间（秒），为 0 时隐藏卡片，小于 0 时不显示倒计时
     */
    public static void startCountdown(QyTaskPageActivity activity, long remainingTime) {
        // The card and guide are shown before remainingTime is checked, so a value of 0 shows them
        // briefly and then hides them again.
        activity.timeMissionGroup.setVisibility(View.VISIBLE);
        activity.guideAnimation.setVisibility(View.VISIBLE);
        float density = activity.getResources().getDisplayMetrics().density;
        Size btnSize = new Size((int) (15 * density + 0.5f), (int) (15 * density + 0.5f));
        Size mediaSize = new Size((int) (44 * density + 0.5f), (int) (44 * density + 0.5f));
        // Converts 15 dp and 44 dp to pixels with rounding: at density 3 they become 45 and 132
        // px.
        activity.guideAnimation.setGuideSizes(btnSize, mediaSize);
        activity.guideAnimation.startGuide();

        // Stops any earlier countdown so that a restart does not leave two timers updating the
        // same text.
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }

        if (remainingTime == 0) {
            activity.guideAnimation.stopGuide();
            activity.guideAnimation.setVisibility(View.GONE);
            activity.timeMissionGroup.setVisibility(View.GONE);
        } else if (remainingTime < 0) {
            activity.timeMissionCountdown.setText("");
        } else {
            // Converts seconds to milliseconds: 90 becomes 90_000. A negative value instead clears
            // the text and starts no timer.
            activity.countdownTimer = new TaskCountdownTimer(activity, remainingTime * 1000);
            activity.countdownTimer.start();
        }
    }

    /**
     * 加载任务列表的广告，全部返回或超时后回调给列表
     */
    public static void loadAds(QyTaskPageActivity activity, ArrayList<AdData> ads) {
        // An empty list is treated as having no ads, and the time-limited
        // mission card is hidden with it.
        if (ads == null || ads.isEmpty()) {
            activity.noAdTips.setVisibility(View.VISIBLE);
            activity.baseTaskList.setVisibility(View.GONE);
            activity.guideAnimation.stopGuide();
            activity.guideAnimation.setVisibility(View.GONE);
            activity.timeMissionGroup.setVisibility(View.GONE);

            return;
        }

        AdLoader adLoader = activity.adLoader;
        TaskDataListener loadListener = new TaskDataListener(activity);
        if (ads.isEmpty()) {
            loadListener.onResult(Collections.emptyList());
            return;
        }

        // Results go into a synchronized list because load callbacks and the timeout thread may
        // add to it from other threads. The counter starts at the number of ads.
        List<AdResultItem> results = Collections.synchronizedList(new ArrayList<>());
        AtomicInteger remainingCount = new AtomicInteger(ads.size());

        // 用于 5s 超时处理
        final ScheduledExecutorService timeoutScheduler = Executors.newScheduledThreadPool(1);

        for (AdData ad : ads) {
            if (ad.needsLoad()) {
                int adType = ad.platform;
                // Clients are created lazily and cached by platform, so ads on the same platform
                // share one QiClient across calls.
                if (adLoader.clients == null) {
                    adLoader.clients = new HashMap<>();
                }
                QiClient qiClient = adLoader.clients.get(adType);
                if (qiClient == null) {
                    qiClient = QiClientFactory.getQiClient(adType, adLoader.context);
                    adLoader.clients.put(adType, qiClient);
                }

                // Each request asks for a single ad using this ad's token.
                QiSlot slot = new QiSlot.Builder()
                        .count(1)
                        .adType(2)
                        .token(ad.getToken())
                        .build();
                // The same isHandled flag and start time go to both the load listener and the
                // timeout task for this ad.
                final AtomicBoolean isHandled = new AtomicBoolean(false);
                final long startTime = SystemClock.elapsedRealtime();

                qiClient.loadAd(slot, new NativeAdLoadListener(
                        ad, isHandled, results, remainingCount,
                        timeoutScheduler, loadListener, startTime));

                // 5s 后仍未返回的广告按超时处理
                timeoutScheduler.schedule(new AdTimeoutTask(
                        isHandled, remainingCount, timeoutScheduler, loadListener, results), 5, TimeUnit.SECONDS);
            } else {
                // Ads that need no load count as done immediately. Example: three such ads take
                // the counter 3→2→1→0, and the third triggers onResult.
                results.add(new AdResultItem(ad));
                if (remainingCount.decrementAndGet() == 0) {
                    timeoutScheduler.shutdownNow(); // 所有广告都已处理完
                    loadListener.onResult(results);
                }
            }
        }
    }

    @Override
    public void onRestart() {
        // Like the other lifecycle and input overrides below, this only wraps the superclass call
        // with instrumentation hooks.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The static accessors and setters from here on give code holding an activity reference access
     * to its private views and fields.
     */
    public static TaskAdapter getTaskAdapter(QyTaskPageActivity param0) {
        return param0.taskListAdapter;
    }

    /**
     * Performs the same hiding steps used for the empty-ads case.
     */
    public static void hideTimeMission(QyTaskPageActivity param0) {
        param0.guideAnimation.stopGuide();
        param0.guideAnimation.setVisibility(View.GONE);
        param0.timeMissionGroup.setVisibility(View.GONE);
    }

    public static TextView getTimeMissionCountdown(QyTaskPageActivity param0) {
        return param0.timeMissionCountdown;
    }

    public static ProgressBar getBaseAdLoadingIcon(QyTaskPageActivity param0) {
        return param0.baseAdLoadingIcon;
    }

    public static AtomicBoolean getDataLoaded(QyTaskPageActivity param0) {
        return param0.dataLoaded;
    }

    public static ProgressBar getLoadingIcon(QyTaskPageActivity param0) {
        return param0.loadingIcon;
    }

    public static TextView getLoadingDesc(QyTaskPageActivity param0) {
        return param0.loadingDesc;
    }

    public static TextView getLoadingRetry(QyTaskPageActivity param0) {
        return param0.loadingRetry;
    }

    public static int getProgress(QyTaskPageActivity param0) {
        return param0.progress;
    }

    public static TextView getProgressDesc(QyTaskPageActivity param0) {
        return param0.progressDesc;
    }

    public static QyEnergyProgressBar getProgressBar(QyTaskPageActivity param0) {
        return param0.progressBar;
    }

    public static int getStateFlags(QyTaskPageActivity param0) {
        return param0.stateFlags;
    }

    /**
     * Sets bit 0 and keeps the other bits: 0 becomes 1, and 2 becomes 3.
     */
    public static void setFirstStateFlag(QyTaskPageActivity param0) {
        param0.stateFlags = param0.stateFlags | 1;
    }

    public static void showNoAdTips(QyTaskPageActivity param0) {
        param0.noAdTips.setVisibility(View.VISIBLE);
        param0.baseTaskList.setVisibility(View.GONE);
        param0.guideAnimation.stopGuide();
        param0.guideAnimation.setVisibility(View.GONE);
        param0.timeMissionGroup.setVisibility(View.GONE);
    }

    /**
     * When true, the back key and close icon finish without the dialog.
     */
    public static void setReady(QyTaskPageActivity param0, boolean param1) {
        param0.ready = param1;
    }

    /**
     * Stores the value only and does not redraw the bar; onBackPressed and the next progress
     * animation read it.
     */
    public static void setProgress(QyTaskPageActivity param0, int param1) {
        param0.progress = param1;
    }
}
