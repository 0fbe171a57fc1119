/*
 * Immutable holder that carries a dispatcher, a request key, a VideoData and a DownloadCallback
 * together as one value.
 */
package com.oblatix;

public final class RequestBundle {
    public final RequestDispatcher dispatcher;
    public final String key;
    public final VideoData listener;
    public final DownloadCallback sink;

    public RequestBundle(RequestDispatcher dispatcher, String key, VideoData listener, DownloadCallback sink) {
        this.dispatcher = dispatcher;
        this.key = key;
        this.listener = listener;
        this.sink = sink;
    }
}
