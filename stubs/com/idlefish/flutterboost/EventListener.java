// Stand-in for FlutterBoost's EventListener (com.idlefish.flutterboost, not served by any
// registry): gets an event that a Flutter page sent to the app.
package com.idlefish.flutterboost;

import java.util.Map;

public interface EventListener {
    void onEvent(String key, Map<String, Object> args);
}
