package com.oblatix.ads.open.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the app's activity lifecycle events on to the Stars ads that watch their host page
 * (registered on the Application when the SDK starts). Listeners are held weakly, so an ad that is
 * gone drops out by itself.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    public static final class Holder {
        public static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();
    }

    /** The ads read the event's ordinal: 1 started, 2 resumed, 3 paused, 4 stopped, 5 destroyed. */
    public enum ActivityEvent {
        CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED
    }

    public interface ActivityEventListener {
        void onEvent(ActivityEvent event, Activity activity);
    }

    public final List<WeakReference<ActivityEventListener>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ActivityEventListener listener) {
        if (listener != null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public void removeListener(ActivityEventListener listener) {
        for (WeakReference<ActivityEventListener> ref : listeners) {
            ActivityEventListener l = ref.get();
            if (l == null || l == listener) {
                listeners.remove(ref);
            }
        }
    }

    private void dispatch(ActivityEvent event, Activity activity) {
        for (WeakReference<ActivityEventListener> ref : listeners) {
            ActivityEventListener l = ref.get();
            if (l == null) {
                listeners.remove(ref);
            } else {
                l.onEvent(event, activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatch(ActivityEvent.CREATED, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(ActivityEvent.STARTED, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(ActivityEvent.RESUMED, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(ActivityEvent.PAUSED, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(ActivityEvent.STOPPED, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(ActivityEvent.DESTROYED, activity);
    }
}
