/* Stand-in for the FL SaaS ad SDK (com.fl.saas, not served by any registry): splash display events. */
package com.fl.saas.adx.base.interfaces;

import com.fl.saas.adx.base.exception.FLError;

public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClick(String url);

    void onAdClose();

    void onAdFailed(FLError error);
}
