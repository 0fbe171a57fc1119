package com.velmera.media.nativeAd;

/**
 * Progress of a download ad's app.
 */
public interface VelmeraAppDownLoadListener {
}
