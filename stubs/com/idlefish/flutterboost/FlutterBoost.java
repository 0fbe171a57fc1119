// Stand-in for FlutterBoost (com.idlefish.flutterboost, not served by any registry). No Flutter
// engine runs: a Flutter page is an empty container (containers.FlutterBoostFragment), and the
// event channel between the page and the app is kept here: the app's listeners get what the page
// side sends through sendEventToNative, and what the app sends is kept as the pages' inbox.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final List<Map.Entry<String, Map<String, Object>>> eventsToFlutter = new ArrayList<>();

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

    /** The app's send to the page side: kept, in order, as the pages' inbox. */
    public synchronized void sendEventToFlutter(String key, Map<String, Object> args) {
        eventsToFlutter.add(new java.util.AbstractMap.SimpleImmutableEntry<>(key, args));
    }

    /** The events the app sent to the page side so far. */
    public synchronized List<Map.Entry<String, Map<String, Object>>> getEventsSentToFlutter() {
        return new ArrayList<>(eventsToFlutter);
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
