/*
 * Callback adapter bound to one parent TransitiveObservableSupplier; each onResult passes the
 * parent and result to its static a, whereas TransitiveAsyncCallback calls b instead. bind hands
 * this callback to f.a.
 */
package org.chromium.base.supplier;

import org.chromium.base.Callback;

/** Forwards results to a {@link TransitiveObservableSupplier}. */
public final class TransitiveSyncCallback implements Callback {
    public final TransitiveObservableSupplier mParent;

    public TransitiveSyncCallback(TransitiveObservableSupplier parent) {
        mParent = parent;
    }

    @Override
    public Runnable bind(Object obj) {
        return org.chromium.base.f.a(this, obj);
    }

    @Override
    public final void onResult(Object result) {
        TransitiveObservableSupplier.a(mParent, result);
    }
}
