package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class CallbackNotifyTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final NetworkManager manager;

    public final HttpRequest request;

    /**
     * Same work as CallbackDispatchTask: dispatch one request through NetworkManager on the
     * executing thread.
     */
    public CallbackNotifyTask(NetworkManager networkManager, HttpRequest httpRequest) {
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
