/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): result of WindAds.init. */
package com.sigmob.windad;

public interface OnInitializationListener {
    void onInitializationSuccess();

    void onInitializationFail(String message);
}
