package com.velmera.media.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.velmera.core.AdConfigStore;
import com.velmera.core.loader.PlatformInitLoader;
import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdInfo;
import com.velmera.media.VelmeraError;
import com.velmera.media.VelmeraRewardListener;
import com.velmera.media.nativeAd.VelmeraNativeAd;
import com.velmera.media.nativeOverseas.NativeVelmeraLoadListener;
import com.velmera.sdk.VelmeraInitConfig;
import com.velmera.sdk.VelmeraSdk;
import com.velmera.standin.VelmeraConfigServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
            + "{\"position_id\":\"feed\",\"format\":\"native\",\"platforms\":[{\"platform\":\"sigmob\",\"unit_id\":\"s3\",\"price\":5}]}]}";

    private final List<String> events = new ArrayList<>();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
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
        new VelmeraNativeLoader(RuntimeEnvironment.getApplication(), "feed", new NativeVelmeraLoadListener() {
            public void onNativeAdLoaded(VelmeraNativeAd ad) { events.add("native " + ad.getTitle()); }
            public void onNativeAdLoadFail(VelmeraError error) { events.add("native fail " + error.getCode()); }
        }).loadAd();
        await(() -> events.size() >= 2);

        assertTrue(events.toString(), events.containsAll(List.of("fail 400", "native fail 204")));
    }
}
