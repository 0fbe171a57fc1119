/*
 * Handles the result of loading the cover image. On success it stores and shows the bitmap, blurs
 * it into the ratio layout when the current layout holder is fullscreen, and hands it to the
 * presenter once. On failure it only tells the presenter, once, with a null cover.
 */
package com.oblatix;

import android.graphics.Bitmap;

import com.oblatix.ad.component.video.PtgVideoView;

/**
 * Receives a bitmap from the image loader and updates the cover image view,
 * optionally applying a blur effect for fullscreen layouts.
 */
public final class CoverImageCallback implements ImageLoadCallback {

    public final PtgVideoView videoView;

    public CoverImageCallback(PtgVideoView view) {
        this.videoView = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // Stored even when null, so coverBitmap always holds the latest success result.
        videoView.coverBitmap = bitmap;
        if (videoView.coverImageView != null) {
            videoView.coverImageView.setImageBitmap(bitmap);
        }

        LayoutHolder holder = videoView.layoutHolder;
        if (holder != null && holder.fullScreen && bitmap != null) {
            BlurHelper.apply(videoView.getContext(),
                    bitmap, videoView.ratioLayout);
        }

        // coverLoaded is a one-shot gate shared with the failure path, FallbackCoverCallback and
        // PlayerStateListener, so the presenter's showCover runs at most once per view.
        if (!videoView.coverLoaded.get() && videoView.presenter != null) {
            videoView.coverLoaded.set(true);
            videoView.presenter.showCover(bitmap);
        }
    }

    @Override
    public final void onLoadFailed(Exception error) {
        if (!videoView.coverLoaded.get() && videoView.presenter != null) {
            videoView.coverLoaded.set(true);
            videoView.presenter.showCover((Bitmap) null);
        }
    }
}
