package com.oblatix.ads.helper;

/** Told when the phone is shaken over a shown ad (see {@link ShakeDetectTask}). */
public interface Callback2 {
    void onShake();
}
