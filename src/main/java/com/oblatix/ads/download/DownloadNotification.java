/*
 * Builds, but does not post, the ongoing download notification on the "download" channel, and
 * formats byte counts for its text. DownloadReceiver keeps one instance and reuses its builder,
 * manager, appName and path for every later update and post.
 */
package com.oblatix.ads.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.oblatix.StringConcat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.text.DecimalFormat;

public class DownloadNotification {

    public final Context context;

    public final NotificationCompat.Builder builder;
    public final NotificationManager notificationManager;
    public final String appName;
    public final String path;

    public DownloadNotification(Context context, String appName, long downSize, long totalSize, String path) {
        this.context = context;
        this.appName = appName;
        this.path = path;

        notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O; creating a channel again with the same
        // id does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    "download",
                    "下载",
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.setDescription("Download notifications");
            channel.setSound(null, null); // 关闭通知音
            notificationManager.createNotificationChannel(channel);
        }

        // 创建通知
        Intent intent1 = new Intent();
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent1,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The content intent wraps an empty broadcast Intent, so tapping the in-progress
        // notification sends a broadcast with no action or target. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent1,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent1,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder = new NotificationCompat.Builder(context, "download")
                .setContentTitle(StringConcat.concat("正在下载", appName))
                .setContentText("下载中...")
                .setContentText(formatProgress(downSize, totalSize))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setOnlyAlertOnce(true) // 静默更新（只提示一次）
                .setContentIntent(pendingIntent)
                .setOngoing(true);
    }


    /**
     * Returns the paused text when either size is -1, the default DownloadReceiver uses for a
     * missing extra. Otherwise bytes are divided by 1024 twice: 5,242,880 of 10,485,760 gives
     * "5.0M/10.0M". The "#.0" pattern drops the leading zero, so 524,288 bytes shows as ".5M".
     */
    public final String formatProgress(long downSize, long totalSize) {
        if (downSize == -1 || totalSize == -1) {
            return "已暂停";
        }
        DecimalFormat df = new DecimalFormat("#.0");
        return String.format("%sM/%sM",
                df.format(downSize * 1.0f / 1024 / 1024),
                df.format(totalSize * 1.0f / 1024 / 1024));
    }

}
