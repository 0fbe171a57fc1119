// Stand-in for the Tingyun APM agent (com.networkbench): the agent's WebViewClient base,
// which adds nothing to android.webkit.WebViewClient here.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
