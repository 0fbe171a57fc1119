/*
 * Polls tracked video views on the main thread and turns each playing view's position into a
 * percentage, milestone callbacks and a progress update. The list, the running flag and the
 * per-view lastReportedProgress are shared between the polling runnable and removeView. Views are
 * held weakly, and each pass drops entries whose view was collected or no longer tracks. Polling
 * repeats every 250 ms while running is true and the list is not empty, and stops itself
 * otherwise. One shared instance is exposed through the nested holder class.
 */
package com.oblatix.ads.progress;

import android.os.Handler;
import android.os.Looper;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProgressTracker {

    /**
     * Bound to the main looper, so the runnable, and the media player and view fields it reads,
     * all run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references keep this tracker from holding views alive; an entry whose view was
     * collected is removed on the next pass or by removeView.
     */
    public final List<WeakReference<StarsVideoView>> trackedViews = new ArrayList<>();
    /**
     * Gates rescheduling: when false, the current pass finishes without posting itself again.
     */
    public boolean running = false;

    public final Runnable progressRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            Iterator<WeakReference<StarsVideoView>> iterator = trackedViews.iterator();
            while (iterator.hasNext()) {
                StarsVideoView view = iterator.next().get();
                // A view with isTracking false is removed here just like a collected one, so it
                // will not be polled again unless it is put back in the list.
                if (view != null && view.isTracking) {
                    try {
                        if (view.mediaPlayer != null &&
                                view.mediaPlayer.isPlaying() &&
                                view.isPrepared &&
                                view.progressListener != null) {

                            long currentPosition = view.mediaPlayer.getCurrentPosition();
                            long duration = view.mediaPlayer.getDuration();

                            if (duration > 0) {
                                // The multiply is done in long, so large millisecond positions do
                                // not overflow; for example, 30000 ms of 120000 ms gives 3000000 /
                                // 120000 = 25.
                                int progress = (int) ((currentPosition * 100) / duration);
                                // 依次上报 25%/50%/75% 节点，每个节点只上报一次
                                if (progress >= 25 && view.lastReportedProgress < 25) {
                                    // Passes elapsed whole seconds, not a percent. Because the
                                    // branches are else-if, at most one milestone fires per pass:
                                    // a jump from 10% to 80% reports 25 now, and 50 and 75 on the
                                    // next two passes.
                                    view.progressListener.onQuarterPlayed((int) (currentPosition / 1000));
                                    view.lastReportedProgress = 25;
                                } else if (progress >= 50 && view.lastReportedProgress < 50) {
                                    view.progressListener.onHalfPlayed((int) (currentPosition / 1000));
                                    view.lastReportedProgress = 50;
                                } else if (progress >= 75 && view.lastReportedProgress < 75) {
                                    view.progressListener.onThreeQuarterPlayed((int) (currentPosition / 1000));
                                    view.lastReportedProgress = 75;
                                }

                                // Total time is in milliseconds straight from getDuration, while
                                // played time is in whole seconds and the last argument is the
                                // 0-100 percent.
                                view.progressListener.onProgressUpdate(view.mediaPlayer.getDuration(), (int) (currentPosition / 1000), progress);
                            }
                        }
                    } catch (Exception e) {
                        // A failure on one view is logged and the loop goes on to the next view.
                        Timber.e(e);
                    }
                } else {
                    // 移除无效引用
                    iterator.remove();
                }
            }

            // Reposts itself while work remains; an empty list clears running and removes any
            // pending post, which ends polling.
            if (running && !trackedViews.isEmpty()) {
                mainHandler.postDelayed(this, 250);
            } else if (running) {
                running = false;
                mainHandler.removeCallbacks(progressRunnable);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };


    /**
     * Removes every entry whose referent is this exact view by identity, and any entry whose view
     * was collected, then stops polling if nothing is left.
     */
    public synchronized void removeView(StarsVideoView view) {
        Iterator<WeakReference<StarsVideoView>> it = trackedViews.iterator();
        while (it.hasNext()) {
            StarsVideoView v = it.next().get();

            if (v == view || v == null) {
                it.remove();
            }
        }
        if (trackedViews.isEmpty() && running) {
            if (running) {
                running = false;
                mainHandler.removeCallbacks(progressRunnable);
            }
        }
    }

    /**
     * Lazy holder: INSTANCE is created once, when the holder class is first initialized, which the
     * JVM runs a single time.
     */
    public static class ProgressTrackerHolder {
        public static final ProgressTracker INSTANCE = new ProgressTracker();
    }
}
