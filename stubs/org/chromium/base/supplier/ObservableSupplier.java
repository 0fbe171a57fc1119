// Stand-in for Chromium base's ObservableSupplier (org.chromium.base.supplier): a value whose
// changes are told to observers. addObserver's options: 1 = call at once when a value is present.
package org.chromium.base.supplier;

import org.chromium.base.Callback;

public interface ObservableSupplier<T> extends Supplier<T> {
    T addObserver(Callback<T> observer, int options);

    default T addSyncObserverAndPostIfNonNull(Callback<T> observer) {
        return addObserver(observer, 1);
    }
}
