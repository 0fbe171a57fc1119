package com.oblatix;

import com.oblatix.ad.component.video.PtgVideoView;

/**
 * Holds a reference to the owning PtgVideoView.
 */
public final class VideoCallbackAdapter implements PlayerViewRef {

    /**
     * Adds no behaviour beyond holding the owning view.
     */
    public final PtgVideoView videoView;

    public VideoCallbackAdapter(PtgVideoView view) {
        this.videoView = view;
    }
}
