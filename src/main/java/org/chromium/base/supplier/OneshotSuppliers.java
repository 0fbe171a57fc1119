package org.chromium.base.supplier;

import org.chromium.base.Callback;

/** Provides utility methods for interacting with {@link OneshotSupplier}s. */
public final class OneshotSuppliers<T> {
    /** Runs the callback now if a value is present, otherwise once it becomes available. */
    public static void runWhenAvailable(OneshotSupplier oneshotSupplier, Callback callback) {
        // When a value is already present the callback runs at once on this thread; otherwise
        // onAvailable receives it.
        if (oneshotSupplier.hasValue()) {
            callback.onResult(oneshotSupplier.get());
        } else {
            oneshotSupplier.onAvailable(callback);
        }
    }
}
