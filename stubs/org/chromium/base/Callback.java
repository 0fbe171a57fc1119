// Stand-in for Chromium base's Callback (org.chromium.base, not served by a registry in the form
// the project's org/chromium/base/supplier files use): a one-argument callback.
package org.chromium.base;

public interface Callback<T> {
    void onResult(T result);

    /** A Runnable that calls onResult with the given value. */
    default Runnable bind(T result) {
        return f.a(this, result);
    }
}
