// Stand-in for the Xiaomi (Mi) push SDK (com.xiaomi.mipush.sdk, not served by any registry): the app's receiver of
// the push service's results; a registration's result reaches onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!MiPushClient.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) return;
        String command = intent.getStringExtra("command");
        MiPushCommandMessage message = new MiPushCommandMessage(command, intent.getLongExtra("resultCode", -1L),
                intent.getStringExtra("reason"), intent.getStringExtra("regId"));
        if (MiPushClient.COMMAND_REGISTER.equals(command)) onReceiveRegisterResult(context, message);
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
