// Stand-in for Chromium base's OneshotSupplier (org.chromium.base.supplier): a value set once;
// callbacks given to onAvailable run when it is set.
package org.chromium.base.supplier;

import org.chromium.base.Callback;

public interface OneshotSupplier<T> extends Supplier<T> {
    default boolean hasValue() {
        return get() != null;
    }

    T onAvailable(Callback<T> callback);
}
