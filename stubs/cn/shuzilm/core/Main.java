// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core, not served by any registry).
// There is no ID server here: the "device ID" is a random UUID made once per install and kept in
// the app's SharedPreferences; both queries hand it to the listener on the calling thread.
package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Main {
    public interface Listener {
        void handler(String id);
    }

    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String appKey;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        listener.handler(deviceId(context));
    }

    public static void getQueryID(Context context, String channel, String message, boolean withOaid,
                                  Listener listener) {
        listener.handler(deviceId(context));
    }

    private static synchronized String deviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cn.shuzilm.core", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("id", id).apply();
        }
        return id;
    }
}
