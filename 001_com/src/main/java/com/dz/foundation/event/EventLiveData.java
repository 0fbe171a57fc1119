package com.dz.foundation.event;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The LiveData behind an {@link EventChannel}. Each post is delivered on the main thread in
 * order (none is merged with the next, as LiveData.postValue would); observers added under a key
 * are remembered so that they can be removed by key.
 */
public class EventLiveData<T> extends MutableLiveData<T> implements EventChannel<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, List<Observer<? super T>>> keyedObservers = new HashMap<>();

    /** Set off the main thread, the value is handed to the main thread (as EventChannel promises). */
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            MAIN.post(() -> super.setValue(value));
        }
    }

    @Override
    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            MAIN.post(() -> setValue(value));
        }
    }

    @Override
    public void post(T value, long delayMillis) {
        postDelay(value, delayMillis);
    }

    @Override
    public void postDelay(T value, long delayMillis) {
        MAIN.postDelayed(() -> setValue(value), delayMillis);
    }

    @Override
    public void send(T value) {
        post(value);
    }

    @Override
    public void observe(LifecycleOwner owner, String key, Observer<? super T> observer) {
        remember(key, observer);
        observe(owner, observer);
    }

    @Override
    public void observe(String key, Observer<? super T> observer) {
        observeForever(key, observer);
    }

    @Override
    public void observeForever(String key, Observer<? super T> observer) {
        remember(key, observer);
        observeForever(observer);
    }

    @Override
    public void observeForeverNoSticky(String key, Observer<? super T> observer) {
        final boolean[] registered = {false};
        observeForever(key, value -> {
            if (registered[0]) {
                observer.onChanged(value);
            }
        });
        registered[0] = true;
    }

    private synchronized void remember(String key, Observer<? super T> observer) {
        if (key == null) {
            return;
        }
        List<Observer<? super T>> list = keyedObservers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            keyedObservers.put(key, list);
        }
        list.add(observer);
    }

    @Override
    public void removeObserversByKey(String key) {
        List<Observer<? super T>> list;
        synchronized (this) {
            list = keyedObservers.remove(key);
        }
        if (list != null) {
            for (Observer<? super T> observer : list) {
                removeObserver(observer);
            }
        }
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        super.removeObserver(observer);
    }

    /** Whether the channel is kept by the manager when it has no observers left. */
    public boolean isRetained() {
        return false;
    }
}
