// Stand-in for the Tingyun APM agent (com.networkbench): the agent's X5 WebViewClient base,
// which adds nothing to com.tencent.smtt.sdk.WebViewClient here.
package com.networkbench.agent.impl.instrumentation;

import com.tencent.smtt.sdk.WebViewClient;

public class NBSWebViewClientX5 extends WebViewClient {
}
