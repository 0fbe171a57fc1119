// Stand-in for the Tingyun APM agent (com.networkbench): URLConnection wrapper. Pass-through:
// the connection is returned as it is.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
