package com.norvabex.sspsdk.internal;

/** Holds the listener that ErrorCallbackTask2 gives an error's code and message. */
public final class CallbackWrapper {
    public Listener listener;

    public interface Listener {
        void onError(int code, String message);
    }
}
