// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

import android.os.Handler;
import android.os.Looper;

public final class Octopus {
    /** Error code the stand-in reports for every request: no ad to fill it. */
    public static final int NO_FILL = 204;

    private Octopus() {}

    public static String getSdkVersion() {
        return "stand-in";
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
