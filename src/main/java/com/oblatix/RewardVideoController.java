package com.oblatix;

import android.os.Bundle;
import android.webkit.WebView;

import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The Ptg reward video page's controller: it talks to the page's H5 template (JavaScript calls
 * into the template's web view) and hands the video's states, its error and the reward result to
 * the listeners registered for the slot (DownloadListenerRegistry.installStates).
 */
public final class RewardVideoController {

    public String slotId;
    /** The web view of the page's H5 template. */
    public WebView webView;
    public RewardCoverController templateHolder;
    /** Set once the H5 template is loaded; H5TimeoutTask reports an error when it is still unset. */
    public boolean videoReady;
    /** Set once the cover is shown and the video waits for the page to start it. */
    public boolean videoPaused;
    /** Set while the reward is being verified; cleared with the result. */
    public boolean rewardSkipped;
    public boolean adShown;
    public boolean errorReported;
    /** Whether the user has interacted with the page's download prompt or buttons. */
    public boolean interacted;
    /** Shows or hides the page's interaction view; refreshed after the install prompt. */
    public InteractionHelper interactionHelper;

    /** Calls {@code function(json)} in the template; nothing before the template's web view is set. */
    public void evaluateJs(String function, String json) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        final String script = "javascript:" + function + "(" + (json == null ? "" : json) + ")";
        view.post(() -> view.evaluateJavascript(script, null));
    }

    /** A JSON object of key-value pairs, e.g. {{"progress", 50}} gives {"progress":50}. */
    public static String buildJson(Object[][] pairs) {
        JSONObject json = new JSONObject();
        try {
            for (Object[] pair : pairs) {
                json.put(String.valueOf(pair[0]), pair[1]);
            }
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Reports the video's failure to the slot's listeners, once per page. */
    public static void handleVideoError(RewardVideoController controller, String message) {
        if (controller.errorReported) {
            return;
        }
        controller.errorReported = true;
        new RewardErrorNotifier(controller).notifyVideoError(message);
    }

    /** Tells the template the video's state ("playing", "paused"...). */
    public static void notifyVideoState(RewardVideoController controller, String state) {
        controller.evaluateJs("onVideoStateChanged", buildJson(new Object[][]{
                {"state", state},
                {"timestamp", String.valueOf(System.currentTimeMillis())}
        }));
    }

    /**
     * Shows the ad once both are there, the template and the cover: the template is told and the
     * slot's listeners get onAdShow, once.
     */
    public static void tryShowAd(RewardVideoController controller) {
        if (controller.adShown || !controller.videoReady || !controller.videoPaused) {
            return;
        }
        controller.adShown = true;
        controller.evaluateJs("onAdShow", buildJson(new Object[0][]));
        for (PtgRewardVideoAd.RewardAdInteractionListener listener : controller.listeners()) {
            listener.onAdShow();
        }
    }

    /** Passes the reward check's result (code and message in the extras) to the slot's listeners. */
    public void notifyRewardVerify(int code, String message, boolean verified) {
        Bundle extra = new Bundle();
        extra.putInt("code", code);
        extra.putString("msg", message);
        for (PtgRewardVideoAd.RewardAdInteractionListener listener : listeners()) {
            listener.onRewardVerify(verified, extra);
        }
    }

    @SuppressWarnings("unchecked")
    private List<PtgRewardVideoAd.RewardAdInteractionListener> listeners() {
        Object listeners = slotId == null ? null : DownloadListenerRegistry.getInstance().installStates.get(slotId);
        return listeners == null ? java.util.Collections.<PtgRewardVideoAd.RewardAdInteractionListener>emptyList()
                : (List<PtgRewardVideoAd.RewardAdInteractionListener>) listeners;
    }
}
