package com.lanvivio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.Sky.RewardSky;
import com.lanvivio.base.api.sky.OctpApi;
import com.lanvivio.base.data.bean.AdStrategyMatrixBean;
import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.bean.sky.PlatformConfig;
import com.lanvivio.base.data.bean.sky.RewardCloseParams;
import com.lanvivio.base.data.bean.sky.StrategyInfo;
import com.lanvivio.base.data.loadparam.LoaderParam;
import com.lanvivio.base.data.loadparam.FeedWallLoadParam;
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam;
import com.lanvivio.base.listener.sky.RewardActionListener;
import com.lanvivio.base.listener.sky.RewardSkyLoadListener;
import com.lanvivio.base.util.AdAgent;
import com.lanvivio.base.data.cache.AdBufferManager;
import com.lanvivio.base.data.loadparam.LoaderParamExKt;
import com.dz.testutil.StandInKt;
import com.lanvivio.base.util.ApiFactory;
import com.lanvivio.core.data.SeriesService;
import com.lanvivio.core.manager.SkyManager;
import com.lanvivio.feedwall.FeedWallAd;
import com.lanvivio.feedwall.FeedWallLoadListener;
import com.lanvivio.feedwall.FeedWallManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The mediation chain from SkyManager.start through a loader, the bidding and the sky callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkyLoaderChainTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        SkyManager manager = SkyManager.getInstance();
        manager.setApplication(RuntimeEnvironment.getApplication());
        manager.init();
        manager.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandInKt.restoreAdNetworks(); // the test network and its strategies
    }

    private void awaitMain(int n) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static StrategyInfo strategy(String agentId, String ecpmYuan) {
        StrategyInfo info = new StrategyInfo();
        info.setAgent_id(agentId);
        info.setChn_type("3");
        info.setChn_app_id("app");
        info.setChn_slot_id("slot-" + agentId);
        info.setEcpmYuanStr(ecpmYuan);
        return info;
    }

    /** A series service that answers every load with the given strategy series. */
    private static SeriesService series(List<List<StrategyInfo>> series) {
        return new SeriesService() {
            @Override
            public AdStrategyMatrixBean requestSeries(String baseUrl, LoaderParam<?, ?> loadParam, Map<String, String> commonParams) {
                AdStrategyMatrixBean bean = new AdStrategyMatrixBean();
                bean.setSeries(series);
                return bean;
            }

            @Override
            public void uploadLog(String baseUrl, String channel, String event, Map<String, ?> params) { }
        };
    }

    /** A reward sky that fills at once with the strategy price and, when shown, plays through to the reward. */
    static class FilledRewardSky extends RewardSky {
        final List<String> notices = new ArrayList<>();

        FilledRewardSky(TestApi api) {
            super(api);
        }

        @Override public void loadRewardAd() { callbackOnLoaded(); }
        @Override public void loadFeedAd() { }
        @Override public List<DZFeedSky> translateData(List<?> list) { return null; }

        @Override
        public void show(Activity activity) {
            super.show(activity);
            callbackShow();
            callbackReward();
            callbackReward();
            callbackAdClose();
        }
    }

    static class TestApi implements OctpApi {
        final List<FilledRewardSky> created = new ArrayList<>();
        /** The agents whose feed ads get no fill. */
        final List<String> noFeedFill = new ArrayList<>();
        @Override public FeedSky createFeedSky() {
            return new FeedSky(this) {
                @Override public void loadAd() {
                    if (noFeedFill.contains(getAgentId())) callbackOnFail(this, "no fill", "1");
                    else callbackOnLoaded();
                }
                @Override public List<DZFeedSky> translateData(List<Object> data) { return null; }
            };
        }
        @Override public String getSdkName() { return "octp"; }
        @Override public boolean isAvailable() { return true; }
        @Override public boolean isInitialized() { return true; }
        @Override public boolean init(Context context, PlatformConfig config, String oaid, String imei) { return true; }
        @Override public RewardSky createRewardSky() {
            FilledRewardSky sky = new FilledRewardSky(this);
            created.add(sky);
            return sky;
        }
    }

    @Test
    public void rewardLoadPicksTheHighestPriceAndRewardsOnce() throws Exception {
        TestApi api = new TestApi();
        ApiFactory.register(OctpApi.class, api);
        AdAgent.getInstance().setSeriesService(series(Collections.singletonList(Arrays.asList(strategy("low", "2.0"), strategy("high", "5.0")))));
        RewardSkyLoadParam param = new RewardSkyLoadParam();
        param.setContext(activity);
        param.setAdPositionId("reward-pos");
        RewardSky[] winner = new RewardSky[1];
        SkyManager.getInstance().obtainRewardVideoLoader().load(param, new RewardSkyLoadListener() {
            @Override public void onStartLoad(RewardSky sky) { }
            @Override public void onLoaded(RewardSky sky) { winner[0] = sky; events.add("loaded"); }
            @Override public void onFail(RewardSky sky, String msg, String code) { events.add("fail:" + code); }
        });
        awaitMain(1);
        assertEquals(Collections.singletonList("loaded"), events);
        assertEquals("high", winner[0].getAgentId());
        assertTrue(winner[0].isWinner());

        RewardCloseParams[] closed = new RewardCloseParams[1];
        List<String> actions = new ArrayList<>();
        winner[0].setRewardActionListener(new RecordingRewardListener(actions, closed));
        winner[0].show(activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("show", "reward", "close"), actions);
        assertNotNull(closed[0]);
        assertTrue(closed[0].isRewarded());

        // The loser stays cached; the next load reuses it and keeps the time it was cached (its expiry rests on it).
        FilledRewardSky cachedLow = api.created.get(0);
        long putTime = cachedLow.getPutTime();
        assertTrue(cachedLow.isMaterialFromCache() && putTime > 0);
        Thread.sleep(5);
        events.clear();
        SkyManager.getInstance().obtainRewardVideoLoader().load(param, new RewardSkyLoadListener() {
            @Override public void onStartLoad(RewardSky sky) { }
            @Override public void onLoaded(RewardSky sky) { events.add("loaded"); }
            @Override public void onFail(RewardSky sky, String msg, String code) { events.add("fail:" + code); }
        });
        awaitMain(1);
        assertEquals(3, api.created.size());
        assertEquals(putTime, cachedLow.getPutTime());
        AdBufferManager.INSTANCE.clear(LoaderParamExKt.getAdCacheKey(param));
    }

    @Test
    public void winnerSendsItsWinTracker() throws Exception {
        CountDownLatch won = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/win", exchange -> {
            won.countDown();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            StrategyInfo only = strategy("only", "3.0");
            only.setWin_trackers(Collections.singletonList("http://127.0.0.1:" + server.getAddress().getPort() + "/win"));
            ApiFactory.register(OctpApi.class, new TestApi());
            AdAgent.getInstance().setSeriesService(series(Collections.singletonList(Collections.singletonList(only))));
            RewardSkyLoadParam param = new RewardSkyLoadParam();
            param.setContext(activity);
            param.setAdPositionId("reward-win-pos");
            SkyManager.getInstance().obtainRewardVideoLoader().load(param, new RewardSkyLoadListener() {
                @Override public void onStartLoad(RewardSky sky) { }
                @Override public void onLoaded(RewardSky sky) { events.add("loaded"); }
                @Override public void onFail(RewardSky sky, String msg, String code) { events.add("fail:" + code); }
            });
            awaitMain(1);
            assertEquals(Collections.singletonList("loaded"), events);
            assertTrue("the win tracker was not sent", won.await(5, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    /** A load that filters out the position's channels leaves its cached strategies whole for the next load. */
    @Test
    public void oneLoadsChannelFilterLeavesTheCachedSeriesWhole() throws Exception {
        ApiFactory.register(OctpApi.class, new TestApi());
        AdAgent.getInstance().setSeriesService(series(Collections.singletonList(Collections.singletonList(strategy("only", "3.0")))));
        RewardSkyLoadListener listener = new RewardSkyLoadListener() {
            @Override public void onStartLoad(RewardSky sky) { }
            @Override public void onLoaded(RewardSky sky) { events.add("loaded"); }
            @Override public void onFail(RewardSky sky, String msg, String code) { events.add("fail"); }
        };
        RewardSkyLoadParam filtered = new RewardSkyLoadParam();
        filtered.setContext(activity);
        filtered.setAdPositionId("reward-filter-pos");
        filtered.bizMap.put("FILTER_SDK_CHANNELS", Collections.singletonList("octp"));
        SkyManager.getInstance().obtainRewardVideoLoader().load(filtered, listener);
        awaitMain(1);
        RewardSkyLoadParam plain = new RewardSkyLoadParam();
        plain.setContext(activity);
        plain.setAdPositionId("reward-filter-pos");
        SkyManager.getInstance().obtainRewardVideoLoader().load(plain, listener);
        awaitMain(2);
        assertEquals(Arrays.asList("fail", "loaded"), events);
        AdBufferManager.INSTANCE.clear(LoaderParamExKt.getAdCacheKey(plain));
    }

    /** A feed wall holds the ads its load filled, and they leave the cache: the next wall doesn't show them again. */
    @Test
    public void feedWallHoldsTheAdsItsLoadFilled() throws Exception {
        TestApi api = new TestApi();
        ApiFactory.register(OctpApi.class, api);
        AdAgent.getInstance().setSeriesService(series(Collections.singletonList(Arrays.asList(strategy("a", "2.0"), strategy("b", "3.0")))));
        FeedWallLoadParam param = new FeedWallLoadParam();
        param.setContext(activity);
        param.setAdPositionId("wall-pos");
        FeedWallLoadListener listener = new FeedWallLoadListener() {
            @Override public void onFeedWallLoadFail(String errMsg, String errCode) { events.add("fail"); }
            @Override public void onFeedWallLoaded(FeedWallAd wall) { events.add("wall:" + wall.getItems().size()); }
        };
        FeedWallManager.loadFeedWallAd(param, listener);
        awaitMain(1);
        api.noFeedFill.add("b");
        FeedWallManager.loadFeedWallAd(param, listener);
        awaitMain(2);
        assertEquals(Arrays.asList("wall:2", "wall:1"), events);
        AdBufferManager.INSTANCE.clear(LoaderParamExKt.getAdCacheKey(param));
    }

    @Test
    public void closingWithoutRewardReportsNoReward() {
        FilledRewardSky sky = new FilledRewardSky(new TestApi());
        List<String> actions = new ArrayList<>();
        RewardCloseParams[] closed = new RewardCloseParams[1];
        sky.setRewardActionListener(new RecordingRewardListener(actions, closed));
        sky.callbackAdClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("noReward", "close"), actions);
        assertFalse(closed[0].isRewarded());
        assertNull(sky.getFeedAdHolder());
    }

    static class RecordingRewardListener implements RewardActionListener {
        private final List<String> actions;
        private final RewardCloseParams[] closed;

        RecordingRewardListener(List<String> actions, RewardCloseParams[] closed) {
            this.actions = actions;
            this.closed = closed;
        }

        @Override public void onShow(RewardSky sky) { actions.add("show"); }
        @Override public void onThirdShowFail(RewardSky sky) { actions.add("showFail"); }
        @Override public void onFail(RewardSky sky, String msg, String code) { actions.add("fail"); }
        @Override public void onVideoStart(RewardSky sky) { }
        @Override public void onVideoComplete(RewardSky sky) { }
        @Override public void onVideoError(RewardSky sky) { }
        @Override public void onVideoBarClick(RewardSky sky) { }
        @Override public void onClose(RewardSky sky, RewardCloseParams params) { actions.add("close"); closed[0] = params; }
        @Override public void onSkip(RewardSky sky) { }
        @Override public void onReward(RewardSky sky) { actions.add("reward"); }
        @Override public void onNoReward(RewardSky sky) { actions.add("noReward"); }
        @Override public boolean shouldShowNormalOneMoreDialog(RewardSky sky) { return false; }
        @Override public void onDownloadStart() { }
        @Override public void downloadProgress(float percent) { }
        @Override public void onDownloadFinish(String appInfo) { }
        @Override public void onInstallStart() { }
        @Override public void onInstalled() { }
        @Override public void onInstallFail() { }
    }
}
