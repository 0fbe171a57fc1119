/*
 * Forwards each StatusCallback event to every listener in the set, in the set's iteration order.
 */
package com.oblatix;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CompositeListener implements StatusCallback {
    /**
     * Copy-on-write: each loop walks a snapshot, so listeners added or removed during a callback
     * don't disturb it, and a listener added twice is kept once.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public CompositeListener() {
    }

    @Override
    public final void onSuccess() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            // A non-StatusCallback put in the raw set fails here with ClassCastException.
            StatusCallback listener = (StatusCallback)iterator.next();
            // An exception thrown by one listener stops delivery to the listeners after it.
            listener.onSuccess();
        }

    }

    @Override
    public final void onFailure() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            StatusCallback listener = (StatusCallback)iterator.next();
            listener.onFailure();
        }

    }
}
