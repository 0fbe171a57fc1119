/*
 * Callback receiving a video's total duration and current played position.
 */
package com.oblatix;

public interface ProgressListener {
    void onProgress(long totalTime, long playTime);
}
