package com.norvabex.sspsdk.internal;

/** Holds the callback that ErrorCallbackTask gives an error's code and message. */
public final class ErrorListener {
    public Callback callback;

    public interface Callback {
        void onError(int code, String message);
    }
}
