/*
 * Decides from engine config values whether ads go through template rendering, and parses their
 * templates either inline or on a background thread. filterAdsByTemplate is the main path: for
 * each adapter it gets a template through getNoahTemplate, applies per-network and per-slot-type
 * rules, then removes the rejected adapters in one step. For stream slots it can then empty the
 * whole list. Slot type and native reward flags are read from the request info by reflection, and
 * native reward eligibility also writes a stats event.
 */
package com.elravo.sdk.service;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.elravo.baseutil.CheckUtil;
import com.elravo.baseutil.CollectionUtil;
import com.elravo.common.Image;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.ad.AdData;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.engine.AdRequestTask;
import com.elravo.sdk.iso.ReflectUtil;
import com.elravo.sdk.render.NoahTemplateManager;
import com.elravo.sdk.render.data.NoahRenderBean;
import com.elravo.sdk.render.template.NoahTemplate;
import com.elravo.sdk.stats.wa.WaStatsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK模板化接入辅助类
 * 只有在配置下发中开启了模板协议才会走模版化
 */
public abstract class NoahRenderHelper {

    public interface RenderCallback {

    }

    /**
     * Off unless noah_render_protocol is exactly 1; the default of 0 keeps rendering disabled.
     */
    public static boolean isRenderProtocolEnabled(AdRequestTask engine) {
        if (engine == null) {
            return false;
        }
        return engine.getConfigInt("noah_render_protocol", 0) == 1;
    }

    /**
     * The default of 1 keeps reward rendering on unless config sets another value.
     */
    public static boolean isRewardRenderEnabled(AdRequestTask engine) {
        if (engine == null) {
            return false;
        }
        return engine.getConfigInt("enable_reward_render", 1) == 1;
    }

