package com.norvabex.sspsdk.internal;

import java.util.ArrayList;
import java.util.HashMap;

/** Tracking of an ad: the event ids it reports and the parameters sent with them. */
public final class TrackingInfo {
    public final ArrayList<String> events = new ArrayList<>();
    public HashMap<String, String> params = new HashMap<>();
}
