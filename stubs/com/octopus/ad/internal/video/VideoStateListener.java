// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad.internal.video;

public abstract class VideoStateListener {
    public void onVideoStart() {}

    public void onVideoCompleted() {}

    public void onVideoReady() {}

    public void onVideoError(int what, int extra) {}
}
