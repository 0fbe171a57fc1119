// Stand-in for FlutterBoost's plugin (com.idlefish.flutterboost, not served by any registry): it
// holds whether the app is in the foreground, as the app's lifecycle callbacks tell it.
package com.idlefish.flutterboost;

public class FlutterBoostPlugin {
    private volatile boolean foreground;

    /** The app entered the foreground. */
    public void T() {
        foreground = true;
    }

    /** The app went to the background. */
    public void M() {
        foreground = false;
    }

    public boolean isAppForeground() {
        return foreground;
    }
}
