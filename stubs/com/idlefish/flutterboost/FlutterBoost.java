// Stand-in for FlutterBoost (com.idlefish.flutterboost, not served by any registry). No Flutter
// engine runs: a Flutter page is an empty container (containers.FlutterBoostFragment), and the
// event channel between the page and the app is kept here: the app's listeners get what the page
// side sends through sendEventToNative; what the app sends has no page side to reach.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    /** The one instance. */
    public static FlutterBoost g() {
        return INSTANCE;
    }

    /** The plugin that is told when the app goes to the foreground or the background. */
    public FlutterBoostPlugin f() {
        return plugin;
    }

    /** Listens to the events that the page side sends under key; the remover unregisters it. */
    public synchronized ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        return () -> {
            synchronized (FlutterBoost.this) {
                List<EventListener> current = listeners.get(key);
                if (current != null) {
                    current.remove(listener);
                    if (current.isEmpty()) listeners.remove(key);
                }
            }
        };
    }

    /** The app's send to the page side: no Flutter page runs to get it. */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
    }

    /** The page side's send: each listener registered under key gets the event. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(key);
            if (list == null) return;
            targets = new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(key, args);
        }
    }
}
