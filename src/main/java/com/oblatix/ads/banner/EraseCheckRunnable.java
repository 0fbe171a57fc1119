/*
 * Checks the erase image of the owning ad's express view each time it runs. A finished erase is
 * stopped and the view's erasing flag is cleared. Otherwise, when no erase is under way, it either
 * posts message 1 to the erase view's handler after the view's interval or, if the view is not
 * ready yet, marks the start as pending.
 */
package com.oblatix.ads.banner;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.nativeexpress.NativeExpressView;
import com.oblatix.ads.open.widget.erase.EraseImageView;

public class EraseCheckRunnable implements Runnable {

    public final NativeExpressAdImpl owner;

    public EraseCheckRunnable(NativeExpressAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Read from the owner on every run, so once destroy clears adView a run does nothing.
        NativeExpressView adView = owner.adView;
        if (adView != null) {
            try {
                EraseImageView eraseImageView = adView.eraseImageView;
                if (eraseImageView != null) {
                    if (eraseImageView.isFinished()) {
                        eraseImageView.stop();
                        adView.erasing = false;
                    } else if (!adView.erasing) {
                        // start right away when ready, otherwise remember to start later
                        if (eraseImageView.ready) {
                            eraseImageView.handler.sendEmptyMessageDelayed(1, eraseImageView.interval);
                        } else {
                            eraseImageView.startPending = true;
                        }
                    }
                }

            } catch (Throwable t) {
                Timber.e(t);
            }
        }
    }
}
