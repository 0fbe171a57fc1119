/*
 * Destroys the host ad once its ad view has lost its parent, checking on every global layout pass
 * of the view tree it is attached to.
 */
package com.oblatix.ads.banner;

import android.view.ViewTreeObserver;

public class DetachWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        public final NativeExpressAdImpl host;

        public DetachWatcher(NativeExpressAdImpl host) {
            this.host = host;
        }

        @Override
        public void onGlobalLayout() {
            if (host.adView != null && host.adView.getParent() == null) {
                host.destroy();
            }
        }
    }
