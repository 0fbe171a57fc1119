package com.oblatix.adsdk.lib.interf;

/** Playback events of a Ptg native video ad. */
public interface PtgVideoAdListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError(int code, String message);

    void onVideoProgressUpdate(long duration, long position);
}
