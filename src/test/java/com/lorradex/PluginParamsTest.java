package com.lorradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.pangle.activity.GenerateProxyActivity;
import com.lorradex.cache.CacheManager;
import com.lorradex.cj.Stub_SingleTask_Activity;
import com.lorradex.cj.Stub_Standard_Activity;
import com.lorradex.cj.Stub_Standard_Activity_T;
import com.lorradex.cj.Stub_Standard_Portrait_Activity;
import com.lorradex.config.PatternGroup;
import com.lorradex.listener.PluginCallbackAdapter;
import com.lorradex.listener.PluginStateForwarder;
import com.lorradex.params.FallbackSparseArray;
import com.lorradex.params.ParamsBuilder;
import com.lorradex.params.ParamsReader;
import com.lorradex.params.ResultResolver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginParamsTest {

    /** The plug-in framework opens its pages in these host activities, declared with their launch modes. */
    @Test
    public void pluginHostActivitiesAreDeclaredAndStartForThePlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                pm.getActivityInfo(new ComponentName(app, Stub_SingleTask_Activity.class), 0).launchMode);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                pm.getActivityInfo(new ComponentName(app, Stub_Standard_Portrait_Activity.class), 0).screenOrientation);
        assertEquals(android.R.style.Theme_Translucent_NoTitleBar,
                pm.getActivityInfo(new ComponentName(app, Stub_Standard_Activity_T.class), 0).theme);
        for (Class<? extends GenerateProxyActivity> host : List.of(Stub_Standard_Activity.class, Stub_Standard_Activity_T.class,
                Stub_Standard_Portrait_Activity.class, Stub_SingleTask_Activity.class)) {
            assertTrue(Robolectric.buildActivity(host).setup().get().getWindow().getDecorView().isAttachedToWindow());
        }
    }

    @Test
    public void paramsWrittenByTheBuilderAreReadBack() {
        SparseArray<Object> extras = new SparseArray<>();
        extras.put(7, "slot");
        SparseArray<Object> values = ParamsBuilder.create().setType(3).setName("reward").setEnabled(true).setExtras(extras).getValues();

        ParamsReader reader = new ParamsReader(values);

        assertEquals(3, reader.getType());
        assertEquals("reward", reader.getName());
        assertTrue(reader.isEnabled());
        assertEquals("slot", reader.getExtras().stringValue(7));
        assertFalse(new ParamsReader(null).isEnabled());
    }

    @Test
    public void fallbackArrayReadsMissingAndNullKeysFromTheFallback() {
        SparseArray<Object> fallback = new SparseArray<>();
        fallback.put(1, "outer");
        fallback.put(2, "outer2");
        FallbackSparseArray<Object> array = new FallbackSparseArray<>(fallback);
        array.put(2, null);
        array.put(3, "own");

        assertEquals("outer", array.get(1));
        assertEquals("outer2", array.get(2));
        assertEquals("own", array.get(3));
        assertEquals("none", array.get(4, "none"));
    }

    @Test
    public void resultResolverAsksWithAMarkedRequestAndKeepsOnlyArrays() {
        List<Object> requests = new ArrayList<>();
        PluginValueSet result = ResultResolver.resolveValueSet(request -> {
            requests.add(request.get(-99999987));
            requests.add(request.get(-99999985));
            SparseArray<Object> answer = new SparseArray<>();
            answer.put(5, 42);
            return answer;
        });

        assertEquals(List.of(-99999986, SparseArray.class), requests);
        assertEquals(42, result.intValue(5));
        assertNull(ResultResolver.resolveValueSet(request -> "not an array").stringValue(5));
    }

    @Test
    public void onlyInstalledLoadedAndFailedStatesCrossToTheListener() {
        List<String> heard = new ArrayList<>();
        PluginStateForwarder forwarder = new PluginStateForwarder(
                new PluginCallbackAdapter((name, state, data) -> heard.add(name + state + data)), 1);

        for (int state = 1; state <= 8; state++) {
            forwarder.onStateChangeOnCurThread("p", state, "x");
        }
        forwarder.onStateChangeOnCurThread("q", 5);

        assertEquals(List.of("p5x", "p6x", "p7x", "q5"), heard);
    }

    @Test
    public void patternGroupReadsItsCachedPatternsWithoutDownloading() throws Exception {
        CacheManager.getCacheStore().put("g1", "{\"pattern\":[{\"a\":1},{\"a\":2}]}");

        PatternGroup group = new PatternGroup(new JSONObject("{\"id\":\"g1\",\"url\":\"http://127.0.0.1:9/none\"}"));

        assertEquals(2, group.getPatterns().size());
        assertEquals(2, group.getPatterns().get(1).json.getInt("a"));
    }
}
