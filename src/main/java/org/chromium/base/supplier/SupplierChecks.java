package org.chromium.base.supplier;

/** A static class of utility checks that be performed on a {@link Supplier}. */
public final class SupplierChecks<T> {
    public static boolean hasValue(Supplier supplier) {
        // A supplier holding null counts as empty, and get() is called on every check.
        return supplier.get() != null;
    }
}
