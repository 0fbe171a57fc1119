// Stand-in for FlutterBoost's ListenerRemover (com.idlefish.flutterboost, not served by any
// registry): unregisters the listener it was returned for.
package com.idlefish.flutterboost;

public interface ListenerRemover {
    void remove();
}
