/*
 * Tracks download throughput from byte-count updates and reports changes through a SpeedCallback.
 * updateSpeed adds bytes to running totals and folds updates that arrive less than a second apart
 * into one sample. Each sample goes into the RecentSpeedData ring buffer and into two SpeedInfo
 * sums, and the entry that has left a 7-sample or a 3-sample window is then subtracted, so each
 * sum covers only its window. The instant speed is the larger of the two window speeds, and the
 * average speed is total bytes over the time since the first update. A delayed resetTask sets the
 * instant speed to 0 after 3 seconds without updates.
 */
package com.elravo.external.download.download.downloader.impl;

import android.os.SystemClock;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.elravo.external.download.download.downloader.impl.util.DownloadThreadManager;

public class DefaultSpeedCalculator implements ISpeedCalculator {

    private static final int NUMBER_OF_SAMPLES = 7;
    private static final long ALL_DATA_EXPIRED_AFTER = 3000;
    private static final int MINIMUM_DURATION = 1000;

    /**
     * Keeps the latest accepted samples so that each one can later be subtracted from the running
     * sums once it leaves its window.
     */
    public RecentSpeedData recentData = new RecentSpeedData(NUMBER_OF_SAMPLES);
    /**
     * Running sum over the latest 7 samples; averageInfo keeps the same kind of sum over the
     * latest 3 samples.
     */
    public SpeedInfo instantInfo = new SpeedInfo();
    public SpeedInfo averageInfo = new SpeedInfo();

    public SpeedCallback callback;
    public int instantSpeed;
    public int averageSpeed;
    /**
     * Bytes received since the last accepted sample; they carry over while updates come less than
     * MINIMUM_DURATION apart.
     */
    public long pendingBytes;
    /**
     * Uptime of the last accepted sample; 0 means no update has been seen yet, and updateSpeed
     * uses that to detect its first call.
     */
    public long lastSampleTime;
    /**
     * totalBytes and windowStart (the uptime of the first update) feed averageSpeed, and reset
     * clears neither.
     */
    public long totalBytes;
    public long windowStart;

    @Override
    public int getAverageSpeed() {
        return this.averageSpeed;
    }

    @Override
    public int getInstantSpeed() {
        return this.instantSpeed;
    }

    @Override
    public void reset() {
        // Only zeroes the instant speed and cancels the pending timer; the sample windows, totals
        // and averageSpeed are kept.
        instantSpeed = 0;
        cancelReset();
    }

