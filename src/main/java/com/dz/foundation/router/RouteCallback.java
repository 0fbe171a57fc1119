package com.dz.foundation.router;

/** Handles a route itself instead of opening its target class. */
public interface RouteCallback {
    void onRoute(RouteIntent intent);
}
