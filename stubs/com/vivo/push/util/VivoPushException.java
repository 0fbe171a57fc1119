// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): the error that
// a push channel's register may throw.
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
