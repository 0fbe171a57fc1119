/*
 * Reports whether some operation failed or succeeded.
 */
package com.oblatix;

public interface StatusCallback {
    void onFailure();

    void onSuccess();
}
