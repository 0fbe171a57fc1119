/*
 * When the "simdw" switch is "1" and at least "simet" milliseconds have passed since the stored
 * "simlt" time, registers itself for activity lifecycle callbacks. On the next resumed activity it
 * binds SimulatorDetectService through the shared connection and unregisters, so each registration
 * leads to one bind. AppContextHolder.context must be the Application, since it is cast to it.
 */
package com.norvabex.sspsdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norvabex.sspsdk.remote.SimulatorDetectService;

/**
 * 检测是否为模拟设备
 */
public final class SimulatorDetector extends ActivityCallbackBase {

    public static SimulatorDetector instance;

    /**
     * Set only in getInstance; an instance made with the constructor alone has a null connection.
     */
    public SimulatorConnection simulatorConnection;
    public boolean checkScheduled = false;

    public static SimulatorDetector getInstance() {
        if (instance == null) {
            synchronized (SimulatorDetector.class) {
                if (instance == null) {
                    instance = new SimulatorDetector();
                    instance.simulatorConnection = new SimulatorConnection();
                }
            }
        }
        return instance;
    }
    /**
     * 开关开启且距上次检测已超过间隔时，在下一个 Activity 恢复时启动模拟器检测
     */
    public final void checkSimulator() {
        if (AppContextHolder.context == null) {
            return;
        }
        if ("1".equals(PreferenceHelper.getInstance(AppContextHolder.context).getValue("simdw"))) {
            long checkTime = 0;
            // The default interval is 2592000000 ms, i.e. 30 days. If a parse throws, values
            // parsed before it are kept; with no stored "simlt", checkTime is 0, so the elapsed
            // time always passes the interval.
            long overTime = 2592000000L;
            try {
                checkTime = Long.parseLong(PreferenceHelper.getInstance(AppContextHolder.context).context.getSharedPreferences("iad_dev", Context.MODE_PRIVATE).getString("simlt", "0"));
                overTime = Long.parseLong(PreferenceHelper.getInstance(AppContextHolder.context).context.getSharedPreferences("iad_dev", Context.MODE_PRIVATE).getString("simet", "2592000000"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (System.currentTimeMillis() - checkTime >= overTime) {
                ((Application) AppContextHolder.context)
                        .registerActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // BIND_AUTO_CREATE creates the service if it is not running; unregistering right after
        // keeps later resumes from binding again.
        Intent intent = new Intent(AppContextHolder.context, SimulatorDetectService.class);
        AppContextHolder.context.bindService(intent, simulatorConnection, Context.BIND_AUTO_CREATE);
        ((Application) AppContextHolder.context).unregisterActivityLifecycleCallbacks(this);
    }
}
