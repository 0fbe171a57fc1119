/*
 * Reacts to exposure of a native ad through the handler held in controller.session, doing nothing
 * once that has been released. refreshState records the show time and, while cachedKeys is empty,
 * copies the ad's play-state settings into the handler. It then derives the action flags from the
 * settings' action type codes and either requests an ad at once or schedules the handler's timeout
 * task. onStateChanged acts only for muted ads: it requests an ad when shown and clears the cached
 * key and cache when hidden.
 */
package com.oblatix;

import android.text.TextUtils;

public final class ExposureTracker {
    public final NativeAdController controller;

    public ExposureTracker(NativeAdController nativeAdController) {
        this.controller = nativeAdController;
    }

    public final void refreshState() {
        NativeExpressAdHandler nativeExpressAdHandler = this.controller.session;
        if (nativeExpressAdHandler != null) {
            nativeExpressAdHandler.lastShowTime = System.currentTimeMillis();
            // Setup runs only while the global cachedKeys map is empty; a non-empty adId stored
            // below makes later calls skip it until that key is removed by onStateChanged or
            // release.
            if (AdSlotUtils.cachedKeys.isEmpty() && nativeExpressAdHandler.adData != null) {
                nativeExpressAdHandler.adSettings = nativeExpressAdHandler.adData.playState;
                if (nativeExpressAdHandler.adSettings != null) {
                    boolean limited;
                    AdConfig adConfig;
                    boolean allowed = true;
                    // valid gates the canClick, canDeeplink, clickLimited and clickable flags
                    // below; needsConfirm does not depend on it.
                    nativeExpressAdHandler.valid = nativeExpressAdHandler.adSettings.isEnabled();
                    String adId = nativeExpressAdHandler.adId;
                    if (!TextUtils.isEmpty(adId)) {
                        AdSlotUtils.cachedKeys.put(adId, Long.valueOf(System.currentTimeMillis()));
                    }
                    adConfig = nativeExpressAdHandler.adSettings;
                    // Action type code 1 enables canClick, 2 canDeeplink, 4 clickable and 5
                    // needsConfirm; a null actionTypes list turns all four off.
                    if (nativeExpressAdHandler.valid && adConfig.actionTypes != null && adConfig.actionTypes.contains(Integer.valueOf(1))) {
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                    nativeExpressAdHandler.canClick = allowed;
                    nativeExpressAdHandler.needsConfirm = nativeExpressAdHandler.adSettings.actionTypes != null && nativeExpressAdHandler.adSettings.actionTypes.contains(Integer.valueOf(5));
                    adConfig = nativeExpressAdHandler.adSettings;
                    if (nativeExpressAdHandler.valid && adConfig.actionTypes != null && adConfig.actionTypes.contains(Integer.valueOf(2))) {
                        allowed = true;
                    } else {
                        allowed = false;
                    }
                    nativeExpressAdHandler.canDeeplink = allowed;
                    adConfig = nativeExpressAdHandler.adSettings;
                    // clickLimited is true only when the ad is valid, limiting is enabled and the
                    // remote fClickLimit is below clickLimit; for example, a remote value of 2
                    // with clickLimit 3 gives true, and 3 gives false.
                    if (!nativeExpressAdHandler.valid || !adConfig.clickLimitEnabled || RemoteConfig.getInt("sdk_local_enhance_f_click_limit", "fClickLimit") >= adConfig.clickLimit) {
                        limited = false;
                    } else {
                        limited = true;
                    }
                    nativeExpressAdHandler.clickLimited = limited;
                    nativeExpressAdHandler.pages = nativeExpressAdHandler.adSettings.pages;
                    nativeExpressAdHandler.clickable = nativeExpressAdHandler.valid && nativeExpressAdHandler.adSettings.actionTypes != null && nativeExpressAdHandler.adSettings.actionTypes.contains(Integer.valueOf(4));
                    // When canShow passes and pages is 1 the ad is requested at once with true;
                    // any other page count reschedules the timeout task after the settings' delay,
                    // removing a pending copy first so only one is queued.
                    if (nativeExpressAdHandler.canShow()) {
                        if (1 == nativeExpressAdHandler.pages) {
                            nativeExpressAdHandler.requestAd(nativeExpressAdHandler.context, true);
                        } else {
                            long delayMillis = nativeExpressAdHandler.adSettings.getDelayMillis();
                            nativeExpressAdHandler.mainHandler.removeCallbacks(nativeExpressAdHandler.timeoutTask);
                            nativeExpressAdHandler.mainHandler.postDelayed(nativeExpressAdHandler.timeoutTask, delayMillis);
                        }
                    } else {
                        // When canShow fails an ad is still requested, with false.
                        nativeExpressAdHandler.requestAd(nativeExpressAdHandler.context, false);
                    }
                }
            }
        }
    }

    /**
     * A visibility of 0 is treated as shown; any other value as hidden.
     */
    public final void onStateChanged(int visibility) {
        if (this.controller.adConfig != null && this.controller.adConfig.muted) {
            NativeExpressAdHandler nativeExpressAdHandler = this.controller.session;
            if (nativeExpressAdHandler != null) {
                try {
                    if (visibility == 0) {
                        // The requested flag prevents a second request while one is outstanding.
                        if (!nativeExpressAdHandler.requested.get()) {
                            boolean canShow = false;
                            if (nativeExpressAdHandler.canShow()) {
                                canShow = true;
                                // With canShow true and pages other than 1 nothing is requested,
                                // matching refreshState, where that case schedules the timeout
                                // task instead.
                                if (1 != nativeExpressAdHandler.pages) {
                                    return;
                                }
                            }
                            nativeExpressAdHandler.requestAd(nativeExpressAdHandler.context, canShow);
                            return;
                        }
                        return;
                    }
                    // On hide, a pending request flag is reset so the next show can request again,
                    // and this ad's cached key and cache entries are dropped.
                    if (nativeExpressAdHandler.requested.get()) {
                        nativeExpressAdHandler.requested.set(false);
                        String adId = nativeExpressAdHandler.adId;
                        if (!TextUtils.isEmpty(adId)) {
                            AdSlotUtils.cachedKeys.remove(adId);
                        }
                        CacheCleaner.clear(nativeExpressAdHandler.adId);
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
