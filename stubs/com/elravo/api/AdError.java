/* Stand-in for the elravo (Huichuan) ad SDK's public API, whose network part is not in the tree: an
 * error code with its message. */
package com.elravo.api;

public class AdError {
    public static final int NO_FILL = 1001;
    public static final int SHOW_FAILED = 1002;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
