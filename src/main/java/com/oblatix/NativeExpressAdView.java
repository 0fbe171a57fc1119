/*
 * Exposure monitor for a non-video express ad built around a container ViewGroup, filled in by
 * setup, setContainer, setInteractionListener and setController. startTracking reports render
 * success once, then either posts an AdShowTask at once or installs attach, layout, scroll and
 * focus listeners that post it when the container becomes visible enough. showPosted, shared with
 * those listeners, keeps the task to one post; stopTracking removes the listeners and drops the
 * container. The video methods do nothing or return null.
 */
package com.oblatix;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.oblatix.adsdk.lib.interf.PtgNativeExpressAd;
import com.oblatix.adsdk.lib.interf.PtgVideoAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NativeExpressAdView implements ExposureMonitor {
    /**
     * Visible means the container's window visibility is VISIBLE and ViewFitUtils judges it
     * visible enough against a threshold, the slot's volume or 0.1 without a slot. A null
     * container is never visible.
     */
    public final boolean isViewVisible(ViewGroup view) {
        if (view == null) {
            return false;
        } else {
            float minView = adSlot != null ? adSlot.volume : 0.1F;
            return view.getWindowVisibility() == View.VISIBLE && ViewFitUtils.isViewVisibleEnough(view, minView);
        }
    }

    @Override
    public View getView() {
        return null;
    }

    /**
     * Requires setContainer first: the container is dereferenced whenever no show has been posted
     * yet.
     */
    @Override
    public void startTracking() {
        // With a slot whose cache has expired, tracking does not start, so no listeners are
        // added.
        boolean skipTracking = adSlot != null && !adSlot.isCacheValid();
        if (skipTracking) {
            return;
        }

        // renderedFlag limits onRenderSuccess to the first startTracking call that passes the
        // cache check; it also gates ViewWindowFocusListener.
        if (!renderedFlag.get()) {
            renderedFlag.set(true);
            if (this.interactionListener != null) {
                interactionListener.onRenderSuccess(container);
            }
        }

        if (!showPosted.get() && isViewVisible(container)) {
            showPosted.set(true);
            MainThreadHandler.INSTANCE.post(new AdShowTask(this));
        }

        if (!showPosted.get()) {
            if (attachListener == null) {
                attachListener = new ViewAttachStateListener(this);
            }

            // Removing before adding keeps repeated startTracking calls from registering the same
            // listener twice.
            container.removeOnAttachStateChangeListener(attachListener);
            container.addOnAttachStateChangeListener(attachListener);

            // Layout, scroll and focus listeners are installed only while the container is not yet
            // visible enough; the attach listener is installed whenever no show was posted.
            if (!isViewVisible(container)) {
                ViewTreeObserver treeObserver = container.getViewTreeObserver();
                // A dead observer throws when listeners are added, so nothing is registered on it.
                if (treeObserver != null && treeObserver.isAlive()) {
                    if (layoutListener == null) {
                        layoutListener = new ViewGlobalLayoutListener(this, treeObserver);
                    }

                    treeObserver.removeOnGlobalLayoutListener(layoutListener);
                    treeObserver.addOnGlobalLayoutListener(layoutListener);

                    if (this.scrollListener == null) {
                        this.scrollListener = new ViewScrollListener(this);
                    }

                    treeObserver.removeOnScrollChangedListener(scrollListener);
                    treeObserver.addOnScrollChangedListener(scrollListener);
                    // Window focus listeners exist on the observer only from API 18.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        if (focusListener == null) {
                            focusListener = new ViewWindowFocusListener(this);
                        }

                        treeObserver.removeOnWindowFocusChangeListener(focusListener);
                        treeObserver.addOnWindowFocusChangeListener(focusListener);
                    }
                }
            }
        }
    }

    @Override
    public void stopTracking() {
        try {
            if (this.container != null) {
                if (this.attachListener != null) {
                    try {
                        this.container.removeOnAttachStateChangeListener(this.attachListener);
                    } catch (Exception ignored) {
                    }
                }

                try {
                    ViewTreeObserver treeObserver = this.container.getViewTreeObserver();
                    if (treeObserver.isAlive()) {
                        if (this.layoutListener != null) {
                            // Below API 16 only the older removeGlobalOnLayoutListener exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                treeObserver.removeOnGlobalLayoutListener(this.layoutListener);
                            } else {
                                treeObserver.removeGlobalOnLayoutListener(this.layoutListener);
                            }
                        }

                        if (this.scrollListener != null) {
                            treeObserver.removeOnScrollChangedListener(this.scrollListener);
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && this.focusListener != null) {
                            treeObserver.removeOnWindowFocusChangeListener(this.focusListener);
                        }
                    }
                } catch (Exception ignored) {
                }

                // Clearing container makes a later stopTracking do nothing; the listener fields
                // are kept, so a new startTracking after setContainer reuses them.
                this.container = null;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void startVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public PtgNativeExpressAd.CustomizeVideo getCustomizeVideo() {
        return null;
    }

    @Override
    public void setVideoAdListener(PtgVideoAdListener videoAdListener) {
    }

    @Override
    public void setup(Context context, VideoData videoData, AtomicBoolean shownFlag) {
        adSlot = videoData;
        this.shownFlag = shownFlag;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void setInteractionListener(PtgNativeExpressAd.AdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void setController(ExposureTracker controller) {
        this.stateListener = controller;
    }

    public VideoData adSlot;
    public ViewGroup container;
    public AtomicBoolean shownFlag;
    public final AtomicBoolean showPosted;
    public final AtomicBoolean renderedFlag;
    public PtgNativeExpressAd.AdInteractionListener interactionListener;
    public ExposureTracker stateListener;
    public ViewAttachStateListener attachListener;
    public ViewGlobalLayoutListener layoutListener;
    public ViewScrollListener scrollListener;
    public ViewWindowFocusListener focusListener;
    /**
     * Last visibility reported to the ExposureTracker by the scroll and focus listeners, so that
     * only changes are reported.
     */
    public boolean lastVisible;
    /**
     * Window visibility recorded by ViewGlobalLayoutListener; null until then, which turns off the
     * scroll listener's state reporting.
     */
    public Boolean visibleFlag;

    public NativeExpressAdView() {
        renderedFlag = new AtomicBoolean(false);
        showPosted = new AtomicBoolean(false);
    }
}
