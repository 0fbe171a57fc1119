package com.oblatix.adsdk.util;

/**
 * The outcome of a deep link or app open handed to the system's remote service: success with
 * the way it was opened, or failure with a code and a message.
 */
public final class DeeplinkJumpResult {

    private final boolean success;
    private final int code;
    private final String message;

    private DeeplinkJumpResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public static DeeplinkJumpResult success(String message) {
        return new DeeplinkJumpResult(true, 0, message);
    }

    public static DeeplinkJumpResult fail(int code, String message) {
        return new DeeplinkJumpResult(false, code, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
