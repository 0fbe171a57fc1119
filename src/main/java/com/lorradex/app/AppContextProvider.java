package com.lorradex.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The application context, for views made without one.
 */
public class AppContextProvider {
    private static Context context;

    /** The current application, looked up once. */
    @SuppressLint("PrivateApi")
    public static synchronized Context getContext() {
        if (context == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                context = app;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }
}
