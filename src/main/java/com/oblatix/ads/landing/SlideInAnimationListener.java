/*
 * Runs the second half of the landing page's enter animation when the first animation ends. The
 * video container scales back to full size at the start offset. That offset then moves from the
 * container to the root layout, which slides back to zero while the download frame fades in. When
 * the fade ends, the float button visibility is updated from scrollElementText.
 */
package com.oblatix.ads.landing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;

public class SlideInAnimationListener extends AnimatorListenerAdapter {
    public final LandingDownLoadActivity activity;
    /**
     * The offset the video container returns to and the root layout starts from. For example,
     * startY 300 leaves the root layout 300 px down, and it then slides to 0 over 500 ms.
     */
    public final float startY;
    public final float startX;

    public SlideInAnimationListener(LandingDownLoadActivity activity, float startY, float startX) {
        this.activity = activity;
        this.startY = startY;
        this.startX = startX;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // X and Y return to startX and startY, not 0. The root layout is moved to the same offset below before
        // both offsets are cleared.
        activity.videoContainer.animate()
                .setDuration(200)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(startX)
                .translationY(startY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        try {
                            activity.downloadFrame.setVisibility(View.VISIBLE);
                            // The root layout takes over the offset in the same step that clears
                            // the container's offset, so the container's on-screen position stays
                            // where it is.
                            activity.rootLayout.setTranslationX(startX);
                            activity.rootLayout.setTranslationY(startY);
                            activity.videoContainer.setTranslationX(0f);
                            activity.videoContainer.setTranslationY(0f);
                            // Only playType 0 hides the container; any other value keeps it inside
                            // the root layout.
                            if (activity.playType == 0) {
                                activity.videoContainer.setVisibility(View.GONE);
                            }

                            activity.rootLayout.animate().translationX(0f).translationY(0f).setDuration(500).start();
                            activity.downloadFrame.animate().alpha(1f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // Runs only after the download frame has faded in fully.
                                    LandingDownLoadActivity.updateFloatVisibility(activity, activity.scrollElementText);
                                }
                            }).start();
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                    }
                })
                .start();
    }
}
