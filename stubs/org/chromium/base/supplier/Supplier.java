// Stand-in for Chromium base's Supplier (org.chromium.base.supplier): gives a value.
package org.chromium.base.supplier;

public interface Supplier<T> {
    T get();
}
