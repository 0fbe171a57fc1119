/*
 * Static entry point for the logging library: onCreate builds a LogCore through LogCore.init and
 * starts it, and most other methods forward to that shared instance. Until onCreate has run,
 * forwarding calls log "LogCore not init" and do nothing, getters return defaults, and option
 * setters return silently. Setters for ip, location, SSL factory and timer interval write straight
 * into the live options object rather than replacing it. The enable and log switches and
 * setLogServer work without a core.
 */
package com.oblatix.ezvizlog;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * 萤石日志库对外暴露类.
 */
@SuppressWarnings("WeakerAccess")
public final class OblatixLog {
    private static LogCore core;
    public static boolean enable;

    public static boolean appIsBackground() {
        // Reports false until onCreate has created the core.
        return core != null && core.appIsBackground;
    }

    /**
     * 是否收集埋点.
     *
     * @param enable true:发送埋点 false:不发送埋点.
     */
    public static void enable(boolean enable) {
        OblatixLog.enable = enable;
    }

    public static int getClientType() {
        // Defaults to 0 before initialization, just as getContext defaults to null and
        // getLifecycleId to an empty string.
        return core == null ? 0 : core.mOptions.clientType;
    }

    public static Context getContext() {
        return core == null ? null : core.getContext();
    }

    public static String getLifecycleId() {
        return core == null ? "" : core.getLifecycleId();
    }

    /**
     * 群组统计项目.
     *
     * @param events 事件列表
     */
    public static void group(BaseEvent... events) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }
        core.group(events);
    }

    /**
     * 是否打印日志
     *
     * @param enable true 打印 false 不打印
     */
    public static void log(boolean enable) {
        // Sets the LogHelper switch directly, so it takes effect before or after onCreate.
        LogHelper.log = enable;
    }

    /**
     * Login.
     *
     * @param uid   user uid
     * @param token user token
     */
    public static void login(String uid, String token) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }
        core.login(uid, token);
    }

    /**
     * logout user.
     */
    public static void logout() {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }
        core.logout();
    }

    public static void onCreate(Application application, String appId, LogOptions options) {
        // Each call stores whatever LogCore.init returns and starts it. This must run before any
        // log, group, login or logout call has an effect.
        core = LogCore.init(application, appId, options);
        core.start();
    }

    public static LogOptions.Builder optionsBuilder() {
        if (core != null && core.mOptions != null) {
            // Seeds the builder with the current options, so a caller can change a few fields and
            // pass the result to setOptions.
            return new LogOptions.Builder(core.mOptions);
        }

        return new LogOptions.Builder();
    }

    public static void setIp(String ip) {
        // A null ip is ignored, so an earlier value cannot be cleared through this method.
        if (ip == null) {
            return;
        }
        if (core == null || core.mOptions == null) {
            return;
        }

        core.mOptions.ip = ip;
    }

    public static void setLocation(String location) {
        if (location == null) {
            return;
        }
        if (core == null || core.mOptions == null) {
            return;
        }

        core.mOptions.location = location;
    }

    /**
     * 设置日志服务器
     *
     * @param server 日志服务器.
     */
    public static void setLogServer(String server) {
        // Goes to HttpHelper directly and does not depend on onCreate having run.
        HttpHelper.setLogServer(server);
    }

    public static void setOptions(LogOptions options) {
        if (core != null) {
            // Before onCreate the options are dropped, not kept for later.
            core.setOptions(options);
        }
    }

    /**
     * the ssl socket factory.
     */
    public static void setSSLSocketFactory(SSLSocketFactory sSLSocketFactory) {
        if (sSLSocketFactory == null) {
            return;
        }
        if (core == null || core.mOptions == null) {
            return;
        }

        core.mOptions.sSLSocketFactory = sSLSocketFactory;
    }

    /**
     * 设置定时发送埋点的间隔.
     *
     * @param timerInterval timerInterval ms
     */
    public static void setTimerInterval(long timerInterval) {
        if (core != null && core.mOptions != null) {
            // The value is stored as given, in milliseconds, with no range check.
            core.mOptions.timerInterval = timerInterval;
        }
    }

    public static void log(BaseEvent event, LogType type) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }

        core.log(event, type);
    }

    /**
     * 群组统计项目.
     *
     * @param systemNames 群组字符串数组
     */
    public static void group(String... systemNames) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }
        core.group(systemNames);
    }

    public static void log(BaseEvent event) {
        // A single event resolves here rather than to the varargs overload, because Java prefers
        // fixed-arity methods, and it is logged as NORMAL.
        log(event, LogType.NORMAL);
    }

    public static void log(String systemName, LogType type) {
        // Wraps the name in a new BaseEvent, whose event time is taken at this call.
        log(new BaseEvent(systemName), type);
    }

    /**
     * 记录一次统计项目.
     *
     * @param systemName 系统名称
     */
    public static void log(String systemName) {
        log(new BaseEvent(systemName));
    }

    public static void log(BaseEvent... events) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }
        core.log(events);
    }

    public static void log(String[] systemNames) {
        // A plain String array defaults to LogType.NORMAL, matching the single-name overloads.
        log(systemNames, LogType.NORMAL);
    }

    public static void log(String[] systemNames, LogType type) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }

        core.log(systemNames, type);
    }

    /**
     * 埋点上报.
     *
     * @param systemNames 系统名称
     * @param params      参数
     */
    public static void log(String systemNames, Map<String, String> params) {
        // Uses LogType.NORMAL; the name and parameter map are passed to LogCore unchanged.
        log(systemNames, params, LogType.NORMAL);
    }

    /**
     * 埋点上报.
     *
     * @param systemNames 系统名称
     * @param params      参数
     * @param type        日志类型
     */
    public static void log(String systemNames, Map<String, String> params, LogType type) {
        if (core == null) {
            LogHelper.e("LogCore not init");
            return;
        }
        core.log(systemNames, params, type);
    }
}
