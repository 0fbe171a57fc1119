/*
 * Runs each AdHttpClient request as a task on the shared SAExecutorUtils thread pool and returns
 * right away. The ResponseHandler callbacks therefore happen on a pool thread. All tasks share the
 * inherited connection field and header map, and headers are read when a task runs, not when it is
 * queued.
 */
package com.oblatix.ads.stu.http;

import com.oblatix.ads.core.http.impl.ResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.HttpURLConnection;
import java.util.Map;

public class AsyncHttpClient extends AdHttpClient {


    /**
     * Returns the inherited field, which holds a connection only while some task is inside send.
     */
    @Override
    public HttpURLConnection getConnection() {
        return connection;
    }

    @Override
    public void get(final String url, final ResponseHandler responseHandler) {
        // The parameters are final so the anonymous task can capture them.
        SAExecutorUtils.getInstance().getThreadPool().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    send(url, HttpMethod.GET, "", false, responseHandler);
                } catch (Throwable tr) {
                    // send reports its own failures to the handler; this catches anything that
                    // still escapes, such as an exception thrown by a handler callback.
                    Timber.e(tr);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void post(final String url, final String strJson, final ResponseHandler responseHandler) {
        SAExecutorUtils.getInstance().getThreadPool().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    send(url, HttpMethod.POST, strJson, false, responseHandler);
                } catch (Throwable tr) {
                    Timber.e(tr);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * A gzip body is sent only when use_gzip is true, whatever Content-Encoding header is in the
     * map.
     */
    @Override
    public void post(final String url, final String strJson, final boolean use_gzip, final ResponseHandler responseHandler) {
        SAExecutorUtils.getInstance().getThreadPool().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    send(url, HttpMethod.POST, strJson, use_gzip, responseHandler);
                } catch (Throwable tr) {
                    Timber.e(tr);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public void post(final String url, final Map<String, Object> params, final ResponseHandler responseHandler) {
        // The map is serialized to JSON only when the task runs.
        SAExecutorUtils.getInstance().getThreadPool().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    send(url, HttpMethod.POST, params, responseHandler);
                } catch (Throwable tr) {
                    Timber.e(tr);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
