package com.velmera.adx.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velmera.adx.core.cache.LMAdCacheUtils;
import com.velmera.adx.model.CacheAdModel;
import com.velmera.sdk.VelmeraInitConfig;
import com.velmera.sdk.VelmeraSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The ADX ad cache keeps ads per unit, drops the expired ones and hands back the best priced valid ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LMAdCacheTest {

    private static CacheAdModel ad(String body, long price, long time, long keepLive) {
        CacheAdModel model = new CacheAdModel();
        model.setAdUnitId("unit");
        model.setAdBody(body);
        model.setPrice(price);
        model.setCurrentAdTime(time);
        model.setKeepLiveTime(keepLive);
        model.setRid("r");
        return model;
    }

    @Test
    public void expiredAdsArePrunedAndTheBestValidAdComesBack() {
        VelmeraSdk.init(RuntimeEnvironment.getApplication(), new VelmeraInitConfig.Builder("app1").build(), null);
        LMAdCacheUtils cache = LMAdCacheUtils.instance;

        assertEquals("{\"ad\":\"a\"}", cache.cacheAdAndGetValid(ad("{\"ad\":\"a\"}", 5, 1000, 100), 1050).getAdBody());
        cache.cacheAdAndGetValid(ad("{\"ad\":\"c\"}", 1, 1500, 1000), 1500);
        CacheAdModel best = cache.cacheAdAndGetValid(ad("{\"ad\":\"b\"}", 3, 1500, 1000), 1500);

        assertEquals("{\"ad\":\"b\"}", best.getAdBody());
        List<CacheAdModel> left = cache.getLocalCache("unit");
        assertEquals(2, left.size());
    }
}
