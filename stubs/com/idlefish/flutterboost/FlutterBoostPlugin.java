// Stand-in for FlutterBoost's plugin (com.idlefish.flutterboost, not served by any registry): the
// app's lifecycle callbacks tell it when the app enters or leaves the foreground; with no Flutter
// engine running there is no page side to pass that on to.
package com.idlefish.flutterboost;

public class FlutterBoostPlugin {
    /** The app entered the foreground. */
    public void T() {
    }

    /** The app went to the background. */
    public void M() {
    }
}
