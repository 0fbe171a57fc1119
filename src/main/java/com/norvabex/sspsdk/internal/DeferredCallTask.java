/*
 * Runnable that, when run, calls refresh() on the target held by its owner, so a refresh can be
 * posted to run later.
 */
package com.norvabex.sspsdk.internal;

import androidx.annotation.NonNull;

/**
 * 延迟执行任务
 */
public final class DeferredCallTask implements Runnable {

    public final DeferredOwner owner;

    public DeferredCallTask(@NonNull DeferredOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.target.refresh();
    }

}
