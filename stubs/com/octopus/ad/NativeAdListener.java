// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

public interface NativeAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int errorCode);
}
