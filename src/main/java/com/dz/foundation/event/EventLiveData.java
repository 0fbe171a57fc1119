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

    /** Observers that came after a send, by the observer given, so that they can be removed by it. */
    private final Map<Observer<? super T>, Observer<? super T>> laterObservers = new HashMap<>();

    /** Observers added without the current value, by the observer given, so that they can be removed by it. */
    private final Map<Observer<? super T>, Observer<? super T>> noStickyObservers = new HashMap<>();

    /** Counts the values set; a value that send set is sentVersion (not handed to observers that come later). */
    private int version;
    private int sentVersion = -1;

    /** Set off the main thread, the value is handed to the main thread (as EventChannel promises). */
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            version++;
            super.setValue(value);
        } else {
            MAIN.post(() -> setValue(value));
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

    /** Hands the value to the observers there are now; one that comes later does not get it. */
    @Override
    public void send(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
            sentVersion = version;
        } else {
            MAIN.post(() -> send(value));
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, later(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(later(observer));
    }

    /** An observer that comes after a send skips the value that send set. */
    private Observer<? super T> later(Observer<? super T> observer) {
        if (sentVersion != version) {
            return observer;
        }
        final int sent = version;
        Observer<T> wrapper = value -> {
            if (version != sent) {
                observer.onChanged(value);
            }
        };
        synchronized (this) {
            laterObservers.put(observer, wrapper);
        }
        return wrapper;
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
        Observer<T> wrapper = value -> {
            if (registered[0]) {
                observer.onChanged(value);
            }
        };
        synchronized (this) {
            noStickyObservers.put(observer, wrapper);
        }
        observeForever(key, wrapper);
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
        Observer<? super T> noSticky;
        synchronized (this) {
            noSticky = noStickyObservers.remove(observer);
            if (noSticky == null) {
                noStickyObservers.values().remove(observer);
            }
        }
        if (noSticky != null) {
            removeObserver(noSticky);
            return;
        }
        Observer<? super T> wrapper;
        synchronized (this) {
            wrapper = laterObservers.remove(observer);
            if (wrapper == null) {
                laterObservers.values().remove(observer);
            }
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    /** Whether the channel is kept by the manager when it has no observers left. */
    public boolean isRetained() {
        return false;
    }
}
