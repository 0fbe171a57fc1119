/*
 * Decides on a background thread whether one-key login can be offered, and delivers the answer on
 * the main thread. canShowOneKeyLogin picks the threading path, then isOneKeyLoginAllowed runs
 * three checks in order and stops at the first failure: some login mode from LoginMainVM has
 * loginMode 1, the global mobile_data setting is non-zero, and the default data SIM's operator
 * code is in a fixed set. A check that throws is caught and counts as false.
 */
package com.dz.business.personal.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dz.business.personal.vm.LoginMainVM
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 一键登录显示判断工具
 * 条件1：开关在服务端为打开状态（根据loginMode判断，LoginModeBean的loginMode==1）
 * 条件2：手机流量正常打开
 * 条件3：sim是三大运营商移动/联通/电信
 */
object OneKeyLoginCheckUtil{

    // 三大运营商的MNC标识
    private val THREE_OPERATOR_CODES = setOf(
        "46000", "46002", "46004", "46007", "46008", // 移动
        "46001", "46006", "46009",                    // 联通
        "46003", "46005", "46011"                     // 电信
    )

    /**
     * 判断是否可以显示一键登录，结果在主线程回调
     * @param context 上下文
     * @param callback 回调，接收检查结果
     */
    fun canShowOneKeyLogin(context: Context, callback: (Boolean) -> Unit) {
        // 如果已经在主线程，使用协程异步执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread only a LifecycleOwner context can run the work; any other context
            // gets false at once, without any check being made.
            val lifecycleOwner = context as? LifecycleOwner
            if (lifecycleOwner != null) {
                // 使用生命周期作用域，自动处理取消
                lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // Runs on IO inside the owner's lifecycle scope, so if the owner is destroyed
                    // first the coroutine is cancelled and the callback may never fire.
                    val result = isOneKeyLoginAllowed(context)
                    withContext(Dispatchers.Main) {
                        // 在回调时再次检查Context有效性
                        val activity = context as? Activity
                        // A context that is not an Activity always gets the result; an Activity
                        // that is finishing or destroyed gets no callback at all.
                        if (activity == null || (!activity.isDestroyed && !activity.isFinishing)) {
                            callback(result)
                        }
                    }
                }
            } else {
                // 不是LifecycleOwner时直接回调false
                callback(false)
            }
        } else {
            // 已经在子线程，直接执行并回调
            val result = isOneKeyLoginAllowed(context)
            // From a worker thread the checks block that thread and only the callback is posted to
            // the main looper, with no lifecycle check.
            Handler(Looper.getMainLooper()).post {
                callback(result)
            }
        }
    }


    /**
     * 判断是否可以显示一键登录
     */
    private fun isOneKeyLoginAllowed(context: Context): Boolean {
        // 条件1：开关在服务端为打开状态
        val isServerSwitchOn = isServerSwitchOn()
        LogUtil.logDebug("OneKeyLoginCheck", "isServerSwitchOn=$isServerSwitchOn")
        if (!isServerSwitchOn) {
            return false
        }

        // 条件2：手机流量正常打开
        val isMobileDataEnabled = isMobileDataEnabled(context)
        LogUtil.logDebug("OneKeyLoginCheck", "isMobileDataEnabled=$isMobileDataEnabled")
        if (!isMobileDataEnabled) {
            return false
        }

        // 条件3：sim是三大运营商
        val isSimValid = isSimFromThreeOperators(context)
        LogUtil.logDebug("OneKeyLoginCheck", "canShowOneKeyLogin: sim=$isSimValid")
        return isSimValid
    }

    /**
     * 检查服务端开关是否打开（根据loginMode判断）
     */
    private fun isServerSwitchOn(): Boolean {
        // 任一登录方式的loginMode==1即为打开
        val isUnionLoginAllowed = LoginMainVM.getLoginModes().any { 
            it.loginMode == 1 
        }
        return isUnionLoginAllowed
    }

    /**
     * 检查手机流量是否正常打开
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun isMobileDataEnabled(context: Context): Boolean {
        return try {
            // 使用 Settings.Global 的 mobile_data 直接检查移动数据开关状态
            val mobileDataEnabled = Settings.Global.getInt(
                context.contentResolver,
                "mobile_data",
                0
            ) != 0
            LogUtil.logDebug("OneKeyLoginCheck", "isMobileDataEnabled=$mobileDataEnabled")
            mobileDataEnabled
        } catch (e: Exception) {
            LogUtil.logError("OneKeyLoginCheck", "isMobileDataEnabled error: ${e.message}")
            false
        }
    }

    /**
     * 检查SIM卡是否是三大运营商
     */
    private fun isSimFromThreeOperators(context: Context): Boolean {
        return try {
            // If the telephony service is absent the cast throws and the catch below returns
            // false.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // From Android N the manager is bound to the default data subscription, so on a
            // dual-SIM phone it is the data SIM's operator that is checked.
            val simOperator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val subscriptionManager = telephonyManager.createForSubscriptionId(
                    SubscriptionManager.getDefaultDataSubscriptionId()
                )
                subscriptionManager.simOperator
            } else {
                @Suppress("DEPRECATION")
                telephonyManager.simOperator
            }

            // simOperator is the MCC+MNC string; an empty string, as when no SIM is ready, fails,
            // and any other value must match one of the listed codes exactly.
            val isThreeOperators = simOperator.isNotEmpty() && THREE_OPERATOR_CODES.contains(simOperator)
            LogUtil.logDebug("OneKeyLoginCheck", "simOperator=$simOperator, isThreeOperators=$isThreeOperators")
            isThreeOperators
        } catch (e: Exception) {
            LogUtil.logError("OneKeyLoginCheck", "isSimFromThreeOperators error: ${e.message}")
            false
        }
    }

}
