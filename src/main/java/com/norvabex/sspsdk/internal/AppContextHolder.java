package com.norvabex.sspsdk.internal;

import android.content.Context;

/** The application context the SDK works in; both names hold the same context. */
public final class AppContextHolder {

    public static Context context;

    public static Context appContext;

    private AppContextHolder() {
    }
}
