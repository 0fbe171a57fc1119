/*
 * Builds and runs a full-screen rewarded video ad view whose children are positioned with
 * ConstraintSet. The constructor reads the ad data and its config and picks a numeric layout style
 * from screen size, view type, play mode and template type. It then creates the player, the card,
 * the volume button, the countdown button and the badge, plus an optional progress bar, index
 * label and slide guide, adds them all, and calls applyLayout to constrain them. At run time,
 * playback callbacks, clicks, key presses and visibility changes share a set of atomic flags, so
 * the show, reward-verify, end and close reports each go out at most once. switchPlayer swaps
 * interactive overlays by playback second, showEndCard rearranges the view for the end state, and
 * closeAd or showRewardDialog ends the session through the activity's AdListener callbacks.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.ssp.reward.RewardExitDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Full-screen rewarded video ad view with its card, countdown button and interactive players. */
@NBSInstrumented
public class TrueViewAdView extends VisibilityAwareLayout implements View.OnClickListener {
    public static final int ZERO_VALUE = 0;

    /**
     * Shared event listener for interactive overlays and the extra-reward dialog.
     * requestCoinReward, switchPlayer and showExtraDialog each create it lazily inside a
     * synchronized block on this view, so all of them hand out the same instance.
     */
    public AdEventListener rewardController;
    /**
     * The current interactive overlay. switchPlayer, requestCoinReward and showExtraDialog destroy
     * the previous one before assigning a new one. Focus, configuration, dialog and end-page logic
     * all consult it.
     */
    public AdPlayer adPlayer;
    /**
     * Reporter for the exit dialog. It is built on the first showRewardDialog call and reused by
     * every later dialog.
     */
    public ExitReporter rewardDialogListener;
    public RewardExitDialog rewardDialog;
    /**
     * Auto-advance timer for the end page. showEndCard creates it only when this is not the last
     * ad and endPageDelay is positive. onViewHidden pauses it and onViewShown resumes it.
     */
    public CountDownTimer2 countDownTimer;
    /**
     * Compared with maxPlayTime in handleClick: once it reaches a positive maxPlayTime, any click
     * also verifies the reward. It is also passed to the exit dialog as its progress value.
     */
    public int failCount = 0;
    /**
     * Mirrors the player's paused flag after each tap on the player region of a special ad.
     */
    public boolean cardExpanded = false;
    /**
     * The four touch coordinates start at -999 as a "no touch yet" marker. dispatchTouchEvent
     * fills them on ACTION_DOWN, setting the current point equal to the down point, and
     * handleClick copies them into the click event.
     */
    public float touchDownX = -999.0F;
    public float touchDownY = -999.0F;
    public float touchX = -999.0F;
    public float touchY = -999.0F;
    /**
     * Screen-relative coordinates of the last ACTION_DOWN, truncated to int. handleClick sends
     * them as "x_y".
     */
    public int touchRawX = 0;
    public int touchRawY = 0;
    /**
     * Playback second at which the last interactive overlay started. The -999 start value means
     * the first second checked always passes the two-second gap in switchPlayer.
     */
    public int lastShowType = -999; // Prevent frequent switching.
    /**
     * Wall-clock time of the last accepted click. onClick drops any click that comes less than 500
     * ms after it.
     */
    public long lastClickTime = 0L;
    /**
     * Once-guard for reportShow. It flips on the first call, and that call also stamps
     * showStartTime.
     */
    public final AtomicBoolean isPreparing = new AtomicBoolean(false);
    /**
     * Once-guard for notifyRewardArrived, so onReward fires at most once per view.
     */
    public final AtomicBoolean playStartPosition = new AtomicBoolean(false);
    /**
     * Once-guard shared by verifyReward and closeAd, so onRewardVerify fires at most once.
     * showRewardDialog treats a set flag as "reward already settled" and closes directly.
     */
    public final AtomicBoolean isPlayerReleased = new AtomicBoolean(false);
    /**
     * Set by verifyReward. It enables the skip button, stops timed overlay switches in
     * switchPlayer, and stops closeAd from sending its own verify callback.
     */
    public final AtomicBoolean countDownFinished = new AtomicBoolean(false);
    /**
     * Reward-flow state read by handleClick and onViewShown. It starts at 1, becomes 3 once the
     * action countdown runs out after a return, and becomes 5 after the extra-reward dialog
     * fallback. Clicks in states 1 and 2 stamp downloadClickTime, and a click in state 5 retries
     * the coin reward.
     */
    public volatile int playState = 1;
    /**
     * Set once by showEndCard. After that, setOverlayVisibility refuses to show overlays and
     * resumeEndPage does nothing.
     */
    public final AtomicBoolean ended = new AtomicBoolean(false); // Whether the play is completed.
    /**
     * Becomes true on video start. Only then does setOverlayVisibility touch the volume button, so
     * the button stays invisible until playback begins.
     */
    public boolean shouldResumeOnReturn = false;
    /**
     * Set on every ACTION_DOWN and cleared when handleClick consumes the coordinates, so each
     * touch is attached to at most one click event.
     */
    public boolean touchPending = false; // Whether there is a touch event to consume.
    /**
     * Makes destroy idempotent. It is set only after every release step has succeeded.
     */
    public boolean destroyed = false;
    /**
     * Elapsed-realtime stamp of a qualifying click. onViewShown subtracts it from the current time
     * to credit time spent in another app, and 0 means there is nothing to credit.
     */
    public long downloadClickTime = 0L; // Time of the download click during the ad.
    /**
     * Action-reward countdown in milliseconds, taken from the config seconds. onViewShown shrinks
     * it by the time spent away, and switchPlayer passes it as the overlay duration while it is
     * positive.
     */
    public long rewardCountdownMs = 0L; // Countdown in ms to get action reward.
    /**
     * Zero until reportShow runs, so getShownSeconds reports 0 before the first show.
     */
    public long showStartTime = 0L; // Time when the ad was first shown.
    /**
     * endReported and rewardTipReported guard the end and reward-tip reports, and closeAd reads
     * both to build its extCustom value. closeReported makes the close report one-shot.
     */
    public final AtomicBoolean endReported = new AtomicBoolean(false);
    public final AtomicBoolean rewardTipReported = new AtomicBoolean(false);
    public final AtomicBoolean closeReported = new AtomicBoolean(false);
    /**
     * Replaces the click listeners on the root and the card whenever the slide guide view exists;
     * see bindClickListeners.
     */
    public final SlideTouchListener touchListener = new SlideTouchListener(this);
    /**
     * Passed to the player only for special ads. Other ads get a PlayerCallback created in the
     * constructor.
     */
    public final PlayerListener playerListener;
    /**
     * context and listener both come from the params as the hosting activity. Every callback casts
     * listener to AdListener, so a host that does not implement it fails with ClassCastException
     * at the first callback.
     */
    public final AppCompatActivity context;
    public final AdData adInfo;
    /**
     * Toggled by the volume button and by the volume keys, always together with the player's mute
     * state and the button icon.
     */
    public boolean muted;
    public final QyAdSlot adSlot;
    public final AppCompatActivity listener;
    /**
     * viewType 2 takes the landscape branch of the card layout in styles 18 and 19, and it also
     * takes part in choosing layoutStyle.
     */
    public final int viewType;
    /**
     * isLastAd compares adIndex with adCount; for example, ad 2 of 2 is the last one and ad 1 of 2
     * is not.
     */
    public final int adIndex;
    public final int adCount;
    public final boolean autoPlay;
    /**
     * Raw maximum duration from the ad. It is multiplied by 1000 for the close-button limit and
     * passed to the card as the coin-dialog state value.
     */
    public final int durationSec;
    /**
     * The smaller of the ad's maximum duration and either the config's relative limit or the ad's
     * fallback duration. For example, 30 and a relative limit of 15 give 15. A positive value also
     * caps clicks by failCount and marks overlays as ending.
     */
    public final int maxPlayTime;
    public final AdConfig adConfig;
    /**
     * One of the style numbers chosen in the constructor. AdStyleUtils maps it to the layout type
     * used in applyLayout and showEndCard.
     */
    public final int layoutStyle;
    /**
     * Drives click handling: 0 makes the player region clickable, values below 2 let card clicks
     * through, 1 binds a click listener on the card, and 2 forces exit dialog style 0.
     */
    public final int interactiveStyle;
    public final VideoPlayerView videoView;
    public EndPageView endPageView;
    public final CardView2 cardView;
    public final ImageView volumeButton;
    public final CountDownButton countDownView;
    public final AdBadgeView adBadge;
    public ProgressBar progressBar;
    public TextView indexText;
    public ItemAdapter slideView;
    public TextView slideDesc;

