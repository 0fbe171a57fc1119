package com.velmera.media.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The host's native ad root. An adapter binds its media into the multi-image view, which is the
 * root itself unless the host names another.
 */
public class VelmeraNativeAdView extends FrameLayout {
    private View mutiImageView;

    public VelmeraNativeAdView(Context context) {
        super(context);
    }

    public View getMutiImageView() {
        return mutiImageView != null ? mutiImageView : this;
    }

    public void setMutiImageView(View view) {
        this.mutiImageView = view;
    }
}
