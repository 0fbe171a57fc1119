package com.dz.foundation.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * One event of an {@link EventBase}: values posted to it reach its observers on the main thread.
 * Observers registered under a key are removed together by EventLiveDataManager.removeObserversByKey.
 */
public interface EventChannel<T> {
    void post(T value);

    void post(T value, long delayMillis);

    void postDelay(T value, long delayMillis);

    void send(T value);

    T getValue();

    void setValue(T value);

    void postValue(T value);

    void observe(LifecycleOwner owner, Observer<? super T> observer);

    void observe(LifecycleOwner owner, String key, Observer<? super T> observer);

    void observe(String key, Observer<? super T> observer);

    void observeForever(Observer<? super T> observer);

    void observeForever(String key, Observer<? super T> observer);

    /** Like observeForever, but the value the channel already holds is not handed to the new observer. */
    void observeForeverNoSticky(String key, Observer<? super T> observer);

    void removeObserver(Observer<? super T> observer);

    void removeObserversByKey(String key);
}
