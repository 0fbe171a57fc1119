/* Stand-in for the Sigmob ad SDK (external part, not served by any registry): result of WindAds.start. */
package com.sigmob.windad;

public interface OnStartListener {
    void onStartSuccess();

    void onStartFail(String message);
}
