/*
 * Forwards a DownloadWorker's listener callbacks to a wrapped listener on the main looper thread,
 * whatever thread the worker calls them from. Received-data and data-written events travel as
 * Handler messages (what 1 and 2, with the length in arg1 and the buffer in obj), and every other
 * event is posted as a Runnable. Both kinds enter the same main-thread queue, so the listener sees
 * events in the order they were raised. setDownloadWorker must be called before any event is
 * delivered, because the delivery code reads the worker field to check for cancellation.
 */
package com.elravo.external.download.download.downloader.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.elravo.external.download.download.downloader.impl.data.Buffer;
import com.elravo.external.download.download.downloader.impl.data.BufferPool;

import java.util.HashMap;

class DownloadCallbackThreadSwitcher implements DownloadWorker.DownloadWorkerListener {

    /**
     * Cancellation checks and the message-based callbacks use this field, not the worker argument
     * of each callback.
     */
    public DownloadWorker worker;
    public final DownloadWorker.DownloadWorkerListener listener;
    /**
     * Bound to the main looper, so handleMessage and every posted Runnable run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            // preRunMethod and sufRunMethod bracket each delivery, and every early return calls
            // sufRunMethod first so the two calls stay paired.
            NBSRunnableInstrumentation.preRunMethod(this);
            switch (msg.what) {
                case 1:
                    // On cancellation the buffer goes back to BufferPool instead of reaching the
                    // listener.
                    if (worker.isCanceled()) {
                        BufferPool.recycle((Buffer) msg.obj);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    listener.onWorkerReceiveData(worker, msg.arg1, (Buffer) msg.obj);
                    break;
                case 2:
                    // Written-length events are delivered even after cancellation.
                    listener.onWorkerDataWrote(worker, msg.arg1);
                    break;
                default:
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public DownloadCallbackThreadSwitcher(DownloadWorker.DownloadWorkerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWorkerConnectionError(final DownloadWorker worker, final int errorCode, final String errorMessage) {
        handler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Cancellation is checked when the Runnable runs, not when the error was raised,
                // so an error queued before a cancel is dropped.
                if (DownloadCallbackThreadSwitcher.this.worker.isCanceled()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                listener.onWorkerConnectionError(worker, errorCode, errorMessage);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onWorkerDataWrote(DownloadWorker worker, int writtenLength) {
        // arg2 is unused, and the worker is not put in the message, so the listener receives the
        // worker field.
        handler.sendMessage(handler.obtainMessage(2, writtenLength, 0));
    }

    @Override
    public void onWorkerFileIOComplete(final DownloadWorker worker) {
        handler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // File IO completion and file IO errors are delivered without a cancellation
                // check, unlike connection errors, finish, HTTP responses and redirects.
                listener.onWorkerFileIOComplete(worker);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onWorkerFileIOError(final DownloadWorker worker, final int errorCode, final String errorMessage) {
        handler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                listener.onWorkerFileIOError(worker, errorCode, errorMessage);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onWorkerFinished(final DownloadWorker worker) {
        handler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (DownloadCallbackThreadSwitcher.this.worker.isCanceled()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                listener.onWorkerFinished(worker);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onWorkerHttpResp(final DownloadWorker worker, final int respCode, final long contentLen, final long contentRangeLen, final HashMap<String, String> respHeaders) {
        handler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (DownloadCallbackThreadSwitcher.this.worker.isCanceled()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // respHeaders is captured by reference into the Runnable, not copied.
                listener.onWorkerHttpResp(worker, respCode, contentLen, contentRangeLen, respHeaders);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void onWorkerReceiveData(DownloadWorker worker, int receivedLength, Buffer zcBuffer) {
        // The buffer travels in msg.obj; handleMessage then either recycles it on cancel or passes
        // it to the listener.
        handler.sendMessage(handler.obtainMessage(1, receivedLength, 0, zcBuffer));

    }

    @Override
    public void onWorkerRedirect(final DownloadWorker worker, final String url) {
        handler.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (DownloadCallbackThreadSwitcher.this.worker.isCanceled()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                listener.onWorkerRedirect(worker, url);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * If the worker is still null when a queued delivery runs, its cancellation check throws a
     * NullPointerException.
     */
    public void setDownloadWorker(DownloadWorker downloadWorker) {
        this.worker = downloadWorker;
    }

}
