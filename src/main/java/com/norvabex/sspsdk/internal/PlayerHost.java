package com.norvabex.sspsdk.internal;

/** Holds the video view that ViewStartRunnable starts and ViewStopRunnable stops. */
public final class PlayerHost {
    public PlayerView view;

    public interface PlayerView {
        void start();

        void stop();
    }
}
