package com.velmera.media.ad;

import android.view.ViewGroup;

import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraListener;
import com.velmera.utils.ActivityUtils;

/**
 * A splash (app-open) ad of one position, shown into the host's container.
 */
public class VelmeraAppOpen extends FullScreenAd<VelmeraListener> {

    public VelmeraAppOpen(String positionId) {
        super(positionId, VelmeraAdFormat.APP_OPEN);
    }

    /** Passed to the networks with the request's extras, as "muted". */
    public void setAdMuted(boolean muted) {
        request.getLocalExtra().put("muted", muted);
    }

    public void showAd(ViewGroup container) {
        wrapper.showAppOpen(container, ActivityUtils.getTopActivity());
    }
}
