/*
 * Records analytics events, adds shared identity and device fields to each, and stores them in a
 * local database through DbHelper sessions. Instant events are posted at once through HttpHelper
 * and fall back to storage when the server does not accept them. Activity lifecycle callbacks turn
 * foreground, background and page resume or pause into system and page events. A main-looper
 * handler fires on a timer and runs an upload pass on its own single thread, deleting each stored
 * row the server accepts. Call init first, then start, which logs startup, starts the timer,
 * registers a connectivity receiver and runs clearDirty; every write task opens its own session
 * and releases it in a finally block.
 */
package com.oblatix.ezvizlog;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LogCore implements Application.ActivityLifecycleCallbacks {
    /**
     * Set false when a top-level activity starts and true when the last one stops; written on the
     * main thread.
     */
    public boolean appIsBackground = false;
    /**
     * Number of started top-level activities: going from 0 to 1 logs app_wakeup and going from 1
     * to 0 logs app_background.
     */
    private AtomicInteger mActivePageCount = new AtomicInteger();
    /**
     * Shared by every write task, so tasks from separate calls may run at the same time and finish
     * in any order.
     */
    private Executor mExecutor;
    private CoreHandler mHandler;
    /**
     * Resume timestamps keyed by local class name, so two instances of the same activity class
     * share one entry and a later resume overwrites the earlier one.
     */
    private Map<String, Long> mPageResumedTime;
    /**
     * Random for each LogCore instance, written as "lid" into events that carry no non-empty lid.
     */
    private String mLifecycleId;
    private Context mContext;
    /**
     * Set by login and cleared by logout; insertCommonParams reads these when a task runs, not
     * when it was queued.
     */
    private String mUserId;
    private String mSessionId;
    private String mDeviceId;
    /**
     * Replaceable through setOptions; each queued task reads it when it runs, so a task queued
     * before the change uses the new options.
     */
    public LogOptions mOptions;

    private LogCore(Application application, String deviceId, LogOptions options) {
        mPageResumedTime = new HashMap<>();
        // Pool size is capped at five threads: 8 cores give 5 threads, 2 cores give 2.
        mExecutor = Executors.newFixedThreadPool(Math.min(5, Runtime.getRuntime().availableProcessors()));
        mHandler = new CoreHandler(this);
        mContext = application;
        mOptions = options;
        mDeviceId = deviceId;
        mLifecycleId = UUID.randomUUID().toString();
        // Registered here rather than in start, so lifecycle events are logged from construction
        // onward as long as logging is enabled.
        application.registerActivityLifecycleCallbacks(this);
    }

    public static LogCore init(Application application, String deviceId, LogOptions options) {
        LogCore result = new LogCore(application, deviceId, options);
        // HttpHelper receives the finished core before init returns it.
        HttpHelper.init(application, result);
        return result;
    }

    /**
     * Also changes the delay the timer uses on its next re-arm.
     */
    public void setOptions(LogOptions options) {
        mOptions = options;
    }

    public void start() {
        // A launchTime of 0, or missing options, keeps the SystemEvent's own time.
        logSystem("app_startup", mOptions == null ? 0 : mOptions.launchTime);

        // The first message is handled on the main looper without delay; it posts an upload pass
        // and re-arms the timer itself.
        mHandler.sendEmptyMessage(0);
        registerReceiver();
        // Runs clearDirty in the background; the session is released even if clearDirty throws,
        // and any failure is only logged.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        session.clearDirty();
                    } finally {
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * The ids are set before user_login is logged, so that event carries the new user and session.
     */
    public void login(String userId, String sessionId) {
        mUserId = userId;
        mSessionId = sessionId;
        logSystem("user_login");
    }

    /**
     * user_logout is queued while the ids are still set; log(BaseEvent, LogType) captures them on
     * the calling thread, so that event keeps the ids being cleared.
     */
    public void logout() {
        logSystem("user_logout");
        mUserId = null;
        mSessionId = null;
    }

    /**
     * Stores a batch in one transaction and never uploads it directly; null, non-reportable or
     * throttled events are skipped one by one, while the rest are kept.
     */
    public void log(final BaseEvent[] events) {
        if (!OblatixLog.enable || events == null)
            return;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        session.beginTransaction();
                        for (BaseEvent event : events) {
                            if (event != null && mOptions.reportable(event.getSystemName())
                                    && checkReportTime(session, event.getSystemName(), event instanceof CommonEvent ? ((CommonEvent) event).getTime() : System.currentTimeMillis())) {
                                session.insert(event.getSystemName(), insertCommonParams(event.toJson()).toString());
                                // Logs the event's id, not the database row id.
                                LogHelper.d("log > id=" + event.getId() + " | type= Multi");
                            }
                        }
                        session.commit();
                    } finally {
                        session.endTransaction();
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * Each string must be a JSON object with a systemName; getString throws when it is missing,
     * which leaves the loop, skips commit and ends the whole batch.
     */
    public void log(final String[] eventJsons, final LogType type) {
        if (!OblatixLog.enable || eventJsons == null)
            return;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        session.beginTransaction();
                        for (String json : eventJsons) {
                            LogHelper.d("log goto > json=" + json);
                            // Empty strings are skipped, while the other entries of the batch are
                            // still handled.
                            if (TextUtils.isEmpty(json))
                                continue;
                            JSONObject object = new JSONObject(json);
                            String systemName = object.getString("systemName");
                            if (!TextUtils.isEmpty(systemName)
                                    && mOptions.reportable(systemName)
                                    && checkReportTime(session, systemName, System.currentTimeMillis())) {
                                String content = insertCommonParams(object).toString();
                                // An accepted code records the report time and skips storage; any
                                // other code, such as 500 or 404, or a thrown error falls through
                                // to insert so the timer retries it.
                                if (type == LogType.INSTANT) {
                                    try {
                                        int code = HttpHelper.submit(content, systemName);
                                        // 2xx, 400 and 403 count as handled
                                        if (code / 100 == 2 || code == 400 || code == 403) {
                                            session.updateLastReportTime(systemName, System.currentTimeMillis());
                                            continue;
                                        }
                                    } catch (Throwable e) {
                                        LogHelper.w(e);
                                    }
                                }
                                long id = session.insert(systemName, content);
                                LogHelper.d("log > id=" + id + " | type= Multi");
                            }
                        }
                        session.commit();
                    } finally {
                        session.endTransaction();
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * The enable, options and reportable checks run on the caller thread before anything is
     * queued; no transaction is used because only one row is written.
     */
    public void log(final String systemName, final Map<String, String> content, final LogType type) {
        if (!OblatixLog.enable || TextUtils.isEmpty(systemName) || mOptions == null || !mOptions.reportable(systemName))
            return;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        if (checkReportTime(session, systemName, System.currentTimeMillis())) {
                            JSONObject object = new JSONObject();
                            object.put("systemName", systemName);
                            if (content != null) {
                                for (Map.Entry<String, String> entry : content.entrySet()) {
                                    // Map entries are written after systemName, so a "systemName"
                                    // key in the map replaces it in the JSON while the row is
                                    // still stored under the parameter.
                                    object.put(entry.getKey(), entry.getValue());
                                }
                            }
                            String jsonString = insertCommonParams(object).toString();
                            if (type == LogType.INSTANT) {
                                try {
                                    int code = HttpHelper.submit(jsonString, systemName);
                                    if (code / 100 == 2 || code == 400 || code == 403) {
                                        session.updateLastReportTime(systemName, System.currentTimeMillis());
                                        // Returning here still runs the finally block, so the
                                        // session is released.
                                        return;
                                    }
                                } catch (Throwable e) {
                                    LogHelper.w(e);
                                }
                            }
                            long id = session.insert(systemName, jsonString);
                            LogHelper.d("log > id=" + id + " | type=" + type.name());
                        }
                    } finally {
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * Stores the batch as one "group" row, all or nothing: a null, non-reportable or throttled
     * event returns from run before commit, so none of the batch is stored.
     */
    public void group(final BaseEvent[] events) {
        if (!OblatixLog.enable || events == null)
            return;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        session.beginTransaction();
                        List<String> jsonObjectList = new ArrayList<>();
                        for (BaseEvent event : events) {
                            if (event == null) {
                                return;
                            }
                            if (!mOptions.reportable(event.getSystemName())
                                    || !checkReportTime(session, event.getSystemName(), event instanceof CommonEvent ? ((CommonEvent) event).getTime() : System.currentTimeMillis())) {
                                return;
                            }
                            JSONObject object = insertCommonParams(event.toJson());
                            jsonObjectList.add(object.toString());
                        }
                        String content = Utils.toGroupJson(jsonObjectList);
                        // When toGroupJson gives null, nothing is inserted and nothing is
                        // committed.
                        if (content != null) {
                            // The upload pass reads "group" rows as a JSON array and submits each
                            // element on its own.
                            long id = session.insert("group", content);
                            LogHelper.d("log > id=" + id + " | type= Group");
                            session.commit();
                        }
                    } finally {
                        session.endTransaction();
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    /**
     * Same all-or-nothing rule as the event version; unlike log(String[], LogType), an empty
     * string here drops the whole group rather than being skipped.
     */
    public void group(final String[] jsonStr) {
        if (!OblatixLog.enable || jsonStr == null)
            return;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        session.beginTransaction();
                        List<String> jsonObjectList = new ArrayList<>();
                        for (String s : jsonStr) {
                            LogHelper.d("group goto > json=" + s);
                            if (TextUtils.isEmpty(s))
                                return;
                            JSONObject object = new JSONObject(s);
                            String systemName = object.getString("systemName");
                            if (TextUtils.isEmpty(systemName)
                                    || !mOptions.reportable(systemName)
                                    || !checkReportTime(session, systemName, System.currentTimeMillis())) {
                                return;
                            }
                            // insertCommonParams changes the object in place, so the same object
                            // is then serialized.
                            insertCommonParams(object);
                            jsonObjectList.add(object.toString());
                        }
                        String content = Utils.toGroupJson(jsonObjectList);
                        if (content != null) {
                            long id = session.insert("group", content);
                            LogHelper.d("log > id=" + id + " | type= Group");
                            session.commit();
                        }
                    } finally {
                        session.endTransaction();
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public String getLifecycleId() {
        return mLifecycleId;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Embedded child activities, which have a parent, are ignored so the count tracks
        // top-level activities only.
        if (activity.getParent() != null)
            return;
        // getAndIncrement returns the old value, so 0 means this is the first started activity.
        if (mActivePageCount.getAndIncrement() == 0) {
            logSystem("app_wakeup");
        }
        appIsBackground = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause are not filtered by getParent, so child activities also produce page
        // events.
        logPageAction(activity, 1);
        mPageResumedTime.put(activity.getLocalClassName(), System.currentTimeMillis());
        LogHelper.d("onActivityResumed " + activity.getLocalClassName() + ", size " + mPageResumedTime.size());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //未记录resume，直接忽略这条数据
        Long timestamp = mPageResumedTime.remove(activity.getLocalClassName());
        if (timestamp == null) {
            return;
        }

        // Clamped at zero in case the clock moved back; resumed at 1000 and paused at 4500 gives a
        // stay time of 3500 ms.
        long stayTime = System.currentTimeMillis() - timestamp;
        LogHelper.d("onActivityPaused " + activity.getLocalClassName() + ", stayTime " + stayTime + ", size " + mPageResumedTime.size());

        logPageAction(activity, 2, Math.max(stayTime, 0));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getParent() != null)
            return;
        // decrementAndGet returns the new value, so 0 means the last top-level activity has just
        // stopped.
        if (mActivePageCount.decrementAndGet() == 0) {
            appIsBackground = true;
            logSystem("app_background");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);

        mContext.registerReceiver(new CoreReceiver(), filter);
    }

    /**
     * An interval of zero or less turns throttling off; otherwise the event passes only when it is
     * strictly later than the interval: with interval 60000 and last report 100000, time 160000
     * fails and 160001 passes.
     */
    private boolean checkReportTime(DbHelper.DbSession session, String systemName, long time) {
        long interval = mOptions.getReportInterval(systemName);
        return interval <= 0 ? true : time - session.selectLastReportTime(systemName) > interval;
    }

    /**
     * System and page events always go through NORMAL, so they are stored and sent later by the
     * timer.
     */
    private void log(BaseEvent event) {
        log(event, LogType.NORMAL);
    }

    public void log(final BaseEvent event, final LogType type) {
        if (!OblatixLog.enable || event == null || mOptions == null || !mOptions.reportable(event.getSystemName()))
            return;
        // Captured on the caller thread and written after insertCommonParams, so these values
        // replace whatever the fields hold when the task runs.
        final String userId = mUserId;
        final String sessionId = mSessionId;

        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DbHelper.DbSession session = new DbHelper.DbSession(mContext, mOptions.dbNamePrefix);
                    try {
                        if (checkReportTime(session, event.getSystemName(), event instanceof CommonEvent ? ((CommonEvent) event).getTime() : System.currentTimeMillis())) {
                            JSONObject object = insertCommonParams(event.toJson());
                            object.put("uid", userId);
                            object.put("sid", sessionId);
                            String content = object.toString();

                            if (type == LogType.INSTANT) {
                                try {
                                    int code = HttpHelper.submit(content, event.getSystemName());
                                    if (code / 100 == 2 || code == 400 || code == 403) {
                                        session.updateLastReportTime(event.getSystemName(), System.currentTimeMillis());
                                        return;
                                    }
                                } catch (Throwable e) {
                                    LogHelper.w(e);
                                }
                            }

                            session.insert(event.getSystemName(), content);
                            LogHelper.d("log > id=" + event.getId() + " | type=" + type.name());
                        }
                    } finally {
                        session.release();
                    }
                } catch (Throwable e) {
                    LogHelper.w(e);
                }
            }
        });
    }

    private JSONObject insertCommonParams(String content) throws JSONException {
        return insertCommonParams(new JSONObject(content));
    }

    /**
     * uuid, lt, lid, clientType, osVer and clientVer are filled only when absent or empty, and the
     * other keys are always overwritten; mOptions must be non-null. With org.json, putting a null
     * uid or sid removes that key, so events logged while logged out have neither.
     */
    private JSONObject insertCommonParams(JSONObject object) throws JSONException {
        if (!object.has("uuid")) {
            object.put("uuid", UUID.randomUUID().toString());
        }
        if (!object.has("lt")) {
            object.put("lt", System.currentTimeMillis());
        }
        // optString treats an empty lid as missing, whereas uuid and lt are kept whenever the key
        // exists.
        if (TextUtils.isEmpty(object.optString("lid"))) {
            object.put("lid", mLifecycleId);
        }
        object.put("uid", mUserId);
        object.put("sid", mSessionId);
        object.put("imei", Utils.getImei(mContext));
        object.put("ip", mOptions.ip == null ? "" : mOptions.ip);
        object.put("ct", OblatixLog.getClientType());
        String versionName = Utils.getVersionName(mContext);
        object.put("cv", versionName);
        // A missing, zero or negative clientType is replaced.
        int clientType = object.optInt("clientType", 0);
        if (clientType <= 0) {
            object.put("clientType", OblatixLog.getClientType());
        }
        if(TextUtils.isEmpty(object.optString("osVer"))) {
            object.put("osVer", "Android " + Utils.getOsVersion());
        }
        if(!object.has("clientVer")) {
            object.put("clientVer", versionName);
        }
        // g_uuid is new on every call, so the same event enriched twice gets two different values,
        // while uuid is kept.
        object.put("g_uuid", UUID.randomUUID().toString());
        // An empty or null prefix is reported as "main".
        object.put("g_db", TextUtils.isEmpty(mOptions.dbNamePrefix) ? "main" : mOptions.dbNamePrefix);
        object.put("g_patch", mOptions.patchVersion == null ? "" : mOptions.patchVersion);
        object.put("location", mOptions.location == null ? "" : mOptions.location);
        object.put("model", mOptions.deviceModel == null ? "" : mOptions.deviceModel);
        object.put("time", Utils.getNowTime("yyyy-MM-dd HH:mm:ss"));
        return object;
    }

    private void logSystem(String systemName) {
        logSystem(systemName, 0);
    }

    private void logSystem(String systemName, long launchTime) {
        CommonEvent event = new SystemEvent(mContext, systemName, mDeviceId, mSessionId);
        // Only a positive launch time replaces the time the event got when it was created.
        if(launchTime > 0) {
            event.setTime(launchTime);
        }
        log(event);
    }

    private void logPageAction(Activity activity, int pageType) {
        if (activity == null) {
            return;
        }
        String className = activity.getLocalClassName();
        // Pages whose class name contains this text log nothing, but onActivityPaused has already
        // removed their timestamp by the time this runs.
        if(className != null && className.contains("EZReactBizActivity")) {
            return;
        }
        PageActionEvent event = new PageActionEvent(className, pageType);
        log(event);
    }

    private void logPageAction(Activity activity, int pageType, long stayTime) {
        if (activity == null) {
            return;
        }
        String className = activity.getLocalClassName();
        if(className != null && className.contains("EZReactBizActivity")) {
            return;
        }
        PageActionEvent event = new PageActionEvent(className, pageType, stayTime);
        log(event);
    }

    /**
     * Bound to the main looper; each message posts an upload pass to a single thread of its own,
     * so passes run one after another, then the timer is re-armed.
     */
    public static class CoreHandler extends Handler {
        private LogCore logCore;
        private Executor mExecutor;

        @Override
        public void handleMessage(Message msg) {
            // When logging is disabled or there are no options, no pass is posted, but the timer
            // below is still re-armed.
            if (OblatixLog.enable && logCore.mOptions != null) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Without a network the pass ends at once and the regular tick tries
                        // again.
                        if (!Utils.isNetworkAvailable(logCore.mContext))
                            return;
                        try {
                            DbHelper.DbSession session = new DbHelper.DbSession(logCore.mContext, logCore.mOptions.dbNamePrefix);
                            try {
                                List<DbHelper.EventModel> list = session.selectAll();
                                if (list.size() > 0) {
                                    Iterator<DbHelper.EventModel> iterator = list.listIterator();
                                    while (iterator.hasNext()) {
                                        DbHelper.EventModel model = iterator.next();
                                        if ("group".equals(model.systemName)) {
                                            // group
                                            JSONArray array = new JSONArray(model.content);
                                            for (int i = 0; i < array.length(); i++) {
                                                int code = HttpHelper.submit(array.getString(i), model.systemName);
                                                // A 2xx, 400 or 403 reply counts as handled. The row is
                                                // deleted once every element is handled. Any other code
                                                // stops the whole pass so later rows wait for the retry.
                                                if(!(code / 100 == 2 || code == 400 || code == 403)) {
                                                    // The retry delay is 5 × 60 × 1000 = 300000 ms;
                                                    // elements of the group that were already accepted
                                                    // are sent again on that retry, because the row
                                                    // still exists.
                                                    CoreHandler.this.removeCallbacksAndMessages(null);
                                                    CoreHandler.this.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
                                                    return;
                                                }
                                            }
                                            session.delete(model.id);
                                        } else {
                                            // normal
                                            int code = HttpHelper.submit(model.content, model.systemName);
                                            // A plain row is deleted as soon as its single submit
                                            // is accepted.
                                            if(code / 100 == 2 || code == 400 || code == 403) {
                                                session.delete(model.id);
                                            } else {
                                                CoreHandler.this.removeCallbacksAndMessages(null);
                                                CoreHandler.this.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
                                                return;
                                            }
                                        }
                                    }
                                }
                            } finally {
                                session.release();
                            }
                        } catch (Throwable e) {
                            LogHelper.w(e);
                        }
                    }
                });
            }
            // Re-arms the timer on every message, whether or not an upload was posted; without
            // options it ticks at the one-minute floor, so uploads start once options are set. A
            // failed upload later replaces this tick with the five-minute retry.
            LogOptions options = logCore.mOptions;
            sendEmptyMessageDelayed(0, options != null ? options.timerInterval : 60 * 1000);
        }

        /**
         * The handler runs on the main thread, while uploads use the separate single-thread
         * executor created here.
         */
        private CoreHandler(LogCore core) {
            super(Looper.getMainLooper());
            logCore = core;
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * An inner class, so onReceive can call the enclosing core's logSystem.
     */
    public class CoreReceiver extends BroadcastReceiver {
        private CoreReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands the broadcast to the analytics SDK's push auto-track helper before it is
            // handled here.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Every connectivity broadcast logs net_switch, whatever the new network state is.
                logSystem("net_switch");
            }
        }
    }
}
