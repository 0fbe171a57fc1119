// Stand-in for Chromium base's callback helper (org.chromium.base.f, an R8 name): binds a value
// to a Callback as a Runnable.
package org.chromium.base;

public final class f {
    private f() {
    }

    @SuppressWarnings("unchecked")
    public static Runnable a(Callback callback, Object value) {
        return () -> callback.onResult(value);
    }
}
