/*
 * Queued event channel: post hands each value to postDelay with zero delay.
 */
package com.dz.foundation.event;

public class QueuedEventLiveData<T> extends EventLiveData<T> implements QueuedLiveData<T> {


        @Override
    public void post(final T value) {
        postDelay(value, 0L);
    }

}
