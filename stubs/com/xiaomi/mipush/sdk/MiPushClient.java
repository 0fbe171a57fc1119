// Stand-in for the Xiaomi (Mi) push SDK (com.xiaomi.mipush.sdk, not served by any registry): registration.
// A plain push service: only a device whose manufacturer is Xiaomi has it (MIUI's push service); there a
// registration gets a reg id made on the device (from the app's package and an id kept for the process), else it
// gets a failure code (-1). The result goes, as the SDK's does, to the app's receiver of com.xiaomi.mipush.RECEIVE_MESSAGE.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String DEVICE = UUID.randomUUID().toString();

    public static void registerPush(Context context, String appId, String appKey) {
        Intent result = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("command", COMMAND_REGISTER);
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            String seed = context.getPackageName() + "/" + DEVICE;
            result.putExtra("resultCode", ErrorCode.SUCCESS).putExtra("regId",
                    UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        } else {
            result.putExtra("resultCode", -1L).putExtra("reason", "MIUI push service is not available");
        }
        context.sendBroadcast(result);
    }
}