    /**
     * Order matters here: every field that applyLayout reads is assigned first, and every child is
     * added before applyLayout clones the constraints. bindClickListeners runs last because it
     * looks up child views by id.
     */
    public TrueViewAdView(ViewParams params) {
        super(params.context);
        // Receives player events for ordinary ads, while playerListener serves special ads.
        final PlayerCallback playerCallback = new PlayerCallback(this);
        playerListener = new PlayerListener(this);

        // The root id is needed because the constraints and the end-card layout params refer to
        // this view by id.
        setId(R.id.qy_trueview_view);
        context = params.context;
        adInfo = params.adInfo;
        muted = params.muted;
        adSlot = params.adSlot;
        listener = params.listener;
        viewType = params.viewType;
        adIndex = params.adIndex;
        adCount = params.adCount;
        autoPlay = params.autoPlay;
        durationSec = adInfo.getMaxDuration();
        // Same formula as countDownView.rewardTime below. For example, max 30 with
        // useRelativeLimit false and fallback 20 gives 20.
        maxPlayTime =
                adInfo.adConfig.useRelativeLimit
                        ? Math.min(adInfo.getMaxDuration(), adInfo.adConfig.relativeMaxDuration)
                        : Math.min(adInfo.getMaxDuration(), adInfo.fallbackDuration);
        // Close-button limit in milliseconds. For example, 30 seconds gives 30000, and an ad limit
        // of 20000 lowers it to 20000.
        int durationLimit = Math.min(durationSec * 1000, adInfo.durationLimit);

        adConfig = adInfo.adConfig;
        // Multiplying by a long literal keeps the product in long arithmetic.
        rewardCountdownMs = adConfig.rewardCountdownSec * 1000L;
        final boolean isLargeScreen = DensityUtils.isLargeScreen(context);
        int style = 5;
        // Large screens ignore viewType and template: play mode 4 maps to 18, play mode 5 to 19,
        // and every other mode to 13.
        if (isLargeScreen) {
            final int playMode = adConfig.playMode;
            layoutStyle = playMode == 4 ? 18 : playMode == 5 ? 19 : 13;
        } else {
            // Phone styles come from a table. Play mode 5 gives 20 only for viewType 2 with
            // template 2, otherwise 19. For viewType 1: play mode 1 gives 6 with template 2, else
            // it keeps the default 5; modes 2, 3 and 4 give 10/9, 11/12 and 14/15; other modes
            // give 1/2. For other view types: mode 1 gives 8/7, mode 4 gives 16/17, and other
            // modes give 4/3. Example: viewType 1, mode 3, template 1 gives 12.
            final int templateType = adInfo.templateType;
            final int playMode = adConfig.playMode;
            if (playMode == 5) {
                style = viewType == 2 && templateType == 2 ? 20 : 19;
            } else if (viewType == 1) {
                if (playMode == 1) {
                    if (templateType == 2) {
                        style = 6;
                    }
                } else {
                    style =
                            playMode == 2
                                    ? (templateType == 2 ? 10 : 9)
                                    : playMode == 3
                                            ? (templateType == 2 ? 11 : 12)
                                            : playMode == 4
                                                    ? (templateType == 2 ? 14 : 15)
                                                    : (templateType == 2 ? 1 : 2);
                }
            } else {
                style =
                        playMode == 1
                                ? (templateType == 2 ? 8 : 7)
                                : playMode == 4
                                        ? (templateType == 2 ? 16 : 17)
                                        : (templateType == 2 ? 4 : 3);
            }
            layoutStyle = style;
        }
        setBackgroundColor(Color.BLACK);

        // The ad JSON's interactiveStyle, defaulting to 1, is raised to at least the config
        // minimum. For example, JSON 0 with a minimum of 1 yields 1.
        interactiveStyle =
                Math.max(
                        adInfo.getAdJson().optInt("interactiveStyle", 1),
                        adConfig.minInteractiveStyle);
        // Special ads get a player wired to playerListener and no end page view. Every other ad
        // gets a player wired to playerCallback plus an EndPageView built from the ad's extGuide
        // data.
        if (adInfo.isSpecialAd()) {
            videoView =
                    VideoPlayerView.create(
                            context, adInfo, adSlot, true, true, 0.1f, playerListener);
        } else {
            videoView = VideoPlayerView.create(context, adInfo, adSlot, false, false, 0.1f, playerCallback);
            endPageView = new EndPageView(this, adInfo.extGuide);
        }
        // The player id is the anchor for most player and card constraints in applyLayout.
        videoView.setId(R.id.qy_trueview_player);
        videoView.setBackgroundColor(Color.BLACK);

        // Styles 9 and 10 use a ClickTracker card and every other style uses a VideoCardView.
        // onClick also checks for ClickTracker when choosing the download button's click type.
        if (layoutStyle != 9 && layoutStyle != 10) {
            cardView = new VideoCardView(context, adInfo, adConfig);
        } else {
            cardView = new ClickTracker(context, adInfo, adConfig);
        }
        // The initial card state carries the reward countdown. Later code moves the card through
        // states 2, 3, 5 and 8 as the flow advances.
        cardView.setState(1, rewardCountdownMs);
        cardView.setId(R.id.qy_card_view);
        cardView.setActionHandler(new ContainerHolder(this));

        // The icon follows the starting mute flag. The button starts invisible and shows only
        // through setOverlayVisibility after the video starts.
        volumeButton = new ImageView(context);
        volumeButton.setId(R.id.qy_video_voice_img);
        volumeButton.setImageResource(
                muted ? R.drawable.qy_ic_volume_off_with_bg : R.drawable.qy_ic_volume_on_with_bg);
        volumeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        volumeButton.setOnClickListener(this);
        volumeButton.setVisibility(View.INVISIBLE);
        // View.setForeground exists only from API 23, so older devices get the button without the
        // outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            volumeButton.setForeground(ContextCompat.getDrawable(context, R.drawable.qy_bg_white_stroke_2dp_round));
        }

        countDownView = new CountDownButton(context);
        countDownView.setId(R.id.qy_count_down_btn);
        // Computed once, because it decides whether the skip texts receive fixed defaults.
        final boolean isLastAd = isLastAd();

        // rewardTime uses the maxPlayTime formula, totalTime the full maximum duration, and
        // closeTime the millisecond limit computed above.
        countDownView.rewardTime =
                adInfo.adConfig.useRelativeLimit
                        ? Math.min(adInfo.getMaxDuration(), adInfo.adConfig.relativeMaxDuration)
                        : Math.min(adInfo.getMaxDuration(), adInfo.fallbackDuration);
        countDownView.totalTime = adInfo.getMaxDuration();
        countDownView.closeTime = durationLimit; // Time for close button.
        final AdConfig config = adInfo.adConfig;
        countDownView.countdownStyle = config.countdownStyle;
        countDownView.endStyle = config.skipTextType;
        countDownView.endText = config.skipTextSecondary;
        // An empty or unparsable color string keeps white, because the parse error is swallowed.
        int color = Color.WHITE;
        if (!TextUtils.isEmpty(config.colorString)) {
            try {
                color = Color.parseColor(config.colorString);
            } catch (Exception ignored) {
            }
        }
        countDownView.textColor = color;
        countDownView.countdownText = adInfo.adConfig.skipText;
        // Posted to run after the constructor returns, on the countdown view's message queue.
        countDownView.post(new TouchAreaExpander(countDownView, config));

        // Only ads that are not last get a fixed fallback text for empty countdown and end texts.
        // The last ad keeps whatever the config supplies.
        if (!isLastAd) {
            countDownView.countdownText =
                    TextUtils.isEmpty(countDownView.countdownText) ? "\u8df3\u8fc7\u5f53\u524d\u5e7f\u544a" : countDownView.countdownText;
            countDownView.endText =
                    TextUtils.isEmpty(countDownView.endText) ? "\u8df3\u8fc7\u5f53\u524d\u5e7f\u544a" : countDownView.endText;
        }

        // The config title wins, the ad's default title is the fallback, and the countdown title
        // changes only when one of them is non-empty.
        final String titleText =
                !TextUtils.isEmpty(adInfo.adConfig.titleText)
                        ? adInfo.adConfig.titleText
                        : adInfo.defaultTitle;
        if (!TextUtils.isEmpty(titleText)) {
            countDownView.titleText = titleText;
            countDownView.hasTimePlaceholder = titleText.contains("");
            countDownView.hasRewardPlaceholder = countDownView.titleText.contains("");
        }

        // The slot's reward tips win over the ad default. An empty result leaves the countdown's
        // previous reward tip in place.
        final String rewardTip =
                TextUtils.isEmpty(adSlot.getRewardTips())
                        ? adInfo.defaultRewardTips
                        : adSlot.getRewardTips();
        if (!TextUtils.isEmpty(rewardTip)) {
            countDownView.rewardTip = rewardTip;
        }
        countDownView.titleText = countDownView.titleText.replace("", countDownView.rewardTip);

        // The subtitle and index tip fall back in the same way, and null or empty values are
        // replaced with a literal so the later setText calls get a non-null string.
        countDownView.subtitleText =
                TextUtils.isEmpty(adInfo.adConfig.subtitleText)
                        ? adInfo.defaultSubtitle
                        : adInfo.adConfig.subtitleText;
        if (TextUtils.isEmpty(countDownView.subtitleText)) {
            countDownView.subtitleText = "";
        }

        countDownView.indexTip = adInfo.adConfig.indexTip;
        if (TextUtils.isEmpty(countDownView.indexTip)) {
            countDownView.indexTip = "";
        }

        countDownView.indexTipView.setText(countDownView.indexTip);
        // Text style type 1 recolors the index tip with a fixed ARGB color.
        if (adInfo.textStyleType == 1) {
            countDownView.indexTipView.setTextColor(0xFFF9CE96);
        }
        // Starts the countdown display from zero elapsed time.
        countDownView.updateProgress(0L);

        adBadge = new AdBadgeView(context);
        adBadge.setId(R.id.qy_ad_badge);
        adBadge.setTextSize(DensityUtils.dp2px(context, 3));
        // Low-end devices default to no DSP icon and others default to showing it, unless the ad's
        // extra JSON gives needDspIcon explicitly.
        final boolean defaultShowDspName = !DeviceUtils2.isLowEnd();
        final int needDspIconType =
                adInfo.extraJson.optInt("needDspIcon", defaultShowDspName ? 1 : 0);
        adBadge.bind(needDspIconType, adInfo.badgeStyleA, adInfo.badgeStyleB);

