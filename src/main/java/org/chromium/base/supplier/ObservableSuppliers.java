/*
 * Static helpers that forward straight to an ObservableSupplier and return its result as Object:
 * one calls addSyncObserverAndPostIfNonNull, and the other three call addObserver with the fixed
 * option values 0, 1 and 3.
 */
package org.chromium.base.supplier;

import org.chromium.base.Callback;

/** Provides utility methods for interacting with {@link ObservableSupplier}s. */
public final class ObservableSuppliers<E> {
    /**
     * Both arguments pass through unchanged, so a null supplier fails here rather than being
     * checked.
     */
    public static Object addSyncObserverAndPostIfNonNull(ObservableSupplier observableSupplier, Callback callback) {
        return observableSupplier.addSyncObserverAndPostIfNonNull(callback);
    }

    public static Object addObserverWithNoOptions(ObservableSupplier observableSupplier, Callback callback) {
        return observableSupplier.addObserver(callback, 0);
    }

    public static Object addObserverWithFirstOption(ObservableSupplier observableSupplier, Callback callback) {
        return observableSupplier.addObserver(callback, 1);
    }

    public static Object addObserverWithFirstTwoOptions(ObservableSupplier observableSupplier, Callback callback) {
        return observableSupplier.addObserver(callback, 3);
    }
}
