package com.dz.foundation.event;

/**
 * Marker of an event registry: an interface whose methods each return an {@link EventChannel};
 * EventLiveDataManager.createProxy implements it, one channel per method.
 */
public interface EventBase {
}
