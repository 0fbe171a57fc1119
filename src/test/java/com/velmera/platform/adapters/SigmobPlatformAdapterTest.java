package com.velmera.platform.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.velmera.media.Logger;
import com.velmera.media.VelmeraAdapterError;
import com.velmera.media.adapter.VelmeraAdapter;
import com.velmera.media.adapter.VelmeraAppOpenAdapter;
import com.velmera.media.adapter.VelmeraRewardedAdapter;
import com.velmera.media.adapter.listener.VelmeraAppOpenAdapterListener;
import com.velmera.media.adapter.listener.VelmeraRewardedAdapterListener;
import com.velmera.media.adapter.params.VelmeraAppOpenPlatformParams;
import com.velmera.media.adapter.params.VelmeraInitAdapterParams;
import com.velmera.media.adapter.params.VelmeraPlatformParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigmobPlatformAdapterTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private SigmobPlatformAdapter platform;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform = new SigmobPlatformAdapter(new Logger(false));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void initialize(String appId, String appKey) throws InterruptedException {
        Bundle keys = new Bundle();
        keys.putString("app_id", appId);
        keys.putString("app_key", appKey);
        platform.initialize(new VelmeraInitAdapterParams(keys, null, false), activity,
                (status, message) -> events.add("init " + status));
        await(() -> !events.isEmpty());
    }

    @Test
    public void initStartsTheSdkThenSplashLoadsAndShows() throws InterruptedException {
        initialize("app", "key");
        assertEquals("init " + VelmeraAdapter.InitializationStatus.INITIALIZED_SUCCESS, events.get(0));

        VelmeraAppOpenAdapter splash = platform.createAppOpenAdapter();
        VelmeraAppOpenPlatformParams params = new VelmeraAppOpenPlatformParams("splash-1", false, null, null, 3000);
        VelmeraAppOpenAdapterListener listener = new VelmeraAppOpenAdapterListener() {
            public void onAppOpenAdLoaded(Bundle extra, Object ad) { events.add("loaded " + extra.getString("currency")); }
            public void onAppOpenAdLoadFailed(Bundle extra, VelmeraAdapterError error) { events.add("load failed " + error.getCode()); }
            public void onAppOpenAdDisplayed(Bundle extra) { events.add("displayed"); }
            public void onAppOpenAdDisplayFailed(Bundle extra, VelmeraAdapterError error) { events.add("display failed " + error.getCode()); }
            public void onAppOpenAdClicked(Bundle extra) { events.add("clicked"); }
            public void onAppOpenAdHidden(Bundle extra) { events.add("hidden"); }
        };
        splash.loadAppOpenAd(params, activity, listener);
        await(splash::isReady);
        splash.showAppOpenAd(params, activity, listener);
        params.setAppOpenViewGroup(new FrameLayout(activity));
        splash.showAppOpenAd(params, activity, listener);

        assertEquals("[init INITIALIZED_SUCCESS, loaded CNY, display failed 1000, displayed, hidden]", events.toString());
    }

    @Test
    public void rewardedAdRewardsTheUser() throws InterruptedException {
        initialize("app", "key");
        VelmeraRewardedAdapter reward = platform.createRewardedAdapter();
        VelmeraPlatformParams params = new VelmeraPlatformParams("reward-1", true, null, null);
        VelmeraRewardedAdapterListener listener = new VelmeraRewardedAdapterListener() {
            public void onRewardedAdLoaded(Bundle extra, Object ad) { events.add("loaded"); }
            public void onRewardedAdLoadFailed(Bundle extra, VelmeraAdapterError error) { events.add("load failed " + error.getCode()); }
            public void onRewardedAdDisplayed(Bundle extra) { events.add("displayed"); }
            public void onRewardedAdDisplayFailed(Bundle extra, VelmeraAdapterError error) { events.add("display failed"); }
            public void onRewardedAdClicked(Bundle extra) { events.add("clicked"); }
            public void onRewardedAdHidden(Bundle extra) { events.add("hidden"); }
            public void onUserRewarded(Bundle extra) { events.add("rewarded"); }
        };
        reward.loadRewardedAd(params, null, listener);
        reward.loadRewardedAd(params, activity, listener);
        await(reward::isReady);
        reward.showRewardedAd(params, activity, listener);

        assertEquals("load failed " + VelmeraAdapterError.MISSING_ACTIVITY.getCode(), events.get(1));
        assertTrue(events.toString(), events.containsAll(List.of("loaded", "displayed", "rewarded", "hidden")));
    }

    /** The velmera SDK starts its networks from the cached config and again from the fetched one: both starts finish. */
    @Test
    public void aSecondInitWhileTheSdkStartsFinishesBoth() throws InterruptedException {
        Bundle keys = new Bundle();
        keys.putString("app_id", "app");
        keys.putString("app_key", "key");
        platform.initialize(new VelmeraInitAdapterParams(keys, null, false), activity, (status, message) -> events.add("first " + status));
        new SigmobPlatformAdapter(new Logger(false)).initialize(new VelmeraInitAdapterParams(keys, null, false), activity,
                (status, message) -> events.add("second " + status));
        await(() -> events.size() == 2);
        assertEquals("[first INITIALIZED_SUCCESS, second INITIALIZED_SUCCESS]", events.toString());
    }

    @Test
    public void initWithoutAppKeyFailsWithoutTouchingTheSdk() throws InterruptedException {
        initialize("app", " ");
        assertEquals("[init INITIALIZED_FAILURE]", events.toString());
    }
}
