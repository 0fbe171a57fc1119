// Stand-in helper for the Chromium base suppliers below: holds a value and tells observers of
// each change.
package org.chromium.base.supplier;

import java.util.ArrayList;
import java.util.List;
import org.chromium.base.Callback;

public class ValueObservableSupplier<T> implements ObservableSupplier<T> {
    private final List<Callback<T>> observers = new ArrayList<>();
    private T value;

    @Override
    public T get() {
        return value;
    }

    public void set(T newValue) {
        value = newValue;
        for (Callback<T> observer : new ArrayList<>(observers)) {
            observer.onResult(newValue);
        }
    }

    @Override
    public T addObserver(Callback<T> observer, int options) {
        observers.add(observer);
        if ((options & 1) != 0 && value != null) {
            observer.onResult(value);
        }
        return value;
    }
}
