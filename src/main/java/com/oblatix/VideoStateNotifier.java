/*
 * Reports an error in two steps. It first calls the page's onVideoStateChanged with state "error"
 * and the current time in milliseconds. It then passes the message to handleVideoError.
 */
package com.oblatix;

public final class VideoStateNotifier implements AdHandle {

    public final RewardVideoController host;

    public VideoStateNotifier(RewardVideoController host) {
        this.host = host;
    }

    public final void notifyErrorState(String msg) {
        String jsonData = RewardVideoController.buildJson(new String[][]{
                {"state", "error"},
                {"timestamp", String.valueOf(System.currentTimeMillis())}
        });
        host.evaluateJs("onVideoStateChanged", jsonData);
        RewardVideoController.handleVideoError(host, msg);
    }
}
