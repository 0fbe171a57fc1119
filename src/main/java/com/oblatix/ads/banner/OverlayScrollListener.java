/*
 * On each scroll of the watched view tree, resets any active erase overlay on the host's ad view,
 * then restarts a 150 ms delay before the host's scroll task runs.
 */
package com.oblatix.ads.banner;

import android.view.ViewTreeObserver;

import com.oblatix.ads.core.logging.Timber;

public class OverlayScrollListener implements ViewTreeObserver.OnScrollChangedListener {
        public final NativeExpressAdImpl host;

        public OverlayScrollListener(NativeExpressAdImpl host) {
            this.host = host;
        }

        @Override
        public void onScrollChanged() {
            if (host.adView != null) {
                try {
                    if (host.adView.erasing && host.adView.eraseImageView != null && host.adView.eraseImageView.isActive()) {
                        host.adView.eraseImageView.reset();
                        host.adView.erasing = false;
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
                // Removing before reposting leaves at most one pending run, so the task fires 150
                // ms after the last scroll event rather than once per event.
                host.adView.removeCallbacks(host.scrollRunnable);
                host.adView.postDelayed(host.scrollRunnable, 150);
            }
        }
    }
