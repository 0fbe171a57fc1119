/*
 * Callback adapter bound to one parent UnwrapObservableSupplier; each onResult passes the parent
 * and the result to its static a, and bind hands this callback to f.a.
 */
package org.chromium.base.supplier;

import org.chromium.base.Callback;

/** Forwards results to an {@link UnwrapObservableSupplier}. */
public final class UnwrapCallback implements Callback {
    public final UnwrapObservableSupplier mParent;

    public UnwrapCallback(UnwrapObservableSupplier parent) {
        mParent = parent;
    }

    @Override
    public Runnable bind(Object obj) {
        return org.chromium.base.f.a(this, obj);
    }

    @Override
    public final void onResult(Object obj) {
        UnwrapObservableSupplier.a(mParent, obj);
    }
}