        final boolean showProgress = adInfo.adConfig.showProgress;
        // The bar exists only when the config asks for it. Its maximum is 100, so updateProgress
        // works in percentages. The secondary track shows video progress and the primary track
        // everything else, both tinted the same color.
        if (showProgress) {
            progressBar =
                    new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setProgress(0);
            progressBar.setMax(100);
            progressBar.setId(R.id.qy_trueview_progress);
            progressBar.setProgressTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.qy_btn_color_red)));
            progressBar.setSecondaryProgressTintList(
                    ColorStateList.valueOf(
                            ContextCompat.getColor(context, R.color.qy_btn_color_red)));
            progressBar.setSecondaryProgressTintMode(PorterDuff.Mode.ADD);
        }

        // The index label appears only when more than one ad is queued, using the formatted index
        // and count string.
        if (adCount > 1) {
            indexText = new TextView(context);
            indexText.setId(R.id.qy_trueview_ad_index);
            indexText.setText(
                    context.getString(R.string.qy_ad_index_format, adIndex, adCount));
            indexText.setTextColor(Color.WHITE);
            indexText.setGravity(Gravity.CENTER);
            indexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            indexText.setIncludeFontPadding(false);
            indexText.setBackground(
                    getResources().getDrawable(R.drawable.qy_bg_corners50_stroke1_white40_solid_black));
            indexText.setShadowLayer(1.5f, 0, 0, Color.BLACK);
            indexText.setPadding(DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 6), DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 6));
            indexText.setOnClickListener(this);
        }

        // Add order sets the drawing order: player, optional gradient, card, volume, index,
        // countdown, badge, progress bar, then the slide guide, with later views on top.
        // showEndCard restores the top controls with bringToFront.
        addView(videoView);
        // A bottom gradient covering half the screen height is added only for styles 3 and 4 with
        // portrait video. It fades from fully transparent to mostly opaque of the same color.
        if ((layoutStyle == 4 || layoutStyle == 3) && adInfo.isPortraitVideo()) {
            View gradientBottomView = new View(context);
            gradientBottomView.setId(R.id.qy_trueview_gradient_overlay);
            gradientBottomView.setBackground(
                    new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[] {0x0001050D, 0xB301050D}));
            addView(
                    gradientBottomView,
                    new ConstraintLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.getScreenHeight(context) / 2));
        }
        // The card learns the layout style before it is attached.
        cardView.setState(4, layoutStyle);
        addView(cardView);
        addView(volumeButton, new ConstraintLayout.LayoutParams(DensityUtils.dp2px(context, 30), DensityUtils.dp2px(context, 30)));
        if (null != indexText) {
          ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
          addView(indexText, layoutParams);
        }
        addView(countDownView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 30)));
        addView(adBadge);
        if (null != progressBar) {
          Constraints.LayoutParams params2 = new Constraints.LayoutParams(Constraints.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1));
          addView(progressBar, params2);
        }
        // The slide guide is built only when the config supports the guide and the style is 3, 4,
        // 11 or 12. Both guide views start invisible and follow setOverlayVisibility.
        if (layoutStyle != 15
                && layoutStyle != 14
                && layoutStyle != 18
                && adConfig.isSupportGuide()) {
            if (layoutStyle == 11
                    || layoutStyle == 12
                    || layoutStyle == 3
                    || layoutStyle == 4) {
                slideView = new ItemAdapter(context);
                slideView.setId(R.id.qy_card_slide_view);
                slideView.setVisibility(View.INVISIBLE);
                addView(slideView, new ConstraintLayout.LayoutParams(DensityUtils.dp2px(context, 100), DensityUtils.dp2px(context, 100)));

                slideDesc = new TextView(context);
                slideDesc.setId(R.id.qy_card_slide_desc);
                slideDesc.setText("");
                slideDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                slideDesc.setTextColor(Color.WHITE);
                slideDesc.setVisibility(View.INVISIBLE);
                addView(slideDesc, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        // Constraints are applied once all children exist, the screen stays awake while the ad
        // shows, and listeners are bound to the views the card and countdown created.
        applyLayout(layoutStyle);
        setKeepScreenOn(true);
        bindClickListeners();
    }

    /**
     * Apply constraint layout to the child views using constraint set.
     *
     * @param layoutStyle Represents the target layout.
     */
    public final void applyLayout(final int layoutStyle) {
        // Cloning copies the current constraints of every child, so views this method does not
        // clear keep theirs.
        final ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);

        // The player's constraints are rebuilt from scratch per layout type. A size of 0 means
        // match-constraint, so the size comes from the connections. Type 1 fills the view, types
        // 4, 5, 8 and 9 sit above the card, types 6 and 7 sit left of the card, types 3 and 19
        // span the view with a 0.38 horizontal bias, and types 11 and 14 do the same with a
        // vertical bias.
        constraintSet.clear(R.id.qy_trueview_player);
        switch (AdStyleUtils.getLayoutType(layoutStyle)) {
            case 1:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, 0);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                    break;
                }
            case 4:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, 0);
                    constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, R.id.qy_card_view, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    break;
                }
            case 5:
            case 8:
            case 9:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, 0);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, 0);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, R.id.qy_card_view, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    break;
                }
            case 6:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, 0);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, 0);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, R.id.qy_card_view, ConstraintSet.LEFT);
                    break;
                }
            case 7:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, 0);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, R.id.qy_card_view, ConstraintSet.LEFT);
                    break;
                }
            case 3:
            case 19:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, 0);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                    constraintSet.setHorizontalBias(R.id.qy_trueview_player, 0.38f);
                    break;
                }
            case 11:
            case 14:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, 0);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                    constraintSet.setVerticalBias(R.id.qy_trueview_player, 0.38f);
                    break;
                }
            // Types 0, 10 and 13 pin the player to the top at full width with a zero vertical
            // bias, leaving the space below free for the card.
            case 0:
            case 10:
            case 13:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, 0);
                    constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.setVerticalBias(R.id.qy_trueview_player, 0f);
                    break;
                }
            // Unknown layout types just fill the parent, with no connections set.
            default:
                {
                    constraintSet.constrainWidth(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.constrainHeight(R.id.qy_trueview_player, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                }
        }
        // Same condition as the constructor, so the gradient id is constrained only when the
        // gradient view exists. It is pinned to the bottom at half the screen height.
        if ((layoutStyle == 4 || layoutStyle == 3) && adInfo.isPortraitVideo()) {
            constraintSet.clear(R.id.qy_trueview_gradient_overlay);
            constraintSet.constrainWidth(
                    R.id.qy_trueview_gradient_overlay, ViewGroup.LayoutParams.MATCH_PARENT);
            constraintSet.constrainHeight(R.id.qy_trueview_gradient_overlay, DensityUtils.getScreenHeight(context) / 2);
            constraintSet.connect(R.id.qy_trueview_gradient_overlay, ConstraintSet.BOTTOM, getId(), ConstraintSet.BOTTOM);
        }
        // Card placement per layout type. Type 1 covers the whole view in black. Types 2 and 3
        // give a 130 dp strip from the volume button to the countdown edge, whose top starts at
        // the parent's bottom (off screen); it then slides up 135 dp over 800 ms at alpha 240 of
        // 255.
        constraintSet.clear(R.id.qy_card_view);
        switch (AdStyleUtils.getLayoutType(layoutStyle)) {
            case 1:
                {
                    cardView.setBackgroundColor(Color.BLACK);
                    constraintSet.constrainWidth(R.id.qy_card_view, ViewGroup.LayoutParams.MATCH_PARENT);
                    constraintSet.constrainHeight(R.id.qy_card_view, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                }
            case 2:
            case 3:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, 0);
                    constraintSet.constrainHeight(R.id.qy_card_view, DensityUtils.dp2px(context, 130));
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.LEFT, R.id.qy_video_voice_img, ConstraintSet.LEFT);
                    cardView.getBackground().setAlpha(0xF0);
                    AnimUtils.animateProperty(cardView, "translationY", 0, -DensityUtils.dp2px(context, 135), 800);
                    break;
                }
            // Types 4 and 5 fill the space below the player, and types 6 and 7 fill the space to
            // its right.
            case 4:
            case 5:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, 0);
                    constraintSet.constrainHeight(R.id.qy_card_view, 0);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.TOP, R.id.qy_trueview_player, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    break;
                }
            case 6:
            case 7:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, 0);
                    constraintSet.constrainHeight(R.id.qy_card_view, 0);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.LEFT, R.id.qy_trueview_player, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    break;
                }
            // Height is what remains under a 16:9 player at screen width. For example, 2340 − 80 −
            // 1080×9/16 (607 with integer division) = 1653 px.
            case 8:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, 0);
                    constraintSet.constrainHeight(R.id.qy_card_view, DensityUtils.getScreenHeight(context) - DensityUtils.getStatusBarHeight(context) - context.getResources().getDisplayMetrics().widthPixels * 9/ 16);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.TOP, R.id.qy_trueview_player, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    break;
                }
            // 40% of the screen height, for example 2400 × 4 / 10 = 960 px.
            case 9:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, 0);
                    constraintSet.constrainHeight(R.id.qy_card_view, DensityUtils.getScreenHeight(context) * 4 / 10);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.TOP, R.id.qy_trueview_player, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    break;
                }
            // Type 12 wraps its content, and types 15 to 17 use a fixed 335 dp width. All of them
            // sit above the badge, align to the countdown's right edge and slide in from 430 dp to
            // the right over 800 ms.
            case 12:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.constrainHeight(R.id.qy_card_view, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, R.id.qy_ad_badge, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.RIGHT);
                    cardView.getBackground().setAlpha(0xF0);
                    AnimUtils.animateProperty(cardView, "translationX", DensityUtils.dp2px(context, 430), 0, 800);
                    break;
                }
            case 15:
            case 16:
            case 17:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, DensityUtils.dp2px(context, 335));
                    constraintSet.constrainHeight(R.id.qy_card_view, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, R.id.qy_ad_badge, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.RIGHT);
                    cardView.getBackground().setAlpha(0xF0);
                    AnimUtils.animateProperty(cardView, "translationX", DensityUtils.dp2px(context, 430), 0, 800);
                    break;
                }
            case 18:
            case 19:
                {
                    // Rounded card. Portrait phones get a 175 dp full-width card with 12 dp side
                    // margins and a 49 dp bottom margin. Landscape views and large screens get a
                    // 351 dp card in the bottom-right corner, with margins of 24 and 22 passed as
                    // raw pixels.
                    boolean isLandscapeView = viewType == 2;
                    boolean isLargeScreen = DensityUtils.isLargeScreen(context);
                    DensityUtils.setCornerRadius(
                            cardView, DensityUtils.dp2px(context, 17.5f));
                    if (!isLandscapeView && !isLargeScreen) {
                        constraintSet.constrainWidth(R.id.qy_card_view, 0);
                        constraintSet.constrainHeight(
                                R.id.qy_card_view, DensityUtils.dp2px(context, 175));
                        constraintSet.connect(
                                R.id.qy_card_view,
                                ConstraintSet.LEFT,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.LEFT);
                        constraintSet.connect(
                                R.id.qy_card_view,
                                ConstraintSet.RIGHT,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.RIGHT);
                        constraintSet.connect(
                                R.id.qy_card_view,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM);
                        int margin = DensityUtils.dp2px(context, 12);
                        constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.LEFT, margin);
                        constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.RIGHT, margin);
                        constraintSet.setMargin(
                                R.id.qy_card_view,
                                ConstraintSet.BOTTOM,
                                DensityUtils.dp2px(context, 49));
                    } else {
                        constraintSet.constrainWidth(
                                R.id.qy_card_view, DensityUtils.dp2px(context, 351));
                        constraintSet.constrainHeight(
                                R.id.qy_card_view, ViewGroup.LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(
                                R.id.qy_card_view,
                                ConstraintSet.RIGHT,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.RIGHT);
                        constraintSet.connect(
                                R.id.qy_card_view,
                                ConstraintSet.BOTTOM,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.BOTTOM);
                        constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.RIGHT, 24);
                        constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.BOTTOM, 22);
                    }
                    break;
                }
            // The default card is full-width with dp margins. Its translation is set one screen
            // width to the left before the 700 ms slide-in starts, so it never draws at its final
            // spot first.
            default:
                {
                    constraintSet.constrainWidth(R.id.qy_card_view, 0);
                    constraintSet.constrainHeight(R.id.qy_card_view, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_view, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.LEFT, DensityUtils.dp2px(context, 16));
                    constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.RIGHT, DensityUtils.dp2px(context, 16));
                    constraintSet.setMargin(R.id.qy_card_view, ConstraintSet.BOTTOM, DensityUtils.dp2px(context, 26));
                    cardView.setTranslationX(-context.getResources().getDisplayMetrics().widthPixels);
                    AnimUtils.animateProperty(cardView, "translationX", -context.getResources().getDisplayMetrics().widthPixels,  0, 700);
                    break;
                }
        }

        // A 30 dp volume button, 12 dp from the left edge and top-aligned with the countdown
        // button.
        constraintSet.clear(R.id.qy_video_voice_img);
        constraintSet.constrainWidth(R.id.qy_video_voice_img, DensityUtils.dp2px(context, 30));
        constraintSet.constrainHeight(R.id.qy_video_voice_img, DensityUtils.dp2px(context, 30));
        constraintSet.connect(R.id.qy_video_voice_img, ConstraintSet.LEFT, this.getId(), ConstraintSet.LEFT);
        constraintSet.connect(R.id.qy_video_voice_img, ConstraintSet.TOP, R.id.qy_count_down_btn, ConstraintSet.TOP);
        constraintSet.setMargin(R.id.qy_video_voice_img, ConstraintSet.LEFT, DensityUtils.dp2px(context, 12));

        // The index label sits left of the countdown with an 8 dp gap. A height of 0 between the
        // countdown's top and bottom makes it match that button's height.
        if (null != indexText) {
            constraintSet.clear(R.id.qy_trueview_ad_index);
            constraintSet.constrainWidth(R.id.qy_trueview_ad_index, ViewGroup.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainHeight(R.id.qy_trueview_ad_index, 0);
            constraintSet.connect(R.id.qy_trueview_ad_index, ConstraintSet.RIGHT, R.id.qy_count_down_btn, ConstraintSet.LEFT);
            constraintSet.connect(R.id.qy_trueview_ad_index, ConstraintSet.TOP, R.id.qy_count_down_btn, ConstraintSet.TOP);
            constraintSet.connect(R.id.qy_trueview_ad_index, ConstraintSet.BOTTOM, R.id.qy_count_down_btn, ConstraintSet.BOTTOM);
            constraintSet.setMargin(R.id.qy_trueview_ad_index, ConstraintSet.RIGHT, DensityUtils.dp2px(context, 8));
        }

        // The countdown button is anchored top-right with 12 dp margins. The volume button, index
        // label and several card layouts depend on this anchor.
        constraintSet.clear(R.id.qy_count_down_btn);
        constraintSet.constrainWidth(R.id.qy_count_down_btn, ViewGroup.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.qy_count_down_btn, DensityUtils.dp2px(context, 30));
        constraintSet.connect(R.id.qy_count_down_btn, ConstraintSet.RIGHT, this.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(R.id.qy_count_down_btn, ConstraintSet.TOP, this.getId(), ConstraintSet.TOP);
        constraintSet.setMargin(R.id.qy_count_down_btn, ConstraintSet.RIGHT, DensityUtils.dp2px(context, 12));
        constraintSet.setMargin(R.id.qy_count_down_btn, ConstraintSet.TOP, DensityUtils.dp2px(context, 12));

        // The badge is left-aligned with the volume button and 8 dp above the bottom edge. Card
        // types 12 and 15 to 17 stack on it.
        constraintSet.clear(R.id.qy_ad_badge);
        constraintSet.constrainWidth(R.id.qy_ad_badge, ViewGroup.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.qy_ad_badge, ViewGroup.LayoutParams.WRAP_CONTENT);
        constraintSet.connect(R.id.qy_ad_badge, ConstraintSet.LEFT, R.id.qy_video_voice_img, ConstraintSet.LEFT);
        constraintSet.connect(R.id.qy_ad_badge, ConstraintSet.BOTTOM, this.getId(), ConstraintSet.BOTTOM);
        constraintSet.setMargin(R.id.qy_ad_badge, ConstraintSet.BOTTOM, DensityUtils.dp2px(context, 8));

        // The progress bar is a 1 dp line across the top edge.
        if (null != progressBar) {
            constraintSet.clear(R.id.qy_trueview_progress);
            constraintSet.constrainWidth(R.id.qy_trueview_progress, ViewGroup.LayoutParams.MATCH_PARENT);
            constraintSet.constrainHeight(R.id.qy_trueview_progress, DensityUtils.dp2px(context, 1));
            constraintSet.connect(R.id.qy_trueview_progress, ConstraintSet.TOP, this.getId(), ConstraintSet.TOP);
        }

        // Guide layout. Styles 3 and 4 form a vertically packed chain centered in the parent, with
        // the icon above the description. Styles 11 and 12 instead stack the description just
        // above the card and the icon above the description.
        boolean isMidGuide = layoutStyle == 15
                || layoutStyle == 14
                || layoutStyle == 18;
        if (!isMidGuide && adConfig.isSupportGuide()) {
            if (layoutStyle == 11
                    || layoutStyle == 12
                    || layoutStyle == 3
                    || layoutStyle == 4) {
                if (layoutStyle != 11 && layoutStyle != 12) {
                    constraintSet.clear(R.id.qy_card_slide_view);
                    constraintSet.constrainWidth(R.id.qy_card_slide_view, DensityUtils.dp2px(context, 100));
                    constraintSet.constrainHeight(R.id.qy_card_slide_view, DensityUtils.dp2px(context, 100));
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.BOTTOM, R.id.qy_card_slide_desc, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.setVerticalChainStyle(R.id.qy_card_slide_view, ConstraintSet.CHAIN_PACKED);
                    constraintSet.setMargin(R.id.qy_card_slide_view, ConstraintSet.BOTTOM, DensityUtils.dp2px(context, 5));

                    constraintSet.clear(R.id.qy_card_slide_desc);
                    constraintSet.constrainWidth(R.id.qy_card_slide_desc, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.constrainHeight(R.id.qy_card_slide_desc, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.TOP, R.id.qy_card_slide_view, ConstraintSet.BOTTOM);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.setMargin(R.id.qy_card_slide_desc, ConstraintSet.BOTTOM, DensityUtils.dp2px(context, 10));
                } else {
                    constraintSet.clear(R.id.qy_card_slide_view);
                    constraintSet.constrainWidth(R.id.qy_card_slide_view, DensityUtils.dp2px(context, 100));
                    constraintSet.constrainHeight(R.id.qy_card_slide_view, DensityUtils.dp2px(context, 100));
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.BOTTOM, R.id.qy_card_slide_desc, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_slide_view, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.setMargin(R.id.qy_card_slide_view, ConstraintSet.BOTTOM, DensityUtils.dp2px(context, 5));

                    constraintSet.clear(R.id.qy_card_slide_desc);
                    constraintSet.constrainWidth(R.id.qy_card_slide_desc, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.constrainHeight(R.id.qy_card_slide_desc, ViewGroup.LayoutParams.WRAP_CONTENT);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.BOTTOM, R.id.qy_card_view, ConstraintSet.TOP);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                    constraintSet.connect(R.id.qy_card_slide_desc, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                    constraintSet.setMargin(R.id.qy_card_slide_desc, ConstraintSet.BOTTOM, DensityUtils.dp2px(context, 10));
                }
            }
        }

        // applyTo replaces the children's layout params, so the per-style tweaks below must come
        // after it. Style 13 clamps the card width to between 320 and 420 dp, and style 2 brings
        // the player above the card.
        constraintSet.applyTo(this);
        ConstraintLayout.LayoutParams targetCardViewLayout =
                ((ConstraintLayout.LayoutParams) cardView.getLayoutParams());
        if (layoutStyle == 13) {
            targetCardViewLayout.matchConstraintMaxWidth = DensityUtils.dp2px(context, 420);
            targetCardViewLayout.matchConstraintMinWidth = DensityUtils.dp2px(context, 320);
            cardView.setLayoutParams(targetCardViewLayout);
        }
        if (layoutStyle == 2) {
            videoView.bringToFront();
        }
    }

    /** Handles a click on the ad: reports it, runs the click action and notifies the listener. */
    public final void handleClick(ClickEvent event) {
        // A missing click type counts as a graphic click. A type whose code is 0 is only reported,
        // with no action or callback.
        ClickType click = event.type == null ? ClickType.GRAPHIC : event.type;
        if (click.code == 0) {
            reportClick(event);
            return;
        }
        // Any overlay other than RewardInteractiveDialog is destroyed on click. The dialog is kept
        // so the APK branch below can pause its timer.
        if (adPlayer != null && !(adPlayer instanceof RewardInteractiveDialog)) {
            adPlayer.destroy();
        }
        // A click settles the reward with reason 1 once failCount reaches a positive maxPlayTime
        // or the countdown has already finished.
        if ((maxPlayTime > 0 && failCount >= maxPlayTime) || countDownFinished.get()) {
            verifyReward(1);
        }

        // With the action countdown enabled, clicks in states 1 and 2 stamp downloadClickTime, so
        // that onViewShown can credit time spent away. For non-APK ads with download status 3, the
        // stamp is taken only when the app check reports the app missing (after logging that), and
        // otherwise a toast is shown. A click in state 5 retries the coin reward.
        if (adConfig.countdownEnabled == 1) {
            final int state = playState;
            if (state == 0) {
                throw null;
            }
            if (state != 1 && state != 2) {
                if (playState == 5) {
                    requestCoinReward();
                }
            } else if (!adInfo.isApkDownload()) {
                if (adInfo.downloadStatus == 3) {
                    if (AppLauncher.isNotInstalled(adInfo.getAdJson().optString("apkName"))) {
                        String message = adInfo.getAdJson().optString("apkName") + " not exist";
                        TaskExecutor.INSTANCE.execute(new ErrorLogTask("ssp_reward", message, null));
                        downloadClickTime = SystemClock.elapsedRealtime();
                    } else {
                        ToastUtils.show(
                                AppContextHolder.appContext,
                                "" + adInfo.toastMessage + "",
                                3000);
                    }
                } else {
                    downloadClickTime = SystemClock.elapsedRealtime();
                }
            } else {
                downloadClickTime = SystemClock.elapsedRealtime();
            }
        }

        // Attaches the coordinates of the latest touch-down once, then clears the pending flag, so
        // clicks without a fresh touch carry none.
        if (touchPending) {
            touchPending = false;
            event.setTouchPoints(touchDownX, touchDownY, touchX, touchY);
            event.rawCoordinate = touchRawX + "_" + touchRawY;
        }
        // Download state defaults to 0 and the progress text to null when the card has no download
        // button.
        if (cardView != null) {
            DownloadButtonView button = cardView.downloadButton;
            event.setDownloadState(button != null ? button.getDownloadState() : 0);
            DownloadButtonView progressButton = cardView.downloadButton;
            event.downloadExtra = progressButton != null ? progressButton.getProgressText() : null;
        }

        event.view = this; // 关联点击在交互组件上，但是把view换成整个TrueView
        // Dispatches event codes 21 and then 19 with click parameters built from the event and
        // this view, then writes the click report.
        AdEventDispatcher.getInstance()
                .handleAdEvent(21, adInfo, ViewUtils.buildClickParams(event, this));
        AdEventDispatcher.getInstance()
                .handleAdEvent(19, adInfo, ViewUtils.buildClickParams(event, this));
        reportClick(event);
        // For non-APK ads, a handler result of -1 ends the method before onAdClick, and a result
        // of 4 also dispatches event 25. For APK ads, a finished RewardInteractiveDialog has its
        // timer paused and dropped and its click time stamped.
        if (!adInfo.isApkDownload()) {
            int handled = ClickResultHandler.handle(context, adInfo, event);
            if (handled == -1) {
                return;
            }
            if (handled == 4) {
                AdEventDispatcher.getInstance().handleAdEvent(25, adInfo, null);
            }
        } else {
            if (adPlayer instanceof RewardInteractiveDialog && ((BaseRewardView) adPlayer).finished) {
                BaseRewardView view = (RewardInteractiveDialog) adPlayer;
                if (view.timer != null) {
                    view.timer.pause();
                    view.timer = null;
                }
                view.lastClickTime = SystemClock.elapsedRealtime();
            }
        }
        ((AdListener) listener).onAdClick();
    }

    /** Notifies the listener that the reward has arrived, only once. */
    public final void notifyRewardArrived(int reason) {
        // The completion path (reason 0) is skipped when rewardAmountFlag is 1, and the
        // compare-and-set keeps onReward to a single call. The last ad also dispatches event 26.
        if ((reason != 0 || adInfo.adConfig.rewardAmountFlag != 1)
                && playStartPosition.compareAndSet(false, true)) {
            if (isLastAd()) {
                AdEventDispatcher.getInstance().handleAdEvent(26, adInfo, null);
            }
            final HashMap rewardArgs = new HashMap<>();
            rewardArgs.put("verifyType", "");
            HashMap checkInfo = adInfo.checkInfo;
            // checkInfo is null when the ad has no check map. The amount is sent as a string and
            // only when positive, and the message only when non-empty.
            rewardArgs.put("checkInfo", checkInfo != null ? checkInfo.get(KeyProvider.getKey(14)) : null);
            rewardArgs.put("impressionId", adInfo.impressionId);
            if (adInfo.rewardAmount > 0) {
                rewardArgs.put("rewardAmount", "" + adInfo.rewardAmount);
            }
            if (!TextUtils.isEmpty(adInfo.rewardMsg)) {
                rewardArgs.put("rewardMsg", adInfo.rewardMsg);
            }
            rewardArgs.put("risk", RiskController.getInstance().riskToken);
            ((AdListener) listener).onReward(rewardArgs);
        }
    }

    /** Resumes the end page timer when no paused interactive player covers it. */
    public final void resumeEndPage() {
        // The end page timer resumes only before the end, only while the view is visible, and only
        // when no shown overlay reports pause mode 1.
        if (endPageView != null && !ended.get()) {
            if ((adPlayer == null || !adPlayer.isShown() || adPlayer.getPauseMode() != 1)
                    && isViewVisible) {
                endPageView.resume();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinates are recorded before children see the event, and the event is always passed
        // on, so children still handle it normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchPending = true;
            touchDownX = ev.getX();
            touchDownY = ev.getY();
            touchX = ev.getX();
            touchY = ev.getY();
            touchRawX = (int) ev.getRawX();
            touchRawY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Destroy and release all resources in show view. */
    public void destroy() {
        // Cancels animations and, on API 23+, pending transitions, then releases the dialog,
        // player, overlay and card. Any exception is logged and leaves destroyed false, so a later
        // call tries again.
        try {
            if (destroyed) {
                return;
            }
            if (cardView != null) {
                cardView.animate().cancel();
                cardView.clearAnimation();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TransitionManager.endTransitions(this);
            }
            if (rewardDialog != null) rewardDialog.dismiss();
            if (videoView != null) videoView.release();
            if (adPlayer != null) adPlayer.destroy();
            if (cardView != null) cardView.release();

            destroyed = true;
        } catch (Exception e) {
            SdkLogger.e("ssp_reward", adInfo, " destroy error", e);
        }
    }

    /** Shows or hides the overlay controls; they are not shown again once the video has ended. */
    public final void setOverlayVisibility(int visibility) {
        // After the end, the call may only hide views. The volume button follows only after
        // playback has started, while the guide views follow every call.
        if (ended.get() && visibility == View.VISIBLE) {
            return;
        }

        if (volumeButton != null && shouldResumeOnReturn) {
            volumeButton.setVisibility(visibility);
        }
        if (slideView != null) {
            slideView.setVisibility(visibility);
        }
        if (slideDesc != null) {
            slideDesc.setVisibility(visibility);
        }
    }

    /** Gets the seconds since the view was shown. */
    public final int getShownSeconds() {
        // Whole seconds since the first show, truncated. For example, shown at 10000 ms and called
        // at 25700 ms gives 15.
        return showStartTime > 0
                ? (int) ((SystemClock.elapsedRealtime() - showStartTime) / 1000L)
                : 0;
    }

    /** Returns whether this is the last ad to play. */
    public final boolean isLastAd() {
        return adIndex == adCount;
    }

    /** Sends the reward verify callback if still pending, reports the close and closes the ad. */
    public final void closeAd() {
        // When the config requires verification and the countdown never finished, the verify
        // callback is sent at close time. It shares the isPlayerReleased guard with verifyReward,
        // so onRewardVerify still fires at most once.
        if (adInfo.adConfig.needVerify == 1
                && !countDownFinished.get()
                && isPlayerReleased.compareAndSet(false, true)) {
            final HashMap rewardArgs = new HashMap<>();
            rewardArgs.put("verifyType", "real");
            rewardArgs.put("risk", RiskController.getInstance().riskToken);
            rewardArgs.put("impressionId", adInfo.impressionId);
            if (adInfo.rewardAmount > 0) {
                rewardArgs.put("rewardAmount", "" + adInfo.rewardAmount);
            }
            if (!TextUtils.isEmpty(adInfo.rewardMsg)) {
                rewardArgs.put("rewardMsg", adInfo.rewardMsg);
            }
            ((AdListener) listener).onRewardVerify(rewardArgs);
        }
        // The close report goes out once. Its extCustom starts with the shown seconds and gains an
        // "erwd:1;" entry when the reward-tip report was sent.
        if (closeReported.compareAndSet(false, true)) {
            final int showTime = getShownSeconds();
            final HashMap customData = new HashMap<>();
            final StringBuilder extCustom = new StringBuilder("");
            extCustom.append(showTime);
            extCustom.append(";");
            if (endReported.get()) extCustom.append("");
            if (rewardTipReported.get()) extCustom.append("erwd:1;");
            customData.put("extCustom", extCustom.toString());
            GlobalCacheManager.getInstance().report(64, adInfo, customData);
        }
        ((AdListener) listener).onAdClose();
    }

    /** Reports the ad show once. */
    public final void reportShow() {
        // The first caller among onVideoStart, showEndCard and onViewShown stamps showStartTime,
        // sends the view location and size with event 12, writes report 60, and calls onAdShow.
        if (isPreparing.compareAndSet(false, true)) {
            showStartTime = SystemClock.elapsedRealtime();
            final HashMap vctData = new HashMap<>(4);
            vctData.put(ReportKeys.KEY_VIEW_COORDINATE, ViewUtils.getLocation(this));
            vctData.put(ReportKeys.KEY_AD_VIEW_RECT, getWidth() + "_" + getHeight());
            AdEventDispatcher.getInstance().handleAdEvent(12, adInfo, vctData);
            GlobalCacheManager.getInstance().report(60, adInfo, null);
            ((AdListener) listener).onAdShow();
        }
    }

    /** Called when the video has played to the end. */
    public void onVideoComplete() {
        // Verifies the reward with reason 0 (skipped when rewardAmountFlag is 1), switches to the
        // end card, dispatches events 18 and 17, then notifies the listener.
        verifyReward(0);
        showEndCard();
        AdEventDispatcher.getInstance().handleAdEvent(18, adInfo, null);
        AdEventDispatcher.getInstance().handleAdEvent(17, adInfo, null);
        ((AdListener) listener).onAdComplete();
    }

    /** Requests the coin reward; without a request url the extra reward dialog is shown instead. */
    public final void requestCoinReward() {
        // When the extra-ad list yields URLs, only the first one is requested with a GET on the
        // network executor, using three timeout values. The response goes to RequestCallback.
        AdRequester requester = AdRequester.getInstance();
        AdData adData = adInfo;
        RequestCallback callback = new RequestCallback(this);
        ExtraAdList extraList = (ExtraAdList) adData.extraAds.get("");
        final List downloadUrls = extraList != null ? extraList.getUrls(1, adData) : null;
        if (downloadUrls != null && !downloadUrls.isEmpty()) {
            String url = (String) downloadUrls.get(0);
            HttpRequestBuilder builder = new HttpRequestBuilder();
            builder.method = "GET";
            if (url != null) {
                builder.url = url;
            }
            builder.timeouts = new int[] { 5000, 10000, 20000 };
            builder.callback = new HttpCallback(requester, adData, url, callback);
            HttpRequest request = new HttpRequest(builder);
            NetworkManager manager = NetworkManager.getInstance();
            NetworkExecutor.INSTANCE.execute(new RequestTask(manager, request));
            return;
        }
        // Without a URL, the method falls back to the extra-reward dialog. It replaces any
        // overlay, sets play state 5, tells the card, shows a fixed toast and writes report 68.
        AdData info = adInfo;
        SourceConfig config = adConfig.sourceConfig;
        AdEventListener eventListener;
        synchronized (this) {
            if (rewardController == null) rewardController = new AdEventListener(this);
            eventListener = rewardController;
        }
        RewardExtraDialog dialog = new RewardExtraDialog(this, info, config, eventListener);
        if (adPlayer != null) adPlayer.destroy();
        adPlayer = dialog;
        dialog.show();
        playState = 5;
        cardView.setState(5, (long) durationSec);
        ToastUtils.show(context, "\u91d1\u5e01\u4e0b\u53d1\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u624b\u52a8\u9886\u53d6\u3002", 3000);
        AdRequester.report(68, adData, "", null, null, "");
    }

    /** Called when the video starts playing. */
    public void onVideoStart() {
        shouldResumeOnReturn = true;
        setOverlayVisibility(View.VISIBLE);
        reportShow();
        AdEventDispatcher.getInstance().handleAdEvent(13, adInfo, null);
    }

    public void bindClickListeners() {
        // These ids belong to views created inside the countdown button and the card, so each
        // lookup may fail and is null-checked.
        View tvCountDown1 = this.findViewById(R.id.qy_count_down_desc);
        if (null != tvCountDown1) {
          tvCountDown1.setOnClickListener(this);
        }

        View tvCountDown2 = this.findViewById(R.id.qy_count_down_close);
        if (null != tvCountDown2) {
          tvCountDown2.setOnClickListener(this);
        }

        View btnBottomDownload = this.findViewById(R.id.qy_card_download_btn);
        if (null != btnBottomDownload) {
          btnBottomDownload.setOnClickListener(this);
        }

        // When the slide guide exists, the shared touch listener on the root and card replaces
        // click listeners. Otherwise the root always gets a click listener, and the card gets one
        // only for interactiveStyle 1.
        if (null != slideView) {
          this.setOnTouchListener(touchListener);
          cardView.setOnTouchListener(touchListener);
        } else {
          this.setOnClickListener(this);
          if (interactiveStyle == 1) {
            cardView.setOnClickListener(this);
          }
        }
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Uses the wall clock. For example, clicks at 1000 ms and 1300 ms keep only the first. A
        // dropped click does not move lastClickTime.
        long clickTime = System.currentTimeMillis(); // Prevent accidental duplicate clicks.
        if (clickTime - lastClickTime >= 500) {
            lastClickTime = clickTime;
            int id = v.getId();
            final String extra = ended.get() ? "" : "";
            // A root tap counts as a player click only for interactiveStyle 0. Special ads instead
            // toggle pause: a paused player resumes and hides its cover and icon, while a playing
            // one pauses only outside player states -1, 0 and 1.
            if (id == R.id.qy_trueview_view) { // Player region.
                if (interactiveStyle == 0) {
                    ClickEventBuilder builder = new ClickEventBuilder();
                    builder.view = v;
                    builder.type = ClickType.CLICK_AREA_PLAYER;
                    builder.extra = extra.concat("player");
                    builder.coordinate = ViewUtils.getLocation(v);
                    handleClick(new ClickEvent(builder));
                } else if (adInfo.isSpecialAd()) {
                    // Toggles between pausing and resuming the player.
                    if (videoView.isPaused) {
                        videoView.isPaused = false;
                        videoView.setCoverVisibility(View.GONE);
                        if (videoView.pauseIcon != null) {
                            videoView.pauseIcon.setVisibility(View.GONE);
                        }
                        videoView.resume();
                    } else if (videoView.player != null) {
                        if (videoView.playerState != -1
                                && videoView.playerState != 0
                                && videoView.playerState != 1) {
                            videoView.isPaused = true;
                            if (videoView.pauseIcon != null) {
                                videoView.pauseIcon.setVisibility(View.VISIBLE);
                            }
                            videoView.pause();
                        }
                    }
                    cardExpanded = videoView.isPaused;
                }
            } else if (id == R.id.qy_video_voice_img) {
                // Flips the player's mute state, the icon and the flag together so they stay in
                // sync.
                if (muted) {
                    videoView.setMuted(false);
                    volumeButton.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
                    muted = false;
                } else {
                    videoView.setMuted(true);
                    volumeButton.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
                    muted = true;
                }
            } else if (id == R.id.qy_card_view) {
                // Card taps count only while interactiveStyle is below 2.
                if (interactiveStyle < 2) {
                    ClickEventBuilder builder = new ClickEventBuilder();
                    builder.view = v;
                    builder.type = ClickType.GRAPHIC;
                    builder.extra = extra.concat("graphic");
                    builder.coordinate = ViewUtils.getLocation(v);
                    handleClick(new ClickEvent(builder));
                }
            } else if (id == R.id.qy_card_download_btn) {
                ClickEventBuilder builder = new ClickEventBuilder();
                builder.view = v;
                // Landscape video on a non-ClickTracker card counts as a button click. Every other
                // case counts as a direct action button click.
                builder.type =
                        !adInfo.isPortraitVideo() && !(cardView instanceof ClickTracker)
                                ? ClickType.BUTTON
                                : ClickType.DIRECT_ACTION_BTN;
                builder.coordinate = ViewUtils.getLocation(v);
                builder.extra = extra.concat("button");
                handleClick(new ClickEvent(builder));
            } else if (id == R.id.qy_count_down_desc) { // Countdown button on the right top.
                if (countDownFinished.get()) { // Only responds when the countdown is finished.
                    // Before the last ad, the skip button moves to the next ad. On the last ad, it
                    // goes through showRewardDialog with type 0.
                    if (!isLastAd()) {
                        ((AdListener) listener).onAdSkip();
                    } else {
                        showRewardDialog(0);
                    }
                }
            } else if (id == R.id.qy_count_down_close) { // Close button on the right side.
                showRewardDialog(1);
            }
        }
        // The instrumentation exit hooks run for every click, including those dropped by the
        // debounce.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an overlay that is currently shown is told about the configuration change.
        if (adPlayer != null && adPlayer.isShown()) {
            adPlayer.onConfigChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The card may handle it first; otherwise, when the ad's
        // canGoBack is missing or "0", it is ignored, else the exit dialog opens with type 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cardView == null || !cardView.handleBack()) {
                // Back is ignored unless the ad allows going back.
                if ("0".equals(adInfo.getAdJson().optString("canGoBack", "0"))) {
                    return true;
                }
                showRewardDialog(1);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Predicts the volume after this key press. For example, a current volume of 1 leads
            // to 0, so the ad mutes, while 5 leads to 4, so it unmutes. The key still reaches
            // super, so the system changes the volume as usual.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int currVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currVolume - 1 > 0) {
                videoView.setMuted(false);
                volumeButton.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
                muted = false;
            } else {
                videoView.setMuted(true);
                volumeButton.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
                muted = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume up always unmutes the player and resets the icon.
            videoView.setMuted(false);
            volumeButton.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
            muted = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For styles 1, 11 and 14 on screens shorter than 16:9, the player is switched to fill the
        // view. For example, 1080×1920 gives exactly 1.777… and keeps its constraints, while
        // 1080×1800 gives 1.667 and fills.
        if (layoutStyle == 11 || layoutStyle == 14 || layoutStyle == 1) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // Screens shorter than 16:9 let the player fill the whole view.
            if (width > 0 && height > 0 && (float) height / width < 1.7777777777777777) {
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The overlay follows window focus directly. The card pauses on focus loss, and on
        // regained focus it resumes only when no overlay is shown.
        if (adPlayer != null) {
            if (hasWindowFocus) adPlayer.resume();
            else adPlayer.pause();
        }
        if (cardView != null) {
            if (!hasWindowFocus) {
                cardView.pause();
            } else if (hasWindowFocus()) {
                if (adPlayer == null || !adPlayer.isShown()) {
                    cardView.resume();
                }
            }
        }
    }

    /** Marks the countdown as finished and sends the reward verify callback once. */
    public final void verifyReward(int reason) {
        // The countdown is always marked finished, even when the reward is not sent. The button
        // switches to its countdown text only if it has not reached end state 2.
        countDownFinished.set(true);
        if (countDownView.state <= 1) {
            countDownView.state = 1;
            countDownView.updateText(countDownView.countdownStyle, countDownView.countdownText);
        }
        // Reasons at the call sites are 0 for video completion, 1 for clicks, the play limit and
        // closing, and 2 for a return after the action countdown. Reason 0 is dropped when
        // rewardAmountFlag is 1.
        if (reason != 0 || adInfo.adConfig.rewardAmountFlag != 1) {
            // Ensure call only for once.
            if (isPlayerReleased.compareAndSet(false, true)) {
                // The end report (62) goes out once with the shown seconds and the reason.
                if (endReported.compareAndSet(false, true)) {
                    final int timeSec = getShownSeconds();
                    final HashMap customData = new HashMap<>();
                    customData.put("extCustom", "" + timeSec + "" + reason + ";");
                    GlobalCacheManager.getInstance().report(62, adInfo, customData);
                }
                // The ad-level needVerify also triggers onReward and adds the video id, album id
                // and check info to the verify arguments.
                if (adInfo.needVerify == 1) {
                    notifyRewardArrived(reason);
                }

                final HashMap rewardArgs = new HashMap<>();
                rewardArgs.put("verifyType", "real");
                rewardArgs.put("risk", RiskController.getInstance().riskToken);
                rewardArgs.put("impressionId", adInfo.impressionId);
                if (adInfo.needVerify == 1) {
                    rewardArgs.put("videoId", adSlot.getVideoId());
                    rewardArgs.put("albumId", adSlot.getAlbumId());
                    rewardArgs.put(
                            "checkInfo",
                            adInfo.checkInfo == null
                                    ? null
                                    : adInfo.checkInfo.get(KeyProvider.getKey(14)));
                }
                if (adInfo.rewardAmount > 0) {
                    rewardArgs.put("rewardAmount", "" + adInfo.rewardAmount);
                }
                if (!TextUtils.isEmpty(adInfo.rewardMsg)) {
                    rewardArgs.put("rewardMsg", adInfo.rewardMsg);
                }
                ((AdListener) listener).onRewardVerify(rewardArgs);
            }
        }
    }

    /** Set the show view to ending state and show the end card. */
    public final void showEndCard() {
        // Runs only once. It releases the player, hides overlays, ends the card's video phase and
        // destroys any overlay, then fills the video progress track and shows the end text.
        if (ended.compareAndSet(false, true)) { // Ensure switching only once.
            if (videoView != null) videoView.release();
            setOverlayVisibility(View.INVISIBLE);
            cardView.onVideoEnd();
            if (adPlayer != null) adPlayer.destroy(); // Release interactive ads first.
            updateProgress(100, true);
            if (countDownView.state != 2) {
                countDownView.state = 2;
                countDownView.updateText(countDownView.endStyle, countDownView.endText);
            }

            // Perform ending animation and rearrange the layout.
            switch (AdStyleUtils.getLayoutType(layoutStyle)) {
                // For these types, a full-width white card placed just below the root slides up by
                // (width/0.82 + screen height)/2 over 500 ms. For example, 1080 and 2340 give
                // about 1828.5 px.
                case 0:
                case 5:
                case 10:
                case 11:
                case 13:
                case 14:
                    {
                        cardView.setBackgroundColor(Color.WHITE);
                        ConstraintLayout.LayoutParams params =
                                new ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        params.topToBottom = R.id.qy_trueview_view;
                        params.leftToLeft = R.id.qy_trueview_view;
                        params.rightToRight = R.id.qy_trueview_view;
                        params.dimensionRatio = "";
                        cardView.setLayoutParams(params);
                        DensityUtils.setCornerRadius(cardView, DensityUtils.dp2px(context, 0));
                        cardView.getBackground().setAlpha(0xF0);
                        cardView.setTranslationX(0);
                        cardView.setTranslationY(0);
                        float height = getContext().getResources().getDisplayMetrics().heightPixels;
                        AnimUtils.animateProperty(cardView, "translationY", 0, -(getWidth() / 0.82f + height) / 2, 500);
                        break;
                    }
                // Type 1 shrinks the player to a screen-wide 16:9 box at the top and animates it
                // with a 500 ms AutoTransition. The card fills the space beneath and starts fully
                // transparent, and the transition listener is given this view.
                case 1:
                    {
                        cardView.setBackgroundColor(Color.WHITE);
                        ConstraintLayout.LayoutParams params =
                                new ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        params.topToBottom = R.id.qy_trueview_player;
                        params.bottomToBottom = R.id.qy_trueview_view;
                        cardView.setLayoutParams(params);
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(this);
                        constraintSet.clear(R.id.qy_trueview_player);
                        constraintSet.constrainWidth(R.id.qy_trueview_player, context.getResources().getDisplayMetrics().widthPixels);
                        constraintSet.constrainHeight(
                                R.id.qy_trueview_player,
                                context.getResources().getDisplayMetrics().widthPixels * 9 / 16);
                        constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                        constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(R.id.qy_trueview_player, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.setDimensionRatio(R.id.qy_trueview_player, "");
                        constraintSet.applyTo(this);
                        cardView.setAlpha(0);
                        AutoTransition transition = new AutoTransition();
                        transition.setDuration(500L);
                        transition.addTarget(R.id.qy_trueview_player);
                        transition.addListener(new CardTransitionListener(this));
                        TransitionManager.beginDelayedTransition(this, transition);
                        break;
                    }
                // A white 307 dp card placed just right of the root slides left by its own width
                // over 500 ms to cover the right edge.
                case 2:
                case 3:
                case 15:
                case 16:
                    {
                        cardView.setBackgroundColor(Color.WHITE);
                        ConstraintLayout.LayoutParams cardParams = new ConstraintLayout.LayoutParams(DensityUtils.dp2px(context, 307), 0);
                        cardParams.leftToRight = R.id.qy_trueview_view;
                        cardParams.topToTop = R.id.qy_trueview_view;
                        cardParams.bottomToBottom = R.id.qy_trueview_view;
                        cardView.getBackground().setAlpha(0xF0);
                        cardView.setLayoutParams(cardParams);
                        cardView.setTranslationX(0);
                        cardView.setTranslationY(0);
                        AnimUtils.animateProperty(cardView, "translationX", 0, -DensityUtils.dp2px(context, 307), 500);
                        break;
                    }
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                    // Use complete white card view.
                    cardView.setBackgroundColor(Color.WHITE);
                    break;
                // Types 12 and 17 stretch the card over the whole view with the dialog background
                // color.
                case 12:
                case 17:
                    {
                        ConstraintLayout.LayoutParams layout =
                                new ConstraintLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                        cardView.setLayoutParams(layout);
                        cardView.setBackgroundColor(
                                ContextCompat.getColor(context, R.color.qy_dialog_bg));
                        cardView.setTranslationX(0);
                        break;
                    }
                // Square corners. Landscape views get a 351 dp full-height card on the right;
                // others get a 330 dp full-width card vertically centered, because it is pinned to
                // both top and bottom.
                case 18:
                case 19:
                    {
                        DensityUtils.setCornerRadius(
                                cardView, DensityUtils.dp2px(context, 0));
                        ConstraintLayout.LayoutParams cardLayout;
                        if (viewType == 2) {
                            cardLayout =
                                    new ConstraintLayout.LayoutParams(
                                            DensityUtils.dp2px(context, 351),
                                            ViewGroup.LayoutParams.MATCH_PARENT);
                            cardLayout.rightToRight = R.id.qy_trueview_view;
                        } else {
                            cardLayout =
                                    new ConstraintLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            DensityUtils.dp2px(context, 330));
                        }
                        cardLayout.bottomToBottom = cardLayout.topToTop = R.id.qy_trueview_view;
                        cardView.setLayoutParams(cardLayout);
                        break;
                    }
                default:
                    break;
            }

            // Update actions and decide whether to set timeout callback action for ending.
            cardView.setState(8, layoutStyle);
            switchPlayer(-1);
            if (!isLastAd()) { // Not the last one.
                final int endPageDelay = adInfo.adConfig.endPageDelay;
                if (endPageDelay > 0) {
                    countDownTimer =
                            new CountDownTimer2(this, endPageDelay * 1000L, endPageDelay * 1000L);
                    synchronized (countDownTimer) {
                        countDownTimer.resume();
                    }
                }
            }

            // Restores the top controls above the rearranged card, reports the end type, then
            // ensures a show report exists even if playback never started.
            countDownView.bringToFront();
            if (progressBar != null) progressBar.bringToFront();
            if (indexText != null) indexText.bringToFront();
            reportType("");
        }
        reportShow();
    }

    /** Switches to the interactive player configured for the given second, -1 being the end. */
    public final void switchPlayer(final int currentTime) {
        // -1 (the end) always passes. Other seconds need at least 2 seconds since the last overlay
        // and an unfinished countdown. For example, with the last overlay at 10, second 11 is
        // skipped and 12 proceeds.
        if (currentTime == -1 || (currentTime - lastShowType >= 2 && !countDownFinished.get())) {
            HashMap extraAdMap = adConfig.extraAdMap;
            AdInfo info = extraAdMap != null ? (AdInfo) extraAdMap.get(Integer.valueOf(currentTime)) : null;
            if (info != null) {
                // -1 marks the end overlay, 1 a second at or past a positive maxPlayTime, and 0
                // otherwise. For example, maxPlayTime 15 at second 20 gives 1.
                final int isEnd = currentTime == -1 ? -1 : maxPlayTime > 0 && currentTime >= maxPlayTime ? 1 : 0;
                if (adPlayer != null) {
                    adPlayer.destroy();
                }
                final AdEventListener eventListener;
                synchronized (this) {
                    if (rewardController == null) rewardController = new AdEventListener(this);
                    eventListener = rewardController;
                }
                // Overlays get the remaining action countdown while it is positive, and otherwise
                // the extra ad's own duration.
                final long maxTime = rewardCountdownMs > 0 ? rewardCountdownMs : info.durationMs;
                // Ad types 1, 3, 4, 5 and 6 each build a different overlay and record the second.
                // Any other type leaves the old overlay destroyed and lastShowType unchanged.
                if (info.adType == 1) {
                    adPlayer = new PictureAdPlayer(this, adInfo, isEnd, adSlot.isEnableShake(), info, eventListener);
                    lastShowType = currentTime;
                    adPlayer.start();
                } else if (info.adType == 3) {
                    adPlayer = new RewardInteractiveView(this, adInfo, isEnd, adSlot.isEnableShake(), info, eventListener);
                    lastShowType = currentTime;
                    adPlayer.start();
                } else if (info.adType == 4) {
                    adPlayer = new RewardInteractiveDialog(this, adInfo, maxTime, info, eventListener);
                    lastShowType = currentTime;
                    adPlayer.start();
                } else if (info.adType == 5) {
                    adPlayer = new H5AdPlayer(this, adInfo, maxTime, info, eventListener);
                    lastShowType = currentTime;
                    adPlayer.start();
                } else if (info.adType == 6) {
                    adPlayer = new PlayableAdPlayer(this, adInfo, maxTime, info, eventListener);
                    lastShowType = currentTime;
                    adPlayer.start();
                }
            }
        }
        // Card animations for the second run regardless of the overlay gate above.
        int animType = adConfig.getAnimationMode(currentTime);
        if (animType != 0 && cardView != null) {
            cardView.playAnimation(animType);
        }
    }

    /** Reports the click with the shown time and the click area. */
    public final void reportClick(ClickEvent event) {
        final HashMap customData = new HashMap<>();
        final StringBuilder ext = new StringBuilder("");
        // Starts with the shown seconds. A ddur entry is added only for a click duration of at
        // least one full second, so 3500 ms adds 3 and 800 ms adds nothing. The event's extra text
        // wins over the type label.
        ext.append(getShownSeconds()).append(";");
        long durationSec = event.durationMs / 1000L;
        if (durationSec > 0) ext.append("ddur:").append(durationSec).append(";");
        customData.put("extCustom", ext.append("")
                .append(TextUtils.isEmpty(event.extra) ? event.type.label : event.extra)
                .append(";").toString());
        GlobalCacheManager.getInstance().report(61, adInfo, customData);
    }

    /** Shows the exit dialog, or finishes directly for the last ad when the reward is settled. */
    public final void showRewardDialog(final int type) {
        final boolean atLastAd = isLastAd();
        if (atLastAd) {
            // On the last ad, the skip button acts as a graphic click when the ad has ended with
            // closeGraphic 1, or when it is still playing, the countdown is done and closeBtn is
            // 1.
            if (type == 0
                    && ((ended.get() && adInfo.adConfig.closeGraphic == 1)
                            || (!ended.get() && countDownFinished.get() && adInfo.adConfig.closeBtn == 1))) {
                ClickEventBuilder builder = new ClickEventBuilder();
                builder.view = countDownView;
                builder.type = ClickType.GRAPHIC;
                builder.coordinate = ViewUtils.getLocation(countDownView);
                handleClick(new ClickEvent(builder));
                return;
            }

            // When the reward is already settled, the ad closes directly. When only the countdown
            // is done, the reward is verified with reason 1 before closing.
            if (isPlayerReleased.get()) {
                closeAd();
                return;
            }
            if (countDownFinished.get()) {
                verifyReward(1);
                closeAd();
                return;
            }
        }
        rewardDialog = new RewardExitDialog(context);

        // A shown overlay with exit content makes dialog style 4. Otherwise style 0 applies when
        // the reward type is 0 (APK ads count as 0) or interactiveStyle is 2, and style 1 applies
        // in every other case.
        if (adPlayer != null
                && adPlayer.isShown()
                && adPlayer.getExitContent() != null) {
            rewardDialog.style = 4;
            rewardDialog.adData = adInfo;
            rewardDialog.content = adPlayer.getExitContent();
        } else {
            rewardDialog.style =
                    (adInfo.isApkDownload() ? 0 : adInfo.rewardType) == 0 || interactiveStyle == 2
                            ? 0
                            : 1;
            rewardDialog.adData = adInfo;
            rewardDialog.content = adConfig.exitDialogContent;
        }

        // The dialog's event prefix comes from the shown overlay's tag, if it has one, and is
        // reported right after the dialog opens.
        if (adPlayer != null && adPlayer.isShown()) {
            String tag = adPlayer.getTypeTag();
            if (!TextUtils.isEmpty(tag)) {
                rewardDialog.eventPrefix = "" + tag;
            }
        }
        if (rewardDialogListener == null)
            rewardDialogListener = new ExitReporter(this);
        rewardDialog.reporter = rewardDialogListener;
        rewardDialog.adIndex = adIndex;
        rewardDialog.progress = failCount;
        rewardDialog.show();
        reportType(rewardDialog.eventPrefix);
    }

    /** Called when the view becomes visible again. */
    @Override
    public void onViewShown() {
        // Taking focus lets onKeyDown receive the back and volume keys.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        resumeEndPage();
        if (countDownTimer != null) {
            synchronized (countDownTimer) {
                countDownTimer.resume();
            }
        }
        reportShow();
        // Credits time spent in another app after a qualifying click. For example, a 15000 ms
        // countdown and 9000 ms away leave 6000, so the card moves to state 2 and a toast shows
        // the template filled with the remaining seconds rounded up (6001 ms would show 7).
        long elapsed = SystemClock.elapsedRealtime() - downloadClickTime;
        if (downloadClickTime != 0) { // Return from 3rd party app.
            downloadClickTime = 0;
            AdConfig config = adConfig;
            if (config.countdownEnabled == 1) {
                long remaining = rewardCountdownMs - elapsed;
                // Under one second remaining counts as done. The first time, this sets state 3,
                // requests the coin reward and sends the tip report once; every such return then
                // verifies the reward with reason 2.
                if (remaining < 1000) { // Less than 1s, ignore it.
                    rewardCountdownMs = 0;
                    if (playState != 3) {
                        playState = 3;
                        cardView.setState(3, rewardCountdownMs);
                        requestCoinReward();
                        if (rewardTipReported.compareAndSet(false, true)) {
                            final int timeSec = getShownSeconds();
                            final HashMap dataRewardTip = new HashMap<>();
                            dataRewardTip.put("extCustom", "" + timeSec + "");
                            GlobalCacheManager.getInstance().report(63, adInfo, dataRewardTip);
                        }
                    }
                    verifyReward(2);
                    return;
                }
                rewardCountdownMs = remaining;
                String msg =
                        config
                                .rewardTipTemplate
                                .replace(
                                        "",
                                        (int) Math.ceil(rewardCountdownMs / 1000d) + "");
                ToastUtils.show(context, msg, 3000);
                cardView.setState(2, rewardCountdownMs);
            }
        }
    }

    /** Refresh the progress bar. */
    public final void updateProgress(int currTime, boolean isVideo) {
        // Does nothing without a progress bar. Values above 100 clamp to 100, and video progress
        // goes to the secondary track.
        if (progressBar == null) {
            return;
        }
        int progress = Math.min(currTime, 100);
        if (isVideo) {
            progressBar.setSecondaryProgress(progress);
            return;
        }
        progressBar.setProgress(progress);
    }

    public void reportPlayerType(AdPlayer sender) {
        // Reports the sending overlay's type tag through report 69.
        reportType(sender.getTypeTag());
    }

    /** Called when the view is hidden; pauses animations and timers. */
    @Override
    public final void onViewHidden() {
        // Clear the download time if more than 3s passed since the click.
        if (downloadClickTime > 0
                && SystemClock.elapsedRealtime() - downloadClickTime > 3 * 1000) {
            downloadClickTime = 0;
        }
        // Stops the card animations and pauses the end page and the auto-advance timer while
        // hidden. onViewShown resumes the end page and the timer.
        if (cardView != null) {
            cardView.animate().cancel();
            cardView.clearAnimation();
        }
        if (endPageView != null) {
            endPageView.pause();
        }
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    /**
     * Shows the extra-reward dialog on the given view, reusing its shared controller and replacing
     * its overlay. Unlike the fallback in requestCoinReward, it leaves the play state, card, toast
     * and report untouched.
     */
    public static void showExtraDialog(TrueViewAdView s) {
        AdData info = s.adInfo;
        SourceConfig config = s.adConfig.sourceConfig;
        AdEventListener eventListener;
        synchronized (s) {
            if (s.rewardController == null) s.rewardController = new AdEventListener(s);
            eventListener = s.rewardController;
        }
        RewardExtraDialog dialog = new RewardExtraDialog(s, info, config, eventListener);
        if (s.adPlayer != null) s.adPlayer.destroy();
        s.adPlayer = dialog;
        dialog.show();
    }

    public final void reportType(String type) {
        final HashMap customData = new HashMap<>();
        // Report 69 carries the shown seconds and the given type label in extCustom.
        customData.put("extCustom", "" + getShownSeconds() + ";type:" + type + ";");
        GlobalCacheManager.getInstance().report(69, adInfo, customData);
    }
}
