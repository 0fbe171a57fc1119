package com.oblatix;

import android.widget.ImageView;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

/**
 * The cover and player of the Ptg reward video page: the cover image shown until the video
 * starts, the player, and the page's handle (a VideoStateNotifier) that errors and states go to.
 */
public final class RewardCoverController {

    public ImageView coverView;
    public PtgCoreVideo coreVideo;
    public AdHandle adHandle;
    /** Set once the video is ready to play; RewardVideoTimeoutTask reports a timeout while unset. */
    public boolean ready;
    public boolean timedOut;
    public boolean isDestroyed;
    public boolean isCancelled;
}
