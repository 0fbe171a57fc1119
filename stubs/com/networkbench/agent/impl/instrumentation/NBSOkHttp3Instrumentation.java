// Stand-in for the Tingyun APM agent (com.networkbench): OkHttp client hook. It builds the
// client from the builder as it is, with no monitoring interceptor added.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
