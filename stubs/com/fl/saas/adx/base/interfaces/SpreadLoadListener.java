/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): the loaded splash. */
package com.fl.saas.adx.base.interfaces;

import android.view.ViewGroup;

public interface SpreadLoadListener {
    interface SpreadAd {
        double getEcpm();

        boolean isAdReady();

        void show(ViewGroup container);
    }

    void onADLoaded(SpreadAd ad);
}
