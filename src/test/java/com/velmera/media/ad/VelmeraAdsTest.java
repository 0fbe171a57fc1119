package com.velmera.media.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.oblatix.adsdk.R;
import com.oblatix.adsdk.data.cache.OblatixAdVariable;
import com.oblatix.adsdk.data.model.LocalInfo;
import com.oblatix.adsdk.util.AdSdkManager;
import com.oblatix.adsdk.util.MD5Util;
import com.oblatix.standin.OblatixAdServer;
import com.velmera.core.AdConfigStore;
import com.velmera.core.loader.PlatformInitLoader;
import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraError;
import com.velmera.media.VelmeraRewardListener;
import com.velmera.media.nativeAd.VelmeraNativeAd;
import com.velmera.media.nativeAd.VelmeraNativeAdView;
import com.velmera.media.nativeAd.VelmeraNativeEventListener;
import com.velmera.media.nativeOverseas.NativeVelmeraLoadListener;
import com.velmera.sdk.VelmeraInitConfig;
import com.velmera.sdk.VelmeraSdk;
import com.velmera.standin.VelmeraConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The SDK starts from its stored or fetched configuration and serves through its networks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VelmeraAdsTest {
    private static final String CONFIG = "{\"appId\":\"app1\",\"config_version\":1,"
            + "\"ad_init\":{\"sigmob\":{\"app_id\":\"s\",\"app_key\":\"k\"},\"fl\":{\"app_id\":\"f\"}},"
            + "\"ad_positions\":["
            + "{\"position_id\":\"splash\",\"format\":\"app_open\",\"platforms\":[{\"platform\":\"sigmob\",\"unit_id\":\"s1\",\"price\":10}]},"
            + "{\"position_id\":\"reward\",\"format\":\"rewarded\",\"platforms\":[{\"platform\":\"sigmob\",\"unit_id\":\"s2\",\"price\":5},{\"platform\":\"fl\",\"unit_id\":\"f1\",\"price\":20}]},"
            + "{\"position_id\":\"inter\",\"format\":\"interstitial\",\"platforms\":[{\"platform\":\"sigmob\",\"unit_id\":\"s4\",\"price\":5}]},"
            + "{\"position_id\":\"feed\",\"format\":\"native\",\"platforms\":[{\"platform\":\"sigmob\",\"unit_id\":\"s3\",\"price\":5}]},"
            + "{\"position_id\":\"fl_feed\",\"format\":\"native\",\"platforms\":[{\"platform\":\"fl\",\"unit_id\":\"f3\",\"price\":5}]}]}";

    private final List<String> events = new ArrayList<>();
    private OblatixAdServer oblatix;
    private VelmeraConfigServer oblatixConfig;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void startSdk() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("velmera_sp", Context.MODE_PRIVATE).edit().putString("velmera_config", CONFIG).commit();
        VelmeraSdk.init(app, new VelmeraInitConfig.Builder("app1").build(), (success, error) -> events.add("init " + success));
        await(() -> PlatformInitLoader.getAdapter("sigmob") != null && PlatformInitLoader.getAdapter("fl") != null);
        assertEquals("init true", events.remove(0));
    }

    @After
    public void stopServers() {
        if (oblatixConfig != null) oblatixConfig.stop();
        if (oblatix != null) oblatix.stop();
    }

    /** Starts the oblatix network from a fetched configuration, with the SDK's hosts on the oblatix ad stand-in (it fills). */
    private void startOblatix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        oblatix = new OblatixAdServer(true);
        oblatixConfig = new VelmeraConfigServer(Paths.get(getClass().getResource("/velmera/oblatix-config.json").toURI()));
        com.oblatix.adsdk.constant.Config.INSTANCE.setIntl(true);
        LocalInfo.init(app);
        OblatixAdVariable.INSTANCE.getAPI_DOMAIN().set(oblatix.getBaseUrl());
        AdSdkManager.setIspLookupUrl(oblatix.getBaseUrl() + "/ip/api.php");
        app.getExternalFilesDir(null).mkdirs();
        VelmeraSdk.init(app, new VelmeraInitConfig.Builder("app3").setServerUrl(oblatixConfig.getUrl()).build(), null);
        await(() -> AdConfigStore.positionConfigs.containsKey("ob_reward") && PlatformInitLoader.getAdapter("oblatix") != null);
    }

    private class Recorder implements VelmeraRewardListener {
        public void onAdLoad(VelmeraAdInfo info) { events.add("load " + info.getAdPlatform()); }
        public void onAdLoadFail(String message, VelmeraError error) { events.add("fail " + error.getCode()); }
        public void onAdDisplayed(VelmeraAdInfo info) { events.add("displayed"); }
        public void onAdDisplayedFailed(VelmeraAdInfo info, VelmeraError error) { events.add("display failed"); }
        public void onAdClicked(VelmeraAdInfo info) { events.add("clicked"); }
        public void onAdHidden(VelmeraAdInfo info) { events.add("hidden"); }
        public void onUserReward(VelmeraAdInfo info) { events.add("reward"); }
    }

    @Test
    public void splashPositionLoadsAndShowsThroughItsNetwork() throws InterruptedException {
        VelmeraAppOpen splash = new VelmeraAppOpen("splash");
        splash.setAdListener(new Recorder());
        splash.loadAd();
        await(() -> !events.isEmpty());
        splash.showAd(new FrameLayout(RuntimeEnvironment.getApplication()));
        await(() -> events.size() >= 3);

        assertEquals("[load sigmob, displayed, hidden]", events.toString());
    }

    @Test
    public void rewardFallsThroughTheUnfilledHigherUnitAndRewards() throws InterruptedException {
        Robolectric.buildActivity(Activity.class).setup();
        VelmeraRewarded reward = new VelmeraRewarded("reward");
        reward.setAdListener(new Recorder());
        reward.loadAd();
        await(reward::isReady);
        reward.showAd();
        await(() -> events.contains("hidden"));

        assertEquals("load sigmob", events.get(0));
        assertTrue(events.toString(), events.containsAll(List.of("displayed", "reward", "hidden")));
    }

    @Test
    public void interstitialPositionLoadsAndShowsOverTheActivityUntilClosed() throws InterruptedException {
        // The SDK's waterfall serves interstitial positions; its media API names no interstitial class.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAd<VelmeraRewardListener> interstitial = new FullScreenAd<VelmeraRewardListener>("inter", VelmeraAdFormat.INTERSTITIAL) { };
        interstitial.setAdListener(new Recorder());
        interstitial.loadAd();
        await(() -> !events.isEmpty());
        interstitial.wrapper.showFullScreen(activity);
        await(() -> events.contains("hidden"));

        assertEquals("[load sigmob, displayed, hidden]", events.toString());
    }

    @Test
    public void initFetchesTheServersConfigurationAndServesAnFlSplash() throws Exception {
        VelmeraConfigServer server = new VelmeraConfigServer(Paths.get(getClass().getResource("/velmera/config.json").toURI()));
        try {
            // The SDK already started in setUp, so this init is not reported again; the fetched
            // configuration replaces the stored one.
            VelmeraSdk.init(RuntimeEnvironment.getApplication(), new VelmeraInitConfig.Builder("app2").setServerUrl(server.getUrl()).build(), null);
            await(() -> AdConfigStore.positionConfigs.containsKey("fl_splash"));

            VelmeraAppOpen splash = new VelmeraAppOpen("fl_splash");
            splash.setAdListener(new Recorder());
            splash.loadAd();
            await(() -> !events.isEmpty());
            splash.showAd(new FrameLayout(RuntimeEnvironment.getApplication()));

            assertEquals("[load fl, displayed, hidden]", events.toString());
            assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("velmera_sp", Context.MODE_PRIVATE)
                    .getString("velmera_config", "").contains("fl_splash"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void unknownPositionAndUnfilledNativeFail() throws InterruptedException {
        new VelmeraAppOpen("feed").loadAd();
        VelmeraAppOpen wrongFormat = new VelmeraAppOpen("feed");
        wrongFormat.setAdListener(new Recorder());
        wrongFormat.loadAd();
        new VelmeraNativeLoader(RuntimeEnvironment.getApplication(), "fl_feed", new NativeVelmeraLoadListener() {
            public void onNativeAdLoaded(VelmeraNativeAd ad) { events.add("native " + ad.getTitle()); }
            public void onNativeAdLoadFail(VelmeraError error) { events.add("native fail " + error.getCode()); }
        }).loadAd();
        await(() -> events.size() >= 2);

        assertTrue(events.toString(), events.containsAll(List.of("fail 400", "native fail 204")));
    }

    /** A native ad is drawn by the host into its ad view; bound, it reports its show once on screen and a click. */
    @Test
    public void nativePositionLoadsAndReportsTheShowAndClickOfItsBoundView() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VelmeraNativeAd[] loaded = new VelmeraNativeAd[1];
        new VelmeraNativeLoader(activity, "feed", new NativeVelmeraLoadListener() {
            public void onNativeAdLoaded(VelmeraNativeAd ad) { loaded[0] = ad; events.add("native " + ad.getVelmeraAdInfo().getAdPlatform()); }
            public void onNativeAdLoadFail(VelmeraError error) { events.add("native fail " + error.getCode()); }
        }).loadAd();
        await(() -> !events.isEmpty());
        VelmeraNativeAdView adView = new VelmeraNativeAdView(activity);
        TextView title = new TextView(activity);
        title.setText(loaded[0].getTitle());
        adView.addView(title);
        loaded[0].setEventListener(new VelmeraNativeEventListener() {
            public void onImpression(View view, VelmeraAdInfo info) { events.add("shown " + info.getAdPlatform()); }
            public void onNativeAdClick(View view, VelmeraAdInfo info) { events.add("clicked"); }
            public void onAdClose(View view) { events.add("closed"); }
        });
        loaded[0].registerViews(adView, List.of(title), null);
        activity.setContentView(adView);
        shadowOf(Looper.getMainLooper()).idle();
        title.performClick();

        assertEquals("[native sigmob, shown sigmob, clicked]", events.toString());
    }

    @Test
    public void oblatixRewardPositionPlaysToItsRewardAndCloses() throws Exception {
        startOblatix();
        Robolectric.buildActivity(Activity.class).setup();
        // The placeholder's video (of the next ad request) is played by Robolectric's media player: 5 s long.
        String video = oblatix.getBaseUrl() + "/files/standin-" + (oblatix.requests().stream().filter(r -> r.endsWith("/reqAd")).count() + 1) + ".mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LocalInfo.getExternalFilePath() + "/adsdk/" + MD5Util.getMD5String(video) + ".mp4"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        VelmeraRewarded reward = new VelmeraRewarded("ob_reward");
        reward.setAdListener(new Recorder());
        reward.loadAd();
        await(reward::isReady);
        reward.showAd();
        await(() -> events.contains("reward"));
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_close).performClick();
        await(() -> events.contains("hidden"));

        assertEquals("[load oblatix, displayed, reward, hidden]", events.toString());
    }

    @Test
    public void oblatixInterstitialPositionShowsUntilClosed() throws Exception {
        startOblatix();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenAd<VelmeraRewardListener> interstitial = new FullScreenAd<VelmeraRewardListener>("ob_inter", VelmeraAdFormat.INTERSTITIAL) { };
        interstitial.setAdListener(new Recorder());
        interstitial.loadAd();
        await(interstitial::isReady);
        interstitial.wrapper.showFullScreen(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ad_close).performClick();
        await(() -> events.contains("hidden"));

        assertEquals("[load oblatix, displayed, hidden]", events.toString());
    }
}
