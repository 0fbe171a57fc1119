/*
 * Turns download broadcasts into one system notification and optional listener callbacks. The
 * first matching broadcast creates the DownloadNotification. Later ones either update its progress
 * and size text or, at progress 100, switch it to a tap-to-install state. Every post uses id
 * 10001, which cancelNotification also removes, and the ProgressListener, if set, receives each
 * broadcast's progress and message.
 */
package com.oblatix.ads.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblatix.ads.banner.AdUtils2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

public class DownloadReceiver extends BroadcastReceiver {

    public interface ProgressListener {
        void onProgress(int value);

        void onMessage(String str);
    }

    public DownloadNotification notification;

    public void cancelNotification() {
        if (notification != null) {
            notification.notificationManager.cancel(10001);
        }
    }

    public ProgressListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if ("com.oblatix_s.open.DOWNLOAD_ACTION".equals(intent.getAction())) {
            // Missing extras fall back to -1 or null. Sizes of -1 make formatProgress show the
            // paused text, and a progress of -1 leaves the bar and the listener's progress
            // untouched.
            int progress = intent.getIntExtra("progress", -1);
            String message = intent.getStringExtra("text");
            String appName = intent.getStringExtra("appName");
            long downSize = intent.getLongExtra("downSize", -1);
            long totalSize = intent.getLongExtra("totalSize", -1);
            String path = intent.getStringExtra("path");

            // appName and path are taken only from this first broadcast, and values sent later are
            // ignored; this branch builds the notification without posting it.
            if (null == notification) {
                notification = new DownloadNotification(context,
                        appName, downSize, totalSize, path);
            } else if (progress == 100) {
                // 下载完成通知
                Context notificationContext = notification.context;
                // Request code 10001 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent,
                // so the tap uses the intent built for the stored path.
                Intent installIntent = AdUtils2.getInstallIntent(new File(notification.path), notification.context);
                PushAutoTrackHelper.hookIntentGetActivity(notificationContext, 10001, installIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PendingIntent pendingIntent = PendingIntent.getActivity(notificationContext, 10001, installIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, notificationContext, 10001,
                        installIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Completion fills the bar and sets auto-cancel so that a tap dismisses the
                // notification.
                notification.builder.setContentTitle(notification.appName + "下载完成")
                        .setContentText("点击安装")
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setProgress(100, 100, false)
                        .setContentIntent(pendingIntent).setAutoCancel(true);

                NotificationManager manager = notification.notificationManager;
                Notification builtNotification = notification.builder.build();
                manager.notify(10001, builtNotification);
                PushAutoTrackHelper.onNotify(manager, 10001, builtNotification);
            } else {
                if (progress != -1) {
                    notification.builder.setProgress(100, progress, false);
                }

                // 更新进度
                notification.builder.setContentText(notification.formatProgress(downSize, totalSize));
                NotificationManager manager = notification.notificationManager;
                Notification builtNotification = notification.builder.build();
                manager.notify(10001, builtNotification);
                PushAutoTrackHelper.onNotify(manager, 10001, builtNotification);
            }
            // The listener is called on every branch, including the first broadcast that only
            // created the notification.
            if (null != listener) {
                if(progress != -1){
                    listener.onProgress(progress);
                }
                if (null != message) {
                    listener.onMessage(message);
                }
            }
        }
    }

}
