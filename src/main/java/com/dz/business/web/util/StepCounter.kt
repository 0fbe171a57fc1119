/*
 * Reads the device step counter once and turns its cumulative count into a display count.
 * requestStepCount checks the activity-recognition permission and the sensor, then registers a
 * StepSensorListener. On the first step-counter event, that listener calls computeDisplaySteps,
 * unregisters itself and passes the result to the callback. computeDisplaySteps keeps its baseline
 * in AppSettings as a per-day base, a carried total and the last time, so each call rewrites the
 * state the next call reads. A missing permission or sensor yields -1.
 */
package com.dz.business.web.util

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.core.content.ContextCompat
import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DateUtils
import com.dz.foundation.base.utils.LogUtil

object StepCounter {

    /**
     * Runs the same permission check as requestStepCount but registers nothing, so callers can
     * find out beforehand whether a request would fail.
     */
    fun hasActivityPermission(): Boolean {
        val application : Application = AppModule.application
        return ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 请求步数，结果通过 callback 返回，失败时返回 -1
     */
    fun requestStepCount(callback: (Int) -> Unit) {

        val application : Application = AppModule.application
        val granted = ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED

        // Without the permission, the callback runs at once with -1 and no listener is registered.
        if (!granted) {
            LogUtil.logInfo("协议类型", "  权限未授予  ")
            callback.invoke(-1)
            return
        }
        LogUtil.logInfo("协议类型", "  granted  = $granted  ")
        val sensorManager =
            application.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // TYPE_STEP_COUNTER reports a total counted since boot rather than per request, which is
        // why computeDisplaySteps keeps a stored baseline.
        val stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        if (stepSensor == null) {
            LogUtil.logInfo("测试运动", "设备不支持步数传感器")
            callback.invoke(-1)
            return
        }
        // Each request gets its own listener, and that listener removes itself after one event.
        val listener = StepSensorListener(sensorManager, callback)

        // The callback fires later from onSensorChanged, not before this call returns.
        sensorManager.registerListener(listener, stepSensor, SensorManager.SENSOR_DELAY_UI)
    }

    //----------------------   计算步数  --------------------------
    /**
     * 根据累计步数计算展示步数
     *
     * @param steps   累计步数
     * @return   展示步数
     */
    fun computeDisplaySteps(steps: Int): Int {
        var steps = steps

        val currentTimeMillis = System.currentTimeMillis()
        val task_end_time = AppSettings.instance.getLastStepTime()
        val mSteps = AppSettings.instance.getUserSteps()
        val currentStepsByRule = AppSettings.instance.getUserStepsEachDay()

        // A stored getUserStepsEachDay() of -1 marks the first run. The raw count is saved,
        // getUserSteps() is reset to 0 and the raw steps are returned unchanged.
        if (currentStepsByRule == -1) {
            LogUtil.logInfo("测试运动", "用户首次存储步数: " + steps)
            AppSettings.instance.setUserStepsEachDay(steps)
            AppSettings.instance.setUserSteps(0)
            AppSettings.instance.setLastStepTime(currentTimeMillis)

            return steps
        }

        // 是否与上次记录为同一天
        val isSameDay = DateUtils.isSameDay(currentTimeMillis, task_end_time)
        LogUtil.logInfo(
            "测试运动",
            "用户首次存储步数:BBaseKV.userStepsEachDay " + currentStepsByRule + " BBaseKV.userSteps = " + mSteps
        )
        // New day: the base becomes getUserStepsEachDay() + getUserSteps(). Example: 3000 + 5000 =
        // 8000, so 9500 raw steps show 1500 and 8000 is saved via setUserSteps. Raw steps below
        // the base, as after the boot-time counter restarts, are shown as they are.
        if (!isSameDay) {
            // Crossing into a new day first resets the daily flag to 0, then rebuilds the
            // baseline.
            AppSettings.instance.setDailyStepFlag(0)
            LogUtil.logInfo("测试运动", "新的一天，重置步数基准")
            val lastDayTotal = AppSettings.instance.getUserStepsEachDay() + AppSettings.instance.getUserSteps()
            if (steps < lastDayTotal) {
                LogUtil.logInfo(
                    "测试运动",
                    "跨天步数重置: steps=$steps < lastDayTotal=$lastDayTotal"
                )
            } else {
                steps -= lastDayTotal
                LogUtil.logInfo(
                    "测试运动",
                    "当前步数大于等于前一天的基准+展示步数 → 取差值 displaySteps =$steps"
                )
            }
            // The carried total is saved even when the raw steps fell below it, so the next new
            // day adds on top of it.
            AppSettings.instance.setUserSteps(lastDayTotal)
        } else {
            //不跨天，当天步数判断
            LogUtil.logInfo("测试运动", "同一天，计算展示步数")
            // Same day: subtract getUserStepsEachDay() only when it does not exceed the raw count.
            // Example: 4200 raw with 3000 gives 1200, while 2500 raw stays 2500.
            if (steps < currentStepsByRule) {
                LogUtil.logInfo(
                    "测试运动",
                    "steps < BBaseKV.userStepsEachDay displaySteps =" + steps
                )
            } else {
                LogUtil.logInfo("测试运动", "当前步数大于等于当天的基准 → 取差值")
                steps -= currentStepsByRule
            }
        }
        // Both branches end here. The returned value becomes the stored per-day base and the
        // current time is stamped. Example: on the same day, base 3000 and raw 4200 return 1200,
        // and 1200 is stored as the next base.
        AppSettings.instance.setUserStepsEachDay(steps)
        AppSettings.instance.setLastStepTime(currentTimeMillis)
        LogUtil.logInfo("测试运动", "返回展示步数: " + steps)
        return steps
    }

    /**
     * A one-shot listener that skips null events and events from other sensor types.
     */
    class StepSensorListener(
        private val sensorManager: SensorManager,
        private val onStepChanged: (Int) -> Unit
    ) : SensorEventListener {

        override fun onSensorChanged(event: SensorEvent?) {
            if (event == null) return
            if (event.sensor?.type == Sensor.TYPE_STEP_COUNTER) {
                // values[0] carries the count as a float; toInt drops any fraction.
                val stepSinceBoot = event.values[0].toInt()
                val checkSteps = computeDisplaySteps(stepSinceBoot)

                LogUtil.logInfo("测试运动", "累计步数: $stepSinceBoot checkSteps = $checkSteps")
                // Unregistering here stops further events, so each request produces one callback.
                sensorManager.unregisterListener(this)
                onStepChanged.invoke(checkSteps)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
