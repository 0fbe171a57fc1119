package com.dz.foundation.router;

/**
 * Sees each route before it is dispatched; it continues the chain with proceed (possibly with
 * another intent) or stops it with onFailure. Higher priorities run first.
 */
public interface RouteInterceptor {
    interface InterceptorCallback {
        void proceed(RouteIntent intent);

        void onFailure(Exception exception);
    }

    void intercept(RouteIntent intent, InterceptorCallback callback);

    default int getPriority() {
        return 0;
    }
}
