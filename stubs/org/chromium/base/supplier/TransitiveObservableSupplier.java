// Stand-in for Chromium base's TransitiveObservableSupplier (org.chromium.base.supplier): follows
// the value handed in by its sync (a) and async (b) callbacks.
package org.chromium.base.supplier;

public class TransitiveObservableSupplier<T> extends ValueObservableSupplier<T> {
    @SuppressWarnings("unchecked")
    public static void a(TransitiveObservableSupplier parent, Object value) {
        parent.set(value);
    }

    @SuppressWarnings("unchecked")
    public static void b(TransitiveObservableSupplier parent, Object value) {
        parent.set(value);
    }
}
