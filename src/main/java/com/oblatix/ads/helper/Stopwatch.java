/*
 * Accumulates elapsed wall-clock milliseconds across runs. A startTime of 0 means not running;
 * stop adds the time since startTime to totalTime.
 */
package com.oblatix.ads.helper;

public class Stopwatch {
    public long startTime;
    public long totalTime;

    public static class InstanceHolder {
        public final static Stopwatch instance = new Stopwatch();
    }

    public void reset() {
        startTime = 0;
        totalTime = 0;
    }

    /**
     * Returns the running total and clears startTime. It returns -1 when not running, for example
     * on a second stop in a row.
     */
    public long stop() {
        long endTime = System.currentTimeMillis();
        if (startTime != 0) {
            totalTime += (endTime - startTime);
            startTime = 0;
            return totalTime;
        }
        return -1;
    }
}
