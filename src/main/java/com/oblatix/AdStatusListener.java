/*
 * Abstract callbacks for view status changes and playback progress.
 */
package com.oblatix;

/**
 * 广告状态监听器
 */
public abstract class AdStatusListener {

    public abstract void onStatusChange(int viewStatus);

    public abstract void onProgress(long progress, long duration);
}
