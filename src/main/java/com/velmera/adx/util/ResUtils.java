package com.velmera.adx.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Resources looked up by name in the host app's package.
 */
public class ResUtils {
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** Inflates the named layout; attached to root, the root is returned. */
    public static View inflate(Context context, String layoutName, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(getLayout(context, layoutName), root, attachToRoot);
    }
}
