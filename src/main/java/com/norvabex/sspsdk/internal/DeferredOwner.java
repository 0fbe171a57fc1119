package com.norvabex.sspsdk.internal;

/** Holds the target that DeferredCallTask refreshes; the target may change before the task runs. */
public final class DeferredOwner {
    public Target target;

    public interface Target {
        void refresh();
    }
}
