/*
 * Sets the wrapper's media player source to the normalized URL with a User-Agent header, starts
 * async preparation, then arms a prepare timeout as message 110 after PREPARE_TIMEOUT_MS. A null
 * player or any exception is reported through onError with what -1 and extra 0, and exceptions are
 * logged with the source id.
 */
package com.norvabex.sspsdk.internal;

import android.net.Uri;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public final class SetDataSourceTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayerWrapper player;
    public final String url;
    public final int sourceId;

    public SetDataSourceTask(MediaPlayerWrapper player, String url, int sourceId) {
        this.player = player;
        this.url = url;
        this.sourceId = sourceId;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            if (player.mediaPlayer != null) {
                final String normalized = StringUtils2.normalizeUrl(url);
                final Map<String, String> headers = new HashMap<>();
                final SdkDeviceInfo info = SdkDeviceInfo.instance;
                // The header is the device base agent followed by ";QYPlayer/Android/" and the app
                // version name.
                headers.put("User-Agent", info.getBaseAgent() + ";QYPlayer/Android/" + info
                        .getVersionName());
                player.mediaPlayer.setDataSource(AppContextHolder.context,
                        Uri.parse(normalized),
                        headers);
                player.mediaPlayer.prepareAsync();
                // Cleared only after setDataSource and prepareAsync both return without throwing.
                player.preparing.set(false);
                // Removing before sending keeps at most one timeout pending; running the task
                // again restarts the timeout.
                player.handler.removeMessages(110);
                player.handler.sendEmptyMessageDelayed(110,
                        MediaPlayerWrapper.PREPARE_TIMEOUT_MS);
            } else {
                player.onError(player.mediaPlayer, -1, 0);
            }
        } catch (Exception e) {
            SdkLogger.error("ssp_media", sourceId + ", setDataSource: ", e);
            player.onError(player.mediaPlayer, -1, 0);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
