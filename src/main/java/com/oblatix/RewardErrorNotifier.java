/*
 * Sends a video error with code 10017 and the given message to every reward-ad interaction
 * listener that the registry stores under the controller's slot.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;

import java.util.List;

public final class RewardErrorNotifier {

    public final RewardVideoController host;

    public RewardErrorNotifier(RewardVideoController host) {
        this.host = host;
    }

    public final void notifyVideoError(String msg) {
        DownloadListenerRegistry registry =
                DownloadListenerRegistry.getInstance();
        String slotId = host.slotId;
        // Without a slot id there is no key to look up, so nothing is reported.
        if (slotId == null) {
            return;
        }
        List<PtgRewardVideoAd.RewardAdInteractionListener> listeners =
                (List<PtgRewardVideoAd.RewardAdInteractionListener>)
                        registry.installStates.get(slotId);
        // If the list is missing or empty, no listener hears the error.
        if (listeners != null && !listeners.isEmpty()) {
            for (PtgRewardVideoAd.RewardAdInteractionListener listener
                    : listeners) {
                listener.onVideoError(10017, msg);
            }
        }
    }
}
