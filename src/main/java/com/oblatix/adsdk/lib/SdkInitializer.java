/*
 * Reacts to preload events by making SecureConfig's whiteList equal the keys of registry.mediaMap
 * and its blackList equal the registry's provider values, on every progress and success event.
 * Success also merges the custom controller, applies configuration and chooses one detection or
 * tag-collection path. On the first success only, the initialized flag admits a block that
 * initializes the ad native, stamps the init end time, submits a tracking task with the init time
 * and starts ActionContext. Start and error events do nothing.
 */
package com.oblatix.adsdk.lib;

import android.content.Context;
import android.os.Looper;

import com.oblatix.AdEventReporter;
import com.oblatix.AdLogger;
import com.oblatix.AdTagCache;
import com.oblatix.AdTaskExecutor;
import com.oblatix.BidParseContext;
import com.oblatix.BiddingManager;
import com.oblatix.ConfigRefreshTask;
import com.oblatix.MediaPackageDetectTask;
import com.oblatix.PreloadListener;
import com.oblatix.SecureConfig;
import com.oblatix.SlotBiddingStore;
import com.oblatix.ActionContext;
import com.oblatix.TrackingUrlBuilder;
import com.oblatix.TrackingUrlTask;
import com.oblatix.adsdk.lib.interf.PtgCustomController;
import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.oblatix.adsdk.lib.provider.ProviderDelegate;
import com.oblatix.adsdk.lib.provider.ProviderRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SdkInitializer implements PreloadListener {
	public final Context context;
	public final BiddingManager loader;
	public final ProviderRegistry registry;
	public final PtgAdNative adNative;
	public final PtgSDKConfig config;
	/**
	 * compareAndSet in onSuccess flips this once, so the one-time block runs at most once even for
	 * repeated or concurrent successes.
	 */
	public final AtomicBoolean initialized;

	public SdkInitializer(
			Context context,
			BiddingManager loader,
			ProviderRegistry registry,
			ProviderDelegate adNative,
			PtgSDKConfig config
	) {
		this.context = context;
		this.loader = loader;
		this.registry = registry;
		this.adNative = adNative;
		this.config = config;
		this.initialized = new AtomicBoolean(false);
	}

	@Override
	public final void onStart(String msg) {

	}

	@Override
	public final void onProgress(String msg) {
		AdLogger.error(msg);

		SecureConfig secureConfig = SecureConfig.INSTANCE;
		HashMap map = registry.mediaMap;
		Set s;
		// A null mediaMap yields an empty whiteList instead of a NullPointerException.
		if (map == null) {
			s = Collections.emptySet();
		} else {
			s = map.keySet();
		}
		// Clearing first makes each list mirror the registry rather than keep stale entries.
		secureConfig.whiteList.clear();
		if (s != null) {
			secureConfig.whiteList.addAll(s);
		}
		ArrayList list = new ArrayList<>();
		list.addAll(registry.providers.values());
		secureConfig.blackList.clear();
		secureConfig.blackList.addAll(list);
	}

	@Override
	public final void onSuccess(SlotBiddingStore store, BidParseContext parseContext) {
		PtgAdSdk.mergeCustomController();
		SdkInitializer2.applyConfig(context, loader);

		AtomicBoolean collecting = AdTagCache.collecting;
		PtgCustomController ptgCustomController = PtgAdSdk.getConfig().getPtgCustomController();
		int fdRule = PtgAdSdk.getConfig().getFdRule();
		// A null controller counts as not allowed.
		int allowInstallList = ptgCustomController != null && ptgCustomController.isAllowSDKInstallList() ? 1 : 0;
		// Without fd rule or install-list permission only the plain detect task runs
		if (fdRule <= 0 && allowInstallList == 0) {
			AdTaskExecutor.submit(new MediaPackageDetectTask());
		} else if (Looper.getMainLooper() == Looper.myLooper()) {
			AdTaskExecutor.submit(new ConfigRefreshTask(true));
		} else {
			AdTagCache.save(AdTagCache.collect(true));
		}

		SecureConfig secureConfig = SecureConfig.INSTANCE;
		HashMap map = registry.mediaMap;
		Set s;
		if (map == null) {
			s = Collections.emptySet();
		} else {
			s = map.keySet();
		}
		// Same refresh as onProgress, so success also leaves both lists matching the registry.
		secureConfig.whiteList.clear();
		if (s != null) {
			secureConfig.whiteList.addAll(s);
		}
		ArrayList list = new ArrayList<>();
		list.addAll(registry.providers.values());
		secureConfig.blackList.clear();
		secureConfig.blackList.addAll(list);
		if (initialized.compareAndSet(false, true)) {
			adNative.init(context);
			config.setInitEndTime();

			AdEventReporter reporter = AdEventReporter.instance();
			long initTime = config.getInitTime();
			// The builder is created on first use and reused by later reports.
			if (reporter.trackingUrlBuilder == null) {
				reporter.trackingUrlBuilder = new TrackingUrlBuilder();
			}
			TrackingUrlBuilder builder = reporter.trackingUrlBuilder;
			AdTaskExecutor.submit(new TrackingUrlTask(builder, initTime));

			ActionContext.instance().start();
		}
	}

	@Override
	public final void onError(String msg) {

	}
}
