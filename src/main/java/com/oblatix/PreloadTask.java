/*
 * Runnable that warms the video cache by streaming a URL through the CacheServer and discarding
 * the bytes, stopping at the 2097152-byte limit or on cancellation. A URL that throws during
 * download is recorded in a shared static list, and later tasks skip it. After each run, whether
 * it downloaded, failed or was skipped, the task resets its running and cancelled flags and runs
 * its one-shot callback. Instrumentation hooks wrap the whole body.
 */
package com.oblatix;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

@NBSInstrumented
public final class PreloadTask implements Runnable {
    // 预加载失败的 url，不再重试
    public static final ArrayList<String> SCHEDULE_CANCEL_TASKS = new ArrayList();
    /**
     * Checked before the download starts and after each buffer read; run sets it back to false
     * when it ends.
     */
    public boolean cancelled;
    public CacheServer cacheServer;
    public int taskId;
    public String url;
    /**
     * Consumed once: run clears the field before invoking it, and any exception the callback
     * throws is swallowed.
     */
    public Runnable callback;


    /**
     * Set by the submitter before queueing and cleared at the end of run, so the same task is not
     * queued twice.
     */
    public boolean running;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public PreloadTask() {
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            if (!this.cancelled && !SCHEDULE_CANCEL_TASKS.contains(this.url)) {
                Log.i("VideoCacheTag", StringBuilderFactory.newStringBuilder("start preloaded：").append(this.taskId).toString());
                HttpURLConnection connection = null;
                try {
                    String proxyUrl;
                    int count = -1;
                    // Connects to the URL returned by the cache server's resolveUrl, not to the
                    // original URL.
                    proxyUrl = this.cacheServer.resolveUrl(this.url, true);
                    connection = (HttpURLConnection) NBSInstrumentation.openConnection((new URL(proxyUrl)).openConnection());
                    // Connect and read timeouts of 5000 ms; a timeout throws, and the URL goes on
                    // the skip list.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setUseCaches(true);
                    InputStream data = new BufferedInputStream(connection.getInputStream());
                    byte[] bytes = new byte[8192];
                    int readCount;
                    while ((readCount = data.read(bytes)) != -1) {
                        // 2097152 bytes is 2 MiB. Because count starts at -1, 256 reads that each
                        // fill the 8192-byte buffer bring it to 2097151, so the 257th read crosses
                        // the limit.
                        count += readCount;
                        if (this.cancelled || count >= 2097152) {
                            if (this.cancelled) {
                                Log.i("VideoCacheTag", StringBuilderFactory.newStringBuilder("preloaded cancel：").append(this.taskId).append(" data：").append(count).append(" Byte").toString());
                            } else {
                                Log.i("VideoCacheTag", StringBuilderFactory.newStringBuilder("preloaded success：").append(this.taskId).append(" data：").append(count).append(" Byte").toString());
                            }
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.i("VideoCacheTag", "preloaded error：" + this.taskId + " info：" + e.getMessage());
                    // Any failure, such as a malformed URL or a timeout, adds the URL to the
                    // static list; nothing in this class removes entries, so the URL stays skipped
                    // for the life of the process.
                    SCHEDULE_CANCEL_TASKS.add(this.url);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    Log.i("VideoCacheTag", StringBuilderFactory.newStringBuilder("preloaded over: ").append(this.taskId).toString());
                }
            }
            // Also reached when the task was cancelled before starting or its URL was already
            // skipped, so the callback still fires in those cases.
            this.running = false;
            this.cancelled = false;
            Runnable callback = this.callback;
            this.callback = null;
            if (callback != null) {
                try {
                    callback.run();
                } catch (Throwable ignored) {

                }
            }
        } finally {
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    }
}
