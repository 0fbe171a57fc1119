/*
 * Interstitial ads add a readiness check and a show call that takes string options.
 */
package com.sigmob.windad.api.newInterstitial;

import com.sigmob.windad.api.IWindBaseAd;

import java.util.HashMap;

public interface IWindNewInterstitialAd extends IWindBaseAd {

    boolean isReady();

    boolean show(HashMap<String, String> options);
}
