/*
 * Single callback signalled once some action has finished.
 */
package com.oblatix;

public interface ActionCallback {
    void onComplete();
}
