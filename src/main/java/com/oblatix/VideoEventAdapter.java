/*
 * Turns core player status and progress callbacks into calls on a VideoControllerView's listeners.
 * Status changes go to the reward web callback's handle: 4 is reported as paused and fires
 * onVideoPause on each listener registered for the slot, and 3 as playing. Status 7 reports the
 * full duration as played. Progress is forwarded only when the played time differs from the last
 * one seen, while the progress bar updates on every call.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;

import java.util.List;

public final class VideoEventAdapter extends AdStatusListener {

    public final VideoControllerView view;

    public VideoEventAdapter(VideoControllerView v) {
        this.view = v;
    }

    @Override
    public void onStatusChange(int status) {

        if (view.playStateListener != null) {
            // The play state listener has to be a RewardWebCallbackC, since any other type makes
            // this cast throw ClassCastException.
            RewardWebCallbackC listener = (RewardWebCallbackC) view.playStateListener;

            if (listener.owner.adHandle != null) {
                if (status == 4) {
                    AdLogger.verbose("RewardVideoWeb", "视频暂停", (Object[]) null);
                    VideoStateNotifier notifier = (VideoStateNotifier) listener.owner.adHandle;
                    RewardVideoController.notifyVideoState(notifier.host, "paused");
                    notifyVideoPause(notifier.host.slotId);
                } else if (status == 3) {
                    AdLogger.verbose("RewardVideoWeb", "视频播放中", (Object[]) null);
                    RewardVideoController.notifyVideoState(((VideoStateNotifier) listener.owner.adHandle).host, "playing");
                } else if (status == 10) {
                    AdLogger.verbose("RewardVideoWeb", "视频恢复播放", (Object[]) null);
                }
            }
        }

        if (status == 7) {
            if (view.progressListener != null) {
                PtgCoreVideo controller = view.videoPlayer2;
                if (controller != null) {
                    long totalTime = controller.getDuration();
                    // Passing the duration twice makes played time equal total time, e.g. 30000
                    // and 30000.
                    view.progressListener.onProgress(totalTime, totalTime);
                }
            }

        }
    }

    /**
     * 通知视频暂停。
     */
    private void notifyVideoPause(String slotId) {
        DownloadListenerRegistry registry = DownloadListenerRegistry.getInstance();
        if (slotId == null) {
            return;
        }
        // Listeners come from the registry's installStates map by slot id, and a missing or empty
        // list does nothing.
        List<PtgRewardVideoAd.RewardAdInteractionListener> listeners =
                (List<PtgRewardVideoAd.RewardAdInteractionListener>) registry.installStates.get(slotId);
        if (listeners != null && !listeners.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener listener : listeners) {
                listener.onVideoPause();
            }
        }
    }

    @Override
    public void onProgress(long totalTime, long playTime) {

        // 播放回调
        if (view.position != playTime) {
            if (view.progressListener != null) {
                view.progressListener.onProgress(totalTime, playTime);
            }
        }

        view.position = playTime;

        if (view.progressBar != null) {
            // A zero or negative total skips the bar and avoids dividing by zero; 7500 of 30000
            // gives 25.
            if (totalTime > 0) {
                float percent = (playTime * 100f / totalTime);
                view.progressBar.setProgress((int) percent);
            }
        }
    }

}
