package com.velmera.media;

/**
 * An error reported by an adapter or by the SDK, with its code and message.
 */
public class VelmeraAdapterError extends VelmeraError {
    public static final VelmeraAdapterError NO_FILL = new VelmeraAdapterError(204, "no fill");
    public static final VelmeraAdapterError BAD_REQUEST = new VelmeraAdapterError(400, "bad request");
    public static final VelmeraAdapterError NOT_INITIALIZED = new VelmeraAdapterError(1002, "sdk not initialized");
    public static final VelmeraAdapterError MISSING_ACTIVITY = new VelmeraAdapterError(1001, "activity is null or finishing");

    public VelmeraAdapterError(int code, String message) {
        super(code, message);
    }
}
