/*
 * When this runs and the controller's video is still not ready, it reports an H5 template load
 * timeout through handleVideoError.
 */
package com.oblatix;

public final class H5TimeoutTask implements Runnable {

    public final RewardVideoController host;

    public H5TimeoutTask(RewardVideoController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (!host.videoReady) {
            RewardVideoController.handleVideoError(host, "H5模板加载超时");
        }
    }
}
