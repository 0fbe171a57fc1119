package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class CallbackDispatchTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final NetworkManager manager;

    public final HttpRequest request;

    /** Set by the EmptyView form: passes the view's context to its listener, if one is set. */
    public final EmptyView view;

    /**
     * Runs NetworkManager.dispatch for one request on whichever thread executes this runnable; an
     * exception there skips the post-run instrumentation hook.
     */
    public CallbackDispatchTask(NetworkManager networkManager, HttpRequest httpRequest) {
        manager = networkManager;
        request = httpRequest;
        view = null;
    }

    public CallbackDispatchTask(EmptyView request) {
        this.manager = null;
        this.request = null;
        this.view = request;
    }

    /**
     * In the EmptyView form the listener and adContext are read when the task runs. A listener
     * cleared before then gets no callback.
     */
    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (view != null) {
            if (view.listener != null) {
                view.listener.onResult(view.adContext);
            }
        } else {
            NetworkManager.dispatch(manager, request);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