    @Override
    public void setCallback(SpeedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateSpeed(int deltaBytes) {
        // Without a callback the update is dropped, so bytes reported before setCallback are never
        // counted.
        if (this.callback == null) {
            return;
        }

        // Bytes are added before the first-call check, so the first chunk still counts toward the
        // totals and the first sample.
        this.totalBytes += deltaBytes;
        this.pendingBytes += deltaBytes;

        if (lastSampleTime == 0) {
            // 如果是第一次更新进度，记录采样时间后直接返回，不做其他工作。
            lastSampleTime = SystemClock.uptimeMillis();
            windowStart = lastSampleTime;
            return;
        }

        long sampleTime = SystemClock.uptimeMillis();
        long duration = sampleTime - lastSampleTime;

        // 设置3秒的定时器，如果3秒内没有新的进度，则重置瞬时速度为0并回调
        scheduleReset();

        updateAverageSpeed(sampleTime);

        // Example: after a first call at t=0, updates at 400 ms and 900 ms only add to
        // pendingBytes; an update at 1100 ms feeds one 1100 ms sample that carries all bytes since
        // t=0.
        if (duration < MINIMUM_DURATION) {
            // 如果采样时间和上一次记录时间的间隔小于1s，则不做采样。
            return;
        }

        recentData.feed(duration, pendingBytes);

        SpeedInfo.add(instantInfo, duration, pendingBytes);
        SpeedInfo.add(averageInfo, duration, pendingBytes);


        // 记录采样时间并清空pendingBytes
        this.lastSampleTime = sampleTime;
        this.pendingBytes = 0;

        // 剔除instantInfo中最近7次采样之前的记录
        int sampleIndex = RecentSpeedData.getSampleIndex(recentData, NUMBER_OF_SAMPLES);
        if (sampleIndex >= 0) {
            SpeedInfo.add(instantInfo, -RecentSpeedData.getDurations(recentData)[sampleIndex], -RecentSpeedData.getBytes(recentData)[sampleIndex]);
        }

        // 剔除averageInfo中最近3次采样之前的记录
        sampleIndex = RecentSpeedData.getSampleIndex(recentData, 3);
        if (sampleIndex >= 0) {
            SpeedInfo.add(averageInfo, -RecentSpeedData.getDurations(recentData)[sampleIndex], -RecentSpeedData.getBytes(recentData)[sampleIndex]);
        }

        // 取instantInfo和averageInfo瞬时速度的最大值作为最新的瞬时速度
        instantSpeed = (int) Math.max(SpeedInfo.getSpeed(instantInfo), SpeedInfo.getSpeed(averageInfo));

        callback.onSpeedChanged();
    }

    /**
     * Example: 3,000,000 bytes over 1500 ms gives 2,000,000 bytes per second. A zero elapsed time
     * leaves the previous value in place.
     */
    public final void updateAverageSpeed(long nowTime) {
        long averageDuration = nowTime - windowStart;
        if (averageDuration > 0) {
            // 速度 = 总字节数 / 总时长
            averageSpeed = (int) (totalBytes / (averageDuration / 1000f));
        }
    }

    /**
     * The first call posts resetTask for now plus 3000 ms; later calls only move resetTime
     * forward, and the task reposts itself when it wakes before that deadline.
     */
    public final void scheduleReset() {
        if (resetTime == 0) {
            resetTime = SystemClock.uptimeMillis() + ALL_DATA_EXPIRED_AFTER;
            DownloadThreadManager.getInstance().postToMainThreadAt(resetTask, resetTime);
        } else {
            resetTime = SystemClock.uptimeMillis() + ALL_DATA_EXPIRED_AFTER;
        }
    }

    /**
     * Clearing resetTime makes the next scheduleReset post a fresh task.
     */
    public final void cancelReset() {
        DownloadThreadManager.getInstance().removeMainThreadRunnable(resetTask);
        resetTime = 0;
    }

    public long resetTime = 0;
    public Runnable resetTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // A task that wakes for an older deadline finds that newer updates have moved
            // resetTime and reposts itself. Only after 3 s with no update does it zero the speed
            // and notify.
            if (SystemClock.uptimeMillis() >= resetTime) {
                reset();
                callback.onSpeedChanged();
            } else {
                DownloadThreadManager.getInstance().postToMainThreadAt(resetTask, resetTime);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    // 环形缓冲区，保存最近若干次采样的时长和字节数
    public static class RecentSpeedData {
        /**
         * count stops growing at capacity; head is the slot the next feed overwrites, so once the
         * buffer is full it also holds the oldest sample.
         */
        public int count = 0;
        public int head = 0;
        public final int capacity;
        public final long[] durations;
        public final long[] bytes;

        public RecentSpeedData(int maxCount) {
            // One slot more than the window, so the sample that has just left the window is still
            // stored when it must be subtracted.
            this.capacity = maxCount + 1;
            durations = new long[capacity];
            bytes = new long[capacity];
        }

        public void feed(long duration, long downloadBytes) {
            durations[head] = duration;
            bytes[head] = downloadBytes;
            head = (head + 1) % capacity;
            if (count < capacity) {
                count++;
            }
        }

        public static int getSampleIndex(RecentSpeedData data, int maxCount) {
            return data.getSampleIndex(maxCount);
        }

        public final int getSampleIndex(int maxCount) {
            int result = -1;
            // Returns -1 until more than maxCount samples exist. Because count never exceeds
            // capacity, a maxCount of capacity or more always gives -1.
            if (maxCount < count) {
                // 最近maxCount次采样之前的那一条记录
                result = (head + capacity - maxCount - 1) % capacity;
            }
            return result;
        }

        public static long[] getDurations(RecentSpeedData data) {
            return data.durations;
        }

        public static long[] getBytes(RecentSpeedData data) {
            return data.bytes;
        }
    }

    public static class SpeedInfo {
        public long bytes = 0;
        public long durationMs = 0;

        private SpeedInfo() {
        }

        public static void add(SpeedInfo info, long duration, long bytes) {
            info.add(duration, bytes);
        }

        public static long getSpeed(SpeedInfo info) {
            return info.getSpeed();
        }

        public final void add(long duration, long bytes) {
            this.bytes += bytes;
            this.durationMs += duration;
        }

        public final long getSpeed() {
            // Example: 500,000 bytes over 2000 ms gives 250,000 bytes per second; a zero duration
            // reports 0.
            return durationMs > 0 ? (long) (bytes / (durationMs / 1000f)) : 0;
        }
    }
}
