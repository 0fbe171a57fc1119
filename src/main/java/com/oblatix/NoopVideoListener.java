/*
 * Video state listener whose resume, start and pause callbacks all do nothing.
 */
package com.oblatix;

public final class NoopVideoListener implements VideoStateListener3 {
    @Override
    public final void onVideoResume() {
    }

    @Override
    public final void onVideoStart() {
    }

    @Override
    public final void onVideoPause() {
    }
}
