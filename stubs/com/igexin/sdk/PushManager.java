// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry).
// No Getui server is reached: initialize gives this install a client id (a random UUID kept in
// the app's SharedPreferences), and the proxy activity and service classes are only recorded.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";
    private boolean initialized;
    private Class<?> pushActivity;
    private Class<?> userService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private void registerPushActivity(Context context, Class<?> activityClass) {
        pushActivity = activityClass;
    }

    private void registerUserService(Context context, Class<?> serviceClass) {
        userService = serviceClass;
    }

    public boolean preInit(Context context) {
        return context != null;
    }

    public synchronized boolean initialize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString(KEY_CLIENT_ID, null) == null) {
            prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        initialized = true;
        return true;
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        if (!initialized) {
            return null;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }
}
