package com.norvabex.sspsdk.internal;

import java.util.Map;

/** Reports an ad's events (exposure, clicks, ...) to the SDK's log queue. */
public final class AdEventDispatcher {
    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    private AdEventDispatcher() {
    }

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void handleAdEvent(int event, AdData ad, Map params) {
        LogDispatcher.INSTANCE.submit(new LogTask("ssp_event",
                "event " + event + " ad " + (ad == null ? "-" : ad.id) + " " + params, null));
    }
}
