package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class CallbackDispatchTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final NetworkManager manager;

    public final HttpRequest request;

    /**
     * Runs NetworkManager.dispatch for one request on whichever thread executes this runnable; an
     * exception there skips the post-run instrumentation hook.
     */
    public CallbackDispatchTask(NetworkManager networkManager, HttpRequest httpRequest) {
        manager = networkManager;
        request = httpRequest;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        NetworkManager.dispatch(manager, request);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
