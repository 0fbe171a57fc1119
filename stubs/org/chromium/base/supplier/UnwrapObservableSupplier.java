// Stand-in for Chromium base's UnwrapObservableSupplier (org.chromium.base.supplier): follows the
// value handed in by its UnwrapCallback.
package org.chromium.base.supplier;

public class UnwrapObservableSupplier<T> extends ValueObservableSupplier<T> {
    @SuppressWarnings("unchecked")
    public static void a(UnwrapObservableSupplier parent, Object value) {
        parent.set(value);
    }
}
