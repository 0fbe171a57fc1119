/*
 * Records how a video download ended on the owning ad: loadState becomes 1 after a successful
 * download and 2 after a failed one.
 */
package com.oblatix.ads.banner;

import com.oblatix.ads.helper.ResourceDownloader;

public class DownloadCallbackImpl implements ResourceDownloader.ResourceCallback {

    public final NativeExpressAdImpl owner;

    public DownloadCallbackImpl(NativeExpressAdImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onDone(boolean success) {
        if (success) {
            owner.loadState = 1;
        } else {
            owner.loadState = 2;
        }
    }
}
