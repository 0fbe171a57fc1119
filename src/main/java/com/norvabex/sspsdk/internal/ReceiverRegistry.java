package com.norvabex.sspsdk.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The listeners of each broadcast action that the SDK's receivers pass on. */
public final class ReceiverRegistry {

    public final Map<String, List<NetworkStateListener>> listeners = new HashMap<>();
}
