package com.velmera.media;

/**
 * The error handed to the host's listeners.
 */
public class VelmeraError {
    private final int code;
    private final String message;

    public VelmeraError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
