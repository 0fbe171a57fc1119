package com.dz.foundation.router;

/** A registered route: its target class and intent class, or a callback that handles it. */
public class RouteEntry {
    public Class<Object> targetClass;
    public Class<? extends RouteIntent> intentClass;
    public RouteCallback callback;

    public static RouteEntry create(Class<Object> targetClass, Class<? extends RouteIntent> intentClass) {
        RouteEntry entry = new RouteEntry();
        entry.targetClass = targetClass;
        entry.intentClass = intentClass;
        return entry;
    }

    public static RouteEntry create(RouteCallback callback) {
        RouteEntry entry = new RouteEntry();
        entry.callback = callback;
        return entry;
    }
}
