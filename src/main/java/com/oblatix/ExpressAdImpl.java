/*
 * Exposes one loaded ad to the app as a PtgNativeExpressAd. Most display calls are forwarded to
 * ExpressAdDelegate, and the ad data's fields are mapped onto SDK values. The interaction listener
 * is kept in the request's shared AdInteractionHolder, so render can report expiry and destroy can
 * detach it. setExpressInteractionListener should come before render, otherwise an expired ad
 * fails silently.
 */
package com.oblatix;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.NativeAdvertData;
import com.oblatix.adsdk.lib.interf.PtgAppDownloadListener;
import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.oblatix.adsdk.lib.interf.PtgVideoAdListener;
import com.oblatix.adsdk.lib.model.VelmeRaLossReason;

import java.util.List;
import java.util.Map;

public final class ExpressAdImpl implements PtgNativeExpressAd {
    public final VideoData adData;
    public final AdLoadTask loadTask;
    public final ExpressAdDelegate delegate;
    /**
     * Filled lazily by getAdId from the slot.
     */
    public String adId;
    public boolean loaded;
    /**
     * Shared by win and loss, so only the first bid notification of either kind is reported.
     */
    public boolean bidNotified;
    /**
     * Defaults to an adapter built from this ad and its slot until the app supplies one.
     */
    public AdFilterAdapter filterAdapter;

    public ExpressAdImpl(AdLoadTask loadTask, VideoData adData, ExpressAdDelegate delegate) {
        this.loadTask = loadTask;
        this.adData = adData;
        this.delegate = delegate;
        this.filterAdapter = new AdSlotHolder(adData, loadTask.callback.adSlot);
        loaded = false;
        bidNotified = false;

    }

    @Override
    public void destroy() {
        delegate.destroy();
        // Clearing the shared listener stops later render failures from reaching the app.
        loadTask.callback.session.interactionListener = null;
    }

    @Override
    public String getAdId() {
        // Retried on each call while empty, so an AdIdInfo that appears on the slot later is still
        // picked up.
        if (TextUtils.isEmpty(adId)) {
            AdIdInfo info = loadTask.callback.adSlot.getAdIdInfo();
            if (info != null) {
                adId = info.adId;
            }
        }
        return adId;
    }

    @Override
    public String getConsumer() {
        return "ptgapi";
    }

    @Override
    public long getEcpm() {
        return adData != null ? adData.index : 0;
    }

    @Override
    public int getImageMode() {
        if (adData != null) {
            AdMaterial mediaInfo = adData.mediaInfo;
            // The mode is parsed from the material's packageName field. For example, "3" gives 3,
            // while a missing or non-numeric value gives 0. With no ad data the result is -1.
            String oldMode = mediaInfo != null ? mediaInfo.packageName : "";

            int mode = 0;
            try {
                mode = Integer.parseInt(oldMode);
            } catch (Exception e) {

            }
            return mode;

        } else {
            return -1;
        }
    }

    @Override
    public int getInteractionType() {
        if (adData != null) {
            // Maps retryCount 0→0, 1→1 and 2→3; any other code, or no ad data, gives -1.
            int actionCode = adData.retryCount;
            switch (actionCode) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 3;
                default:
                    return -1;
            }
        }
        return -1;
    }

    @Override
    public boolean isReady() {
        return adData != null && adData.isCacheValid();
    }

    @Override
    public boolean isResourceLoaded() {
        return (adData != null) && adData.loaded;
    }

    @Override
    public boolean isSelfRender() {
        return delegate.renderer.isSelfRender();
    }

    @Override
    public boolean isVideo() {
        return delegate.isVideo();
    }

    @Override
    public void notifyBidLoss(VelmeRaLossReason lossReason) {
        if (adData != null && !bidNotified) {
            bidNotified = true;
            AdEventReporter reporter = AdEventReporter.getInstance();
            reporter.reportBidLoss(adData, lossReason);
        }
    }

    @Override
    public void notifyBidWin(double comPrice, double pricePercent) {
        // Only the ad data is reported; the two price arguments are not forwarded.
        if (adData != null && !bidNotified) {
            bidNotified = true;
            AdEventReporter reporter = AdEventReporter.getInstance();
            reporter.reportBidWin(adData);
        }
    }

    @Override
    public void pauseVideo() {
        delegate.pauseVideo();
    }

    @Override
    public void registerAdvertViews(ViewGroup viewGroup, List list, List list1, View view) {
        delegate.registerAdvertViews(viewGroup, list, list1, view);
    }

    @Override
    public void render() {
        /***判断DATA缓存是否过期**/
        if (adData != null && !adData.isCacheValid()) {
            if (loadTask.callback.session.interactionListener != null) {
                AdErrorImpl adError = new AdErrorImpl();
                adError.source = "ptgapi";
                adError.code = 10016;
                adError.message = "广告资源已过期！请获取最新广告资源。";
                loadTask.callback.session.interactionListener.onRenderFail(adError);
            }
            return;
        }
        /***同步data 到delegate **/
        delegate.data = adData;
        if (delegate.renderer.isSelfRender()) {
            if (delegate.controller != null) {
                delegate.controller.config = adData;
            }
        }
        delegate.render();
    }

    @Override
    public void setAdFilterAdapter(AdFilterAdapter adFilterAdapter) {
        // A null adapter is ignored and the previous one is kept.
        if (adFilterAdapter != null) {
            filterAdapter = adFilterAdapter;
        }
    }

    @Override
    public void setCanInterruptVideoPlay(boolean flag) {
    }

    @Override
    public void setDownloadListener(PtgAppDownloadListener ptgAppDownloadListener) {
    }

    @Override
    public void setExpressInteractionListener(AdInteractionListener listener) {
        // The raw listener goes into the session for the expiry path, while the delegate gets a
        // wrapper tied to this ad.
        loadTask.callback.session.interactionListener = listener;
        delegate.setExpressInteractionListener(new ExpressInteractionWrapper(this, listener));

    }

    @Override
    public void setSlideIntervalTime(int flag) {
    }

    @Override
    public void setVideoAdListener(PtgVideoAdListener listener) {
        delegate.setVideoAdListener(listener);
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
    }

    @Override
    public void startVideo() {
        delegate.startVideo();
    }

    @Override
    public AdFilterAdapter getAdFilterAdapter() {
        return filterAdapter;
    }

    @Override
    public NativeAdvertData getAdvertData() {
        // Built fresh on each call from the self-render flag and the ad data.
        return EventFactory.createEvent(8, isSelfRender(), adData);
    }

    @Override
    public List getFilterWords() {
        return null;
    }

    @Override
    public Map getMediaExtraInfo() {
        return null;
    }

    @Override
    public void setExpressViewColor(String color) {
        delegate.setExpressViewColor(color);
    }

    @Override
    public View getExpressAdView() {
        return delegate.getExpressAdView();
    }

    @Override
    public View getMediaView() {
        return delegate.getMediaView();
    }

    @Override
    public CustomizeVideo getCustomizeVideo() {
        return delegate.getCustomizeVideo();
    }
}
