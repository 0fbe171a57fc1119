/*
 * Counts down a fixed duration on the main thread, calling onTick with the remaining milliseconds
 * every interval and onFinish once time runs out. The start method records a start time and posts
 * tickTask. The pause method adds the running span to elapsedMillis and removes pending ticks, and
 * resume restarts the clock, so the time left is always the duration minus all running spans. Once
 * finished is set, start, pause and resume do nothing until reset clears it.
 */
package com.oblatix.ads.helper;

import android.os.Handler;
import android.os.Looper;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CountdownTimer {
    public boolean running;
    public final long durationMillis;
    public final long intervalMillis;
    public long startTime;
    public long elapsedMillis = 0;
    /**
     * Bound to the main looper, so tickTask, onTick and onFinish run on the main thread whichever
     * thread calls start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean finished;

    public CountdownTimer(long durationMillis) {
        this(durationMillis, 1000);
    }

    public CountdownTimer(long durationMillis, long intervalMillis) {
        this.durationMillis = durationMillis;
        this.intervalMillis = intervalMillis;
    }

    public void onTick(long remainingMillis) {}

    // Subclasses are expected to override this.
    public void onFinish() {
        throw new NullPointerException();
    }

    public void start() {
        if (finished) {
            return;
        }
        running = true;
        // The start method does not clear elapsedMillis, and it posts the first tick with no
        // delay.
        startTime = System.currentTimeMillis();
        handler.post(tickTask);
    }

    public void pause() {
        if (finished) {
            return;
        }
        if (running) {
            running = false;
            // For example, starting at 10000 and pausing at 12000 adds 2000 to elapsedMillis.
            elapsedMillis += System.currentTimeMillis() - startTime;
            handler.removeCallbacks(tickTask);
        }
    }

    public void resume() {
        if (finished) {
            return;
        }
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            // Unlike start, resume waits one interval before the first tick.
            handler.postDelayed(tickTask, intervalMillis);
        }
    }

    public void reset() {
        running = false;
        finished = false;
        elapsedMillis = 0;
        handler.removeCallbacks(tickTask);
    }

    public final Runnable tickTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (running) {
                // For example, with a duration of 5000, 2000 already elapsed and 1000 since
                // resume, remaining is 5000 - (1000 + 2000) = 2000.
                long remaining = durationMillis - (System.currentTimeMillis() - startTime + elapsedMillis);
                if (remaining <= 0) {
                    onTick(0);
                    // The reset call clears finished, so finished must be set after it for the
                    // timer to stay finished.
                    reset();
                    onFinish();
                    finished = true;
                } else {
                    onTick(remaining);
                    handler.postDelayed(this, intervalMillis);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };
}
