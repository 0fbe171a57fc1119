package com.oblatix;

/**
 * Single-method callback. Each caller casts the result to the type it expects.
 */
public interface ResultCallback {
    void onResult(Object result);
}
