/*
 * Reports whether the app may show notifications, and treats a null context or any lookup failure
 * as disabled.
 */
package com.oblatix;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

public abstract class NotificationSwitch {

    public static boolean isNotificationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                 return NotificationManagerCompat.from(context).areNotificationsEnabled();
             } else {
                 // Below API 26 no check is made, and notifications are assumed to be enabled.
                 return true;
             }
        } catch (Exception e) {

        }
        return false;
    }

}
