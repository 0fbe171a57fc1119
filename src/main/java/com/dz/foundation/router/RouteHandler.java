package com.dz.foundation.router;

/** Opens a route's target class (an Activity, a dialog, a fragment...) in place of the Router. */
public interface RouteHandler {
    void handleRoute(Class<Object> targetClass, RouteIntent intent);
}
