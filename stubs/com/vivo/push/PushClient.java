// Stand-in for the vivo push SDK (com.vivo.push, not served by any registry): the client the vivo channel calls.
// A plain push service: only a device whose manufacturer is vivo has it; there, turning push on gives this app a
// reg id made on the device (from the app's package and an id kept for the process), else a non-zero state.
package com.vivo.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import com.vivo.push.util.VivoPushException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushClient {
    private static final String DEVICE = UUID.randomUUID().toString();
    private static PushClient instance;
    private final Context context;
    private String regId;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() throws VivoPushException {
        if (!isSupport()) throw new VivoPushException("vivo push service is not available");
    }

    /** Answers on the main thread: 0 once push is on (the reg id is then set), non-zero where the system has no push. */
    public void turnOnPush(IPushActionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isSupport()) {
                String seed = context.getPackageName() + "/" + DEVICE;
                regId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            }
            if (listener != null) listener.onStateChanged(regId != null ? 0 : -1);
        });
    }

    public String getRegId() {
        return regId;
    }
}
