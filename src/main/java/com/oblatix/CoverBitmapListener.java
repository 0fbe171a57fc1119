/*
 * Receives the loaded cover bitmap for a RewardCoverController, shows it in the cover view, and
 * then passes control to the video controller behind the host's ad handle.
 */
package com.oblatix;

import android.graphics.Bitmap;
import android.view.View;

public final class CoverBitmapListener implements BitmapCallback {
    public final RewardCoverController host;

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A destroyed or cancelled host ignores a bitmap that arrives late.
        if (host.isDestroyed) {
            return;
        }
        if (host.isCancelled) {
            return;
        }
        if (bitmap != null && host.coverView != null) {
            host.coverView.setImageBitmap(bitmap);
            host.coverView.setVisibility(View.VISIBLE);
            AdLogger.verbose("RewardVideoWeb", "封面加载成功", (Object[]) null);

            // The handle must be a VideoStateNotifier; its host is marked paused before tryShowAd
            // runs.
            if (host.adHandle != null) {
                ((VideoStateNotifier) host.adHandle).host.videoPaused = true;
                RewardVideoController.tryShowAd(((VideoStateNotifier) host.adHandle).host);
            }
        } else {
            // A null bitmap or a missing cover view both end here and are reported as a video
            // error.
            AdLogger.error("RewardVideoWeb", "封面加载失败: bitmap is null", (Throwable) null);
            if (host.adHandle != null) {
                RewardVideoController.handleVideoError(((VideoStateNotifier) host.adHandle).host, "封面加载失败: bitmap is null");
            }
        }
    }

    public CoverBitmapListener(RewardCoverController host) {
        this.host = host;
    }
}
