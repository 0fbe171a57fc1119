/*
 * Builds an AdPresenter, binds the video data and slot to it, runs the static init with the
 * activity, then starts it on that activity, in that order.
 */
package com.oblatix;

import android.app.Activity;

import com.oblatix.adsdk.lib.model.AdSlot;

public final class AdLauncher {
    public AdPresenter presenter;

    public AdLauncher(Activity activity, VideoData videoData, AdSlot slot) {
        this.presenter = new AdPresenter();
        this.presenter.bind(videoData, slot);
        this.presenter.getClass();
        AdPresenter.init(activity);
        this.presenter.start(activity);
    }
}
