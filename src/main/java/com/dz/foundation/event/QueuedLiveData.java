/*
 * Marker type: event methods returning it get a QueuedEventLiveData channel.
 */
package com.dz.foundation.event;

public interface QueuedLiveData<T> extends EventChannel<T> {

}
