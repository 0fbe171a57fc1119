/*
 * Checked exception that carries only a message and no cause.
 */
package com.sigmob.sdk.base.blurkit;

public class BlurKitException extends Exception {
    public BlurKitException(String message) {
        super(message);
    }
}
