/*
 * Callback adapter that holds a single SupplierUtils.Barrier; each onResult passes that barrier
 * and the result to Barrier.a, and bind hands this callback and its argument to f.a.
 */
package org.chromium.base.supplier;

import org.chromium.base.Callback;

/** Forwards each result to a {@link SupplierUtils.Barrier}. */
public final class BarrierCallback implements Callback {
    public final SupplierUtils.Barrier mBarrier;

    public BarrierCallback(SupplierUtils.Barrier barrier) {
        mBarrier = barrier;
    }

    @Override
    public Runnable bind(Object obj) {
        return org.chromium.base.f.a(this, obj);
    }

    @Override
    public final void onResult(Object result) {
        SupplierUtils.Barrier.a(mBarrier, result);
    }
}