    /**
     * 异步解析广告的模版数据
     */
    public static void parseTemplateAsync(final AdRequestTask engine, final AdData ad, final RenderCallback callback) {
        RunLog.i("Noah-Temp", "parseAsync template");
        // Checked before posting, so no background task is queued for a null engine, a null ad or
        // a disabled protocol.
        if (isRenderBlocked(engine, ad)) {
            return;
        }
        // parseTemplate runs on ThreadManager queue 3, and its return value is dropped here;
        // callers of this method get no template back.
        ThreadManager.post(3, new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The pre and post instrumentation calls surround the parse and must stay paired
                // around it.
                NBSRunnableInstrumentation.preRunMethod(this);
                NoahTemplateManager.getInstance().parseTemplate(engine, ad);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public static NoahTemplate getNoahTemplate(AdRequestTask engine, AdData ad) {
        if (isRenderBlocked(engine, ad)) {
            return null;
        }
        // With async parsing set to 1 this returns null at once, so filterAdsByTemplate sees every
        // template as null in that mode.
        if (engine.getConfigInt("noah_enable_render_protocol_async", 0) == 1) {
            parseTemplateAsync(engine, ad, null);
            return null;
        } else {
            return NoahTemplateManager.getInstance().parseTemplate(engine, ad);
        }
    }

    public static boolean isRenderBlocked(AdRequestTask engine, AdData ad) {
        if (engine == null || ad == null) {
            return true;
        }
        if (!isRenderProtocolEnabled(engine)) {
            RunLog.i("Noah-Temp", "enableNoahRenderProtocol is false, check  noah_render_protocol");
            return true;
        }
        return false;
    }

    /**
     * 流广告位中，列表第一个广告没有模板数据时，清空整个列表
     */
    public static boolean clearStreamAdsWithoutTemplate(AdRequestTask engine, List<AdAdapter> adapters) {
        // An empty list gives a null first adapter, so nothing is cleared and false is returned.
        AdAdapter adapter = adapters.isEmpty() ? null : adapters.get(0);
        // Clears only when adSlotType is 2 and the first ad lacks template data; e.g. [A without
        // data, B with data] on slot type 2 empties both.
        boolean clearAll = (int) ReflectUtil.getField(engine.getRequestInfo(), "com.elravo.api.RequestInfo", "adSlotType", "I") == 2
                && adapter != null && adapter.getAd().getTemplateData() == null;
        if (clearAll) {
            adapters.clear();
        }
        return clearAll;
    }

    public static boolean hasNativeRewardComponent(AdAdapter adapter) {
        NoahRenderBean.ComponentsDTO componentsDTO = adapter.getAd().getComponent(105);
        return componentsDTO != null && componentsDTO.isValid();
    }

    public static boolean filterAdsByTemplate(AdRequestTask engine, List<AdAdapter> adapters) {

        List<AdAdapter> removeAdapters;
        if (CollectionUtil.isEmpty(adapters)) {
            return false;
        }

        // A caller type of 4 with reward rendering off leaves the list untouched and returns
        // false.
        if (engine.getAdCallerType() == 4 && !isRewardRenderEnabled(engine)) {
            return false;
        }

        // Rejects are collected and removed after the loop, so indexes do not shift while
        // iterating.
        removeAdapters = new ArrayList<>();

        for (int i = 0; i < adapters.size(); i++) {
            AdAdapter adapter = adapters.get(i);
            if (adapter != null) {
                NoahTemplate template = getNoahTemplate(adapter.getAdTask(), adapter.getAd());
                // Network 1001 is kept only with template 1080; e.g. a null template or template
                // 103 for that network removes the ad.
                if (adapter.getAdnInfo().getAdnId() == 1001 && (template == null || template.getTemplateId() != 1080)) {
                    RunLog.d("Noah-Temp", "filterAdByNoahTemplate, adx must use 1080 template, removeAdapter adapter = " + adapter);
                    removeAdapters.add(adapter);
                } else if ((int) ReflectUtil.getField(engine.getRequestInfo(), "com.elravo.api.RequestInfo", "adSlotType", "I") == 3 &&
                        (boolean) ReflectUtil.getField(engine.getRequestInfo(), "com.elravo.api.RequestInfo", "useNativeRewardTemplate", "Z")) {
                    // This branch applies only when adSlotType is 3 and useNativeRewardTemplate is
                    // true; an ad with no template is then dropped.
                    if (template == null) {
                        RunLog.d("Noah-Temp", "filterAdByNoahTemplate, not found template, removeAdapter adapter = " + adapter);
                        removeAdapters.add(adapter);
                    } else {
                        int templateId = template.getTemplateId();
                        // Template 103 is always kept; isNativeRewardEnabled accepts only 105, so
                        // any other id, such as 104, is removed.
                        if (templateId != 103 && !isNativeRewardEnabled(engine, templateId, adapter)) {
                            RunLog.d("Noah-Temp", "filterAdByNoahTemplate, removeAdapter adapter = " + adapter);
                            removeAdapters.add(adapter);
                        }
                    }
                }
            }
        }

        if (!CollectionUtil.isEmpty(removeAdapters)) {
            RunLog.d("Noah-Temp", "filterAdByNoahTemplate, removeAdapters = " + removeAdapters);
            adapters.removeAll(removeAdapters);
        }

        // For stream slots the result reports whether the first-ad check emptied the list.
        if ((int) ReflectUtil.getField(engine.getRequestInfo(), "com.elravo.api.RequestInfo", "adSlotType", "I") == 2) {
            boolean clearStream = clearStreamAdsWithoutTemplate(engine, adapters);
            RunLog.w("Noah-Temp", "filterAdByNoahTemplate : filter all stream ad by template");
            return clearStream;
        }

        // Outside stream slots this is false even when some adapters were removed, so the result
        // signals only a full clear.
        return false;
    }

    public static boolean isNativeRewardEnabled(AdRequestTask engineInvoker, int templateId, AdAdapter adapter) {
        // Only template 105 with a non-null engine is checked; every other case returns false and
        // records no stats event.
        if (templateId == 105 && engineInvoker != null) {
            AdData ad = adapter.getAd();
            boolean coinEmpty = CheckUtil.isEmpty(engineInvoker.getCoinInfo());
            Image image = ad.getCoverImage();
            // The cover URL is read by reflectively calling Image.getUrl; a missing image or an
            // empty URL counts as no image.
            boolean hadImgUrl = (image != null && CheckUtil.isNotEmpty((String) ReflectUtil.invokeMethod(image, new Object[0], "com.elravo.common.Image", "getUrl", "()Ljava/lang/String;")));

            boolean isRewardAction = ad.getRewardActionType() != 0;
            // All three must hold: e.g. reward action 2 with a URL but empty coin info gives
            // false.
            boolean result = isRewardAction && hadImgUrl && !coinEmpty;
            RunLog.d("Noah-Temp", "enableNativeReward:" + String.format("hadImgUrl %b isRewardAction %b coinEmpty %b", hadImgUrl, isRewardAction, coinEmpty));
            // Each check records event 8 when eligible and 9 when not, once per call.
            WaStatsHelper.statAdapterEvent(adapter, result ? 8 : 9);
            return result;
        }
        return false;
    }

}
