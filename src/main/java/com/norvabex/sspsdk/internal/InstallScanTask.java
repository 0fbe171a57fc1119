package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.norvabex.sspsdk.QyAdSlot;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
public final class InstallScanTask implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The DownloadManager instance.
     */
    public final DownloadManager2 manager;

    public InstallScanTask(DownloadManager2 manager2) {
        this.manager = manager2;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // compareAndSet lets only one run see the pending flag as true, so the first-scan steps
        // (retries, placeholder request, storing previous installs) happen at most once per reset
        // of scanPending.
        boolean isFirst = manager.scanPending.compareAndSet(true, false);

        if (isFirst) {
            Context ctx = AppContextHolder.context;
        }

        // Restore pending download tasks from persistent database.
        DownloadDbHelper2 dbHelper2 = manager.owner;
        // Rebuild every persisted download row as a DownloadTask and start it. Each column is read
        // by its stored name, so renaming a column here breaks the mapping. A row whose column is
        // absent makes getColumnIndex return -1 and the read throw, which ends the loop.
        ArrayList<DownloadTask> tasks = new ArrayList<>();
        DbHelper sqlHelper = DbHelper.getInstance();
        if (sqlHelper != null) {
            SQLiteDatabase sqLiteDatabase = sqlHelper.openDatabase();
            if (sqLiteDatabase != null) {
                Cursor cursor = null;
                try {
                    cursor = NBSSQLiteInstrumentation.rawQuery(sqLiteDatabase, "select * from A", null);
                    while (cursor.moveToNext()) {
                        DownloadRecord record = new DownloadRecord();
                        record.url = cursor.getString(cursor.getColumnIndex("c"));
                        record.appName = cursor.getString(cursor.getColumnIndex("b"));
                        record.filePath = cursor.getString(cursor.getColumnIndex("d"));
                        record.id = cursor.getString(cursor.getColumnIndex("a"));
                        record.iconUrl = cursor.getString(cursor.getColumnIndex("g"));
                        record.state = cursor.getInt(cursor.getColumnIndex("f"));
                        DownloadRecord built = record.withTitle(cursor.getString(cursor.getColumnIndex("e")));
                        built.downloadType = cursor.getInt(cursor.getColumnIndex("j"));
                        built.packageName = cursor.getString(cursor.getColumnIndex("h"));
                        built.retryFlag = cursor.getInt(cursor.getColumnIndex("k"));
                        built.flags = cursor.getInt(cursor.getColumnIndex("i"));
                        built.extras = cursor.getString(cursor.getColumnIndex("l"));
                        DownloadTask task = new DownloadTask(built);
                        tasks.add(task);
                        task.start();
                    }
                } catch (Exception e) {
                    SdkLogger.error("ssp_sdk", "ssp_downloader", e);
                } finally {
                    // The helper is closed whether or not the query succeeded; tasks already added
                    // before an exception are still scanned below.
                    if (cursor != null) {
                        cursor.close();
                    }
                    sqlHelper.close();
                }
            }
        }

        HashMap<String, AdRecord> map = new HashMap<>();
        for (DownloadTask task : tasks) {
            String packageName = task.packageName;
            int downloadType = task.downloadType;
            // One progress object per task, created whether or not the package turns out to be
            // installed.
            InstallProgress installProgress = new InstallProgress(7, 100.0f);
            PackageInfo packageInfo = PackageUtils.getPackageInfo(packageName);
            boolean isInstalled = packageInfo != null;
            if (isInstalled) {
                String adKey = task.getId();
                int finalInstallType = task.installEventType;
                // Install event types 0 and 5 are handled only when the stored "lcsw" value is
                // "1"; otherwise the task is skipped and its record kept. The value is read from
                // LocalStorage once and then cached in ConfigFlags while non-empty.
                if (finalInstallType == 0 || finalInstallType == 5) {
                    if (TextUtils.isEmpty(ConfigFlags.lcswValue)) {
                        ConfigFlags.lcswValue = LocalStorage.of(AppContextHolder.context).get("lcsw");
                    }
                    if (!"1".equals(ConfigFlags.lcswValue)) continue;
                }

                dbHelper2.deleteRecord(adKey);

                HashMap<String, Object> extraMap = new HashMap<>();
                extraMap.put(ReportKeys.KEY_DOWNLOAD_TYPE, downloadType);
                extraMap.put(ReportKeys.KEY_INSTALL_EVENT_TYPE, finalInstallType);
                extraMap.put(ReportKeys.KEY_AD_INSTALL_TIME, packageInfo.firstInstallTime);

                AdEventDispatcher.getInstance().reportEventWithExtra(adKey,
                        task.adId,
                        35,
                        extraMap);

                // Keyed by package name, so two tasks for the same package leave only the later
                // install time.
                map.put(packageName, new AdRecord(packageName, packageInfo.firstInstallTime + ""));
                DownloadManager2.updateDbOnInstall(manager, adKey);
                manager.startInstall(adKey, task.apkPath, installProgress);
                EnqueueAppInstall node = new EnqueueAppInstall(task.apkPath, packageName);
                node.extras = task.extras;
                MessageQueue.getInstance().schedule(node);
            } else if (isFirst && task.downloadType <= 2 && task.state == 1) {
                task.retryFlag = 1;
                manager.retryTask(task);
            }
        }

        // The first scan stores the installed-package map as the baseline; later scans report it
        // instead.
        if (isFirst) {
            InstallResultManager.getInstance().previousInstalls = map;

            // Placeholder ad request sent on the first scan.
            QyAdSlot fakeAdSlot = QyAdSlot.newQyAdSlot()
                    .videoId("11111")
                    .isMute(false)
                    .codeId("504")
                    .supportNegativeFeedback(false)
                    .build();
            HashMap requests = AdLoader.requests;
            AdRequestBuilder params = new AdRequestBuilder();
            params.size = 9;
            params.mute = false;
            params.slot = fakeAdSlot;
            params.slotInfo = ViewUtils.getSlotInfo(fakeAdSlot.getSlotKey());
            params.listener = new InstallScanAdListener();
            new AdLoader(params).load();
        } else {
            InstallResultManager.getInstance().reportInstalled(map);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
