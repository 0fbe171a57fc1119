/*
 * Handles the cover load result. A success stores the bitmap, sets it on the cover image view,
 * blurs it into the ratio layout for fullscreen layouts, and passes it to the presenter if no
 * cover was reported yet. A failure reports a null cover under the same gate.
 */
package com.oblatix;

import android.graphics.Bitmap;

import com.oblatix.ad.component.video.PtgVideoView;

/**
 * Fallback callback for video cover loading. Behaves the same as
 * {@link CoverImageCallback}.
 */
public final class FallbackCoverCallback implements ImageLoadCallback {

    public final PtgVideoView videoView;

    public FallbackCoverCallback(PtgVideoView view) {
        this.videoView = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        videoView.coverBitmap = bitmap;
        if (videoView.coverImageView != null) {
            videoView.coverImageView.setImageBitmap(bitmap);
        }

        LayoutHolder holder = videoView.layoutHolder;
        // The blur needs a non-null bitmap; a null success result still clears the image view
        // above but skips the blur.
        if (holder != null && holder.fullScreen && bitmap != null) {
            BlurHelper.apply(videoView.getContext(),
                    bitmap, videoView.ratioLayout);
        }

        if (!videoView.coverLoaded.get() && videoView.presenter != null) {
            videoView.coverLoaded.set(true);
            videoView.presenter.showCover(bitmap);
        }
    }

    @Override
    public final void onLoadFailed(Exception error) {
        // Failure also consumes the shared coverLoaded flag, so a later success still sets the
        // image but no longer calls showCover.
        if (!videoView.coverLoaded.get() && videoView.presenter != null) {
            videoView.coverLoaded.set(true);
            videoView.presenter.showCover((Bitmap) null);
        }
    }
}
