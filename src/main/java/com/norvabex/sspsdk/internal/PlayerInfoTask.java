/*
 * Maps player info callbacks onto the session's state numbers. Rendering start gives 4; buffering
 * start gives 7 when the state was 5 or 7, and 6 otherwise; buffering end turns 6 into 4 and 7
 * into 5. Each change is written to session.state and passed to updateState, while any other info
 * code changes nothing.
 */
package com.norvabex.sspsdk.internal;

import android.media.MediaPlayer;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 根据播放器 info 回调更新视频播放状态的任务.
 */
@NBSInstrumented
public final class PlayerInfoTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final MediaPlayerWrapper player;
    public final int what;

    public PlayerInfoTask(final MediaPlayerWrapper player, final int what, final int extra) {
        this.player = player;
        this.what = what;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        PlayerHolder holder = player.holder;
        int what = this.what;

        PlayerSession session = holder.session;
        int videoId = session.ad.id;
        int oldState = session.state;
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            session.state = 4;
            session.updateState(4);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering that starts from 5 or 7 is kept apart as 7, so buffering end can later
            // restore 5 rather than 4.
            if (oldState != 5 && oldState != 7) {
                session.state = 6;
            } else {
                session.state = 7;
            }
            session.updateState(session.state);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // At most one of these two branches fires: the first sets 4, which the second check
            // does not match.
            if (oldState == 6) {
                session.state = 4;
                session.updateState(4);
            }
            if (session.state == 7) {
                session.state = 5;
                session.updateState(5);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
