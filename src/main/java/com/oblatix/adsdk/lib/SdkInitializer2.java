/*
 * Sets up the ad SDK at startup and later copies server-parsed settings into the global SDK
 * config. initialize builds a provider registry from the given native providers and publishes a
 * delegate over it on PtgAdSdk. It then gives a BiddingManager a policy loader (run through a
 * scheduler over a new task queue), a prepared filter chain as its config store and an
 * Initializer, and asks the loader to load. applyConfig reads bm.parseContext and, if it and
 * PtgAdSdk.config both exist, copies its fields across and replaces the SecureConfig key list. Any
 * exception during initialize goes to the callback as code 10006.
 */
package com.oblatix.adsdk.lib;

import android.content.Context;
import android.text.TextUtils;

import com.oblatix.AdErrorListener;
import com.oblatix.BidParseContext;
import com.oblatix.BiddingManager;
import com.oblatix.ComponentRegistry;
import com.oblatix.CompositeFilter;
import com.oblatix.DefaultComponent;
import com.oblatix.InitCallback2;
import com.oblatix.Initializer;
import com.oblatix.PolicyLoader;
import com.oblatix.PreloadFilter;
import com.oblatix.ProviderWrapper;
import com.oblatix.Scheduler2;
import com.oblatix.SecureConfig;
import com.oblatix.TaskQueue;
import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.oblatix.adsdk.lib.provider.ProviderDelegate;
import com.oblatix.adsdk.lib.provider.ProviderRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class SdkInitializer2 {
    public static final AdErrorListener defaultSettings = new AdErrorListener();

    /**
     * Null entries in pans are skipped, so an empty or all-null array gives a registry with no
     * providers but still linked to bm.
     */
    public static ProviderRegistry createRegistry(BiddingManager bm, PtgAdNative... pans) {
        ProviderRegistry registry = new ProviderRegistry();
        for (PtgAdNative pan : pans) {
            if (pan != null) {
                registry.nativeMap.put(pan.getName(), pan);
                // Both maps use the provider's getName() as key: nativeMap holds the raw provider,
                // while delegateMap holds it behind several ProviderDelegate layers and a
                // ProviderWrapper, so calls made through delegateMap pass through those layers
                // first.
                registry.delegateMap.put(pan.getName(),
                        new ProviderDelegate(new ProviderWrapper(new ProviderDelegate(new ProviderDelegate(pan)))));
            }
        }
        registry.biddingManager = bm;
        return registry;
    }

    public static void initialize(Context context, PtgSDKConfig config, PtgAdSdk.Callback callback, PtgAdNative[] pans) {
        try {
            BiddingManager bm = new BiddingManager();
            ProviderRegistry registry = createRegistry(bm, pans);
            ProviderDelegate globalProvider = new ProviderDelegate(registry);
            // The global provider is published before any loading starts.
            PtgAdSdk.globalProvider = globalProvider;
            TaskQueue taskQueue = new TaskQueue();
            Scheduler2 scheduler = new Scheduler2(taskQueue);
            // The callback is held in a CallbackHolder, so the policy loader can report back to
            // it.
            bm.sessionStore = new PolicyLoader(scheduler, new CallbackHolder(callback));
            CompositeFilter configStore = new CompositeFilter(new PreloadFilter());
            // The filter chain is prepared before it is stored on bm.
            configStore.prepare();
            bm.configStore = configStore;
            // touches the singleton so it is initialized before use
            SecureConfig.INSTANCE.getClass();
            ComponentRegistry.register(new DefaultComponent());

            Initializer initializer = new Initializer(bm, new SdkInitializer(context, bm, registry, globalProvider, config));
            // sessionStore and configStore are already set on bm at this point, and the load
            // callback gets bm together with the initializer.
            bm.sessionStore.load(new InitCallback2(bm, bm, initializer));

            // This runs as soon as load returns, so if bm.parseContext has not been set by then,
            // applyConfig returns without changing anything.
            applyConfig(context, bm);
        } catch (Exception e) {
            // With a null callback the failure is dropped silently.
            if (callback != null) {
                callback.fail(10006, e.getMessage());
            }
        }
    }

    public static void applyConfig(Context context, BiddingManager bm) {
        BidParseContext config = bm.parseContext;
        if (null == config) {
            return;
        }
        PtgSDKConfig ptgAdSdkPtgSDKConfig = PtgAdSdk.config;
        if (ptgAdSdkPtgSDKConfig != null) {
            // String settings are copied only when non-empty, so a null or empty parsed value
            // keeps the current setting. The maps, rules and numeric fields below are copied even
            // when null.
            if (!TextUtils.isEmpty(config.packageName)) {
                ptgAdSdkPtgSDKConfig.setPackageName(config.packageName);
            }
            if (!TextUtils.isEmpty(config.vendorId)) {
                ptgAdSdkPtgSDKConfig.setVendorId(config.vendorId);
            }
            ptgAdSdkPtgSDKConfig.setAppIdMap(config.appIdMap);
            ptgAdSdkPtgSDKConfig.setAppKeyMap(config.appKeyMap);
            if (!TextUtils.isEmpty(config.ptgApiUrl)) {
                ptgAdSdkPtgSDKConfig.setPtgApiUrl(config.ptgApiUrl);
            }
            if (!TextUtils.isEmpty(config.wechatAppId)) {
                ptgAdSdkPtgSDKConfig.setWechatAppId(config.wechatAppId);
            }
            List qaList = config.qaList;
            if (qaList != null) {
                ptgAdSdkPtgSDKConfig.setQaList(qaList);
            }
            ptgAdSdkPtgSDKConfig.setDetectRule(config.detectRule);
            ptgAdSdkPtgSDKConfig.setDetectRuleInterval(config.detectRuleInterval);
            ptgAdSdkPtgSDKConfig.setFdRule(config.fdRule);
            if (!TextUtils.isEmpty(config.initTrackingUrl)) {
                ptgAdSdkPtgSDKConfig.setInitTrackingUrl(config.initTrackingUrl);
            }
            if (!TextUtils.isEmpty(config.policyVersion)) {
                ptgAdSdkPtgSDKConfig.setPolicyVersion(config.policyVersion);
            }
            ptgAdSdkPtgSDKConfig.setBaseTrackingUrl(config.baseTrackingUrl);
            ptgAdSdkPtgSDKConfig.setQaNRTime(config.qaNrTime);
            // These setters also take the context.
            ptgAdSdkPtgSDKConfig.setRtbLogInterval(context, config.rtbLogInterval);
            ptgAdSdkPtgSDKConfig.setRtbLogUrl(context, config.rtbLogUrl);
            ptgAdSdkPtgSDKConfig.setPUrl(context, config.pUrl);
            ptgAdSdkPtgSDKConfig.setLessThanVc(context, config.lessThanVc);
            ptgAdSdkPtgSDKConfig.setImageUpgrade(config.imageUpgrade);
            ptgAdSdkPtgSDKConfig.setBlin(config.blin);
            ptgAdSdkPtgSDKConfig.setLin(config.lin);
            ptgAdSdkPtgSDKConfig.setDelayLin(config.delayLin);
            ptgAdSdkPtgSDKConfig.setLinc(config.linc);
            ptgAdSdkPtgSDKConfig.setLind(config.lind);
            ptgAdSdkPtgSDKConfig.setSlin(config.slin);
            // A missing white list becomes an empty list, and that list is also written back into
            // the parsed config.
            if (config.dpWhiteList == null) {
                config.dpWhiteList = new ArrayList<>();
            }
            ptgAdSdkPtgSDKConfig.setDpWhiteList(config.dpWhiteList);
            ptgAdSdkPtgSDKConfig.setMediaStatus(config.mediaStatus);
            SecureConfig secureConfig = SecureConfig.INSTANCE;
            // The secret key is overwritten every time, even with null.
            secureConfig.secretKey = config.secretKey;
            List keys = config.keys;
            // The key list is cleared and refilled under its own lock, so code that also locks it
            // never sees a half-replaced list; null keys leave it empty.
            synchronized (secureConfig.keys) {
                secureConfig.keys.clear();
                if (keys != null) {
                    secureConfig.keys.addAll(keys);
                }
            }
        }
    }
}
