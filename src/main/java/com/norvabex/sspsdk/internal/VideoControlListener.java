/*
 * Connects video-player callbacks to an AdContainerViewV2. Errors, start and completion are
 * reported through the view's adListener, and progress goes to ProgressTracker. Volume changes
 * keep the muted flag, the player's mute state and the volume icon in step.
 */
package com.norvabex.sspsdk.internal;

import android.view.View;

import com.norvabex.sspsdk.R;

public final class VideoControlListener extends VideoControlBase {
    public final AdContainerViewV2 view;

    public VideoControlListener(AdContainerViewV2 view) {
        this.view = view;
    }

    @Override
    public final void onError(int what, int extra) {
        view.adListener.reportError("media player error, what:" + what + ";ext:" + extra);
    }

    @Override
    public final void onPlayComplete() {
        // Reapplies the view's mute choice, then marks the ad count completed when one exists.
        view.trueViewAdView.setMuted(view.muted);
        final AdCountHolder adCount = view.trueViewAdView.adCount;
        if (adCount != null) {
            adCount.completed = true;
        }
    }

    @Override
    public final void onAdStart() {
        try {
            view.started = true;
            view.findViewById(R.id.qy_full_screen_ad_video_volume).setVisibility(View.VISIBLE);
            // The title is hidden only outside full screen; a missing view throws, which is
            // swallowed so later start reporting still runs.
            if (!view.fullScreen) {
                view.findViewById(R.id.qy_full_screen_ad_title).setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onVideoComplete(AdData ad) {
        view.adListener.reportVideoComplete();
    }

    @Override
    public final void onProgress(AdData ad, long duration, long current) {
        final VideoAdReporter reporter = view.adListener;
        // The position is stored on the reporter before the tracker update, cast to int.
        reporter.currentPosition = current;
        final ProgressTracker tracker = ProgressTracker.getInstance();
        final AdData adData = reporter.ad;
        tracker.getClass();
        ProgressTracker.updateProgress((int) current, adData);
    }

    @Override
    public final void onVolumeChanged(float current) {
        // Acts only on changes: volume 0.5 while muted unmutes and swaps the icon; 0.5 while
        // already unmuted does nothing; 0 while unmuted mutes.
        if (current > 0 && view.muted) {
            view.trueViewAdView.setMuted(false);
            view.volumeIcon.setImageResource(R.drawable.qy_ic_volume_on_with_bg);
            view.muted = false;
        } else if (current <= 0 && !view.muted) {
            view.trueViewAdView.setMuted(true);
            view.volumeIcon.setImageResource(R.drawable.qy_ic_volume_off_with_bg);
            view.muted = true;
        }
    }

    @Override
    public final void onVideoStart(AdData ad) {
        // Reuses onAdStart so a video start gets the same UI changes, then reports play start.
        view.trueViewAdView.setMuted(view.muted);
        onAdStart();
        view.adListener.reportPlayStart();
    }

}
