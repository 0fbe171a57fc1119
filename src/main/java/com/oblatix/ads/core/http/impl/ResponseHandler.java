package com.oblatix.ads.core.http.impl;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

/**
 * Receives one request's outcome from the client. Results are delivered on the main thread (the
 * callers update views, show toasts and call the host's listeners from them).
 */
public abstract class ResponseHandler {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Reads a 2xx answer and delivers it; any other status is a failure. */
    public abstract void processResponse(HttpURLConnection connection) throws IOException;

    /** Delivers a failure of the request. */
    public abstract void sendFailureMessage(Throwable error);

    public void sendStartMessage() {
    }

    public void sendFinishMessage() {
    }

    protected final void deliver(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Throws for a status outside 2xx. */
    protected static void checkStatus(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            throw new IOException("HTTP " + status + " " + connection.getURL());
        }
    }

    protected static InputStream openBody(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getInputStream();
        if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
            in = new GZIPInputStream(in);
        }
        return in;
    }

    protected static String readText(HttpURLConnection connection) throws IOException {
        checkStatus(connection);
        try (InputStream in = openBody(connection)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
