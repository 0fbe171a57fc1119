// Stand-in for the audio player SDK (audio.xo.base.XoAudio, not served by any registry): an engine
// with no decoder and no sound. It plays one track at a time on a clock: a started track reports
// "playing", then its position every progress interval, and "ended" after DURATION_MS; pause,
// resume, seek, stop and release act on that clock. It reports through the app-local broadcasts
// the SDK's listeners read (actions and extras below); the service class given to init is not run.
package audio.xo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class XoAudio {
    /** The length every track is taken to have: the stand-in reads no media. */
    public static final long DURATION_MS = 180_000L;

    /** Audio states of action.audio.state.change. */
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_ENDED = 4;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Class<?> serviceClass;
    private static long progressIntervalMs = 1_000L;
    private static AudioItem current;
    private static Context appContext;
    private static long positionMs;
    private static long startedAt;
    private static boolean playing;

    private static final Runnable TICK = new Runnable() {
        @Override
        public void run() {
            if (!playing || current == null) return;
            positionMs = Math.min(DURATION_MS, positionMs + (android.os.SystemClock.uptimeMillis() - startedAt));
            startedAt = android.os.SystemClock.uptimeMillis();
            sendProgress();
            if (positionMs >= DURATION_MS) {
                playing = false;
                sendPlaying(false);
                sendState(STATE_ENDED);
                return;
            }
            HANDLER.postDelayed(this, progressIntervalMs);
        }
    };

    private XoAudio() {}

    public static void init(Class<?> service, boolean foreground) {
        serviceClass = service;
    }

    public static void setHandleAudioFocus(boolean handle) {}

    public static void setProgressIntervalTimeMs(long ms) {
        if (ms > 0) progressIntervalMs = ms;
    }

    public static void setSeekBackIncrementMs(long ms) {}

    public static void setSeekForwardIncrementMs(long ms) {}

    public static void startPlaySingle(Context context, AudioItem item, long startPositionMs) {
        HANDLER.removeCallbacks(TICK);
        appContext = context.getApplicationContext();
        current = item;
        positionMs = Math.max(0L, startPositionMs);
        if (item == null || item.url == null || item.url.isEmpty()) {
            playing = false;
            Intent error = new Intent("action.audio.error");
            error.putExtra("params.audio.error.code", -1);
            error.putExtra("params.audio.error.msg", "no url");
            send(error);
            return;
        }
        sendState(STATE_BUFFERING);
        start();
    }

    public static void pause(Context context) {
        if (!playing) return;
        TICK.run();
        playing = false;
        HANDLER.removeCallbacks(TICK);
        sendPlaying(false);
    }

    public static void resume(Context context) {
        if (playing || current == null || positionMs >= DURATION_MS) return;
        start();
    }

    public static void seekTo(Context context, long position) {
        if (current == null) return;
        positionMs = Math.max(0L, Math.min(DURATION_MS, position));
        startedAt = android.os.SystemClock.uptimeMillis();
        sendProgress();
    }

    public static void setVolume(Context context, float volume) {}

    public static void stopPlay(Context context) {
        HANDLER.removeCallbacks(TICK);
        boolean had = current != null;
        playing = false;
        current = null;
        positionMs = 0L;
        if (had) sendState(STATE_IDLE);
    }

    public static void release(Context context) {
        stopPlay(context);
        serviceClass = null;
    }

    private static void start() {
        playing = true;
        startedAt = android.os.SystemClock.uptimeMillis();
        sendPlaying(true);
        sendProgress();
        HANDLER.postDelayed(TICK, progressIntervalMs);
    }

    private static void sendProgress() {
        Intent i = new Intent("action.progress.change");
        i.putExtra("params.current.position", positionMs);
        i.putExtra("params.duration", DURATION_MS);
        i.putExtra("params.id", current == null ? "" : current.id);
        send(i);
    }

    private static void sendPlaying(boolean isPlaying) {
        Intent i = new Intent("action.playing.state.change");
        i.putExtra("params.playing.state", isPlaying);
        send(i);
    }

    private static void sendState(int state) {
        Intent i = new Intent("action.audio.state.change");
        i.putExtra("params.audio.state", state);
        send(i);
    }

    private static void send(Intent intent) {
        if (appContext != null) LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
    }
}
