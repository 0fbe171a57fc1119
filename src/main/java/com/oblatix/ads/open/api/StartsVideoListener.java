package com.oblatix.ads.open.api;

/** Playback events of a Stars native video ad. */
public interface StartsVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoProgressUpdate(long current, long duration);

    void onVideoError(int code, String msg);
}
