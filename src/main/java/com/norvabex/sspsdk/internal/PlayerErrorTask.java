/*
 * Handles a player error callback by logging the what/extra pair. For a pair without -38, it
 * cancels pending message 110, posts a reset of the session's player to the main handler, then
 * either retries the session or marks it failed. Failure sets state -1, dispatches an ad event
 * carrying both codes and pushes the state to the session. Every return path calls sufRunMethod to
 * close the preRunMethod hook.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

/**
 * 播放器报错任务.
 */
@NBSInstrumented
public final class PlayerErrorTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayerWrapper player;
    public final int what;
    public final int extra;

    public PlayerErrorTask(final MediaPlayerWrapper player, final int what, final int extra) {
        this.player = player;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PlayerHolder holder = player.holder;
        int what = this.what;
        int extra = this.extra;
        SdkLogger.log("ssp_player", holder.session.ad.id +
                ", onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra, null);
        // A pair in which either value is -38 is only logged; nothing is reset or reported.
        if (what != -38 && extra != -38) {
            // The event code is 7 when what is -100, else 6.
            int errorCode = what == -100 ? 7 : 6;
            MediaPlayerWrapper mediaPlayer = holder.session.mediaPlayer;
            if (mediaPlayer != null) {
                // Pending message 110 is removed so it is not handled after the player is reset.
                if (mediaPlayer.handler.hasMessages(110)) {
                    mediaPlayer.handler.removeMessages(110);
                }
                mediaPlayer.mainHandler.post(new MediaPlayerResetTask(mediaPlayer));
            }
            PlayerSession session = holder.session;
            if (session.mediaPlayer != null) {
                int retryCount = session.retryCount;
                int[] retryTimes = session.retryTimes;
                // Retries while retryTimes still has an entry at index retryCount. For example,
                // length 2 with retryCount 1 retries, while length 1 with retryCount 1 does not.
                if (retryTimes != null && retryTimes.length > retryCount) {
                    holder.session.retry();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // One further retry is allowed when retryCount is 1 and AdStyleUtils accepts state
                // 6 for this error code.
                if (retryCount == 1 && AdStyleUtils.isValidState(6, errorCode)) {
                    holder.session.retry();
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
            }
            session.state = -1;
            HashMap<String, String> ext = new HashMap<>();
            // pec and pem carry the raw what and extra values to the event receiver.
            ext.put("pec", String.valueOf(what));
            ext.put("pem", String.valueOf(extra));

            AdEventDispatcher.getInstance().dispatchAdEvent(errorCode, holder.session.ad, ext);
            session.updateState(session.state);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
