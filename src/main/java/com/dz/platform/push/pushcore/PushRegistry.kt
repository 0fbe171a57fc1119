/*
 * Registers push once per process. The GetuiPush channel goes first, then at most one vendor
 * channel, trying OppoPush, VivoPush, MiPush, HonorPush and HwPush in turn and stopping at the
 * first that is present and supported. Channels are looked up in ServiceRegistry, and a null
 * result is skipped. Vendor channels receive the caller's RegisterCallback before registering, but
 * GetuiPush is registered without it. Any exception stops the sequence and is only logged.
 */
package com.dz.platform.push.pushcore

import android.content.Context
import android.util.Log

import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.GetuiPush
import com.dz.platform.push.pushbase.HonorPush
import com.dz.platform.push.pushbase.HwPush
import com.dz.platform.push.pushbase.MiPush
import com.dz.platform.push.pushbase.OppoPush
import com.dz.platform.push.pushbase.RegisterCallback
import com.dz.platform.push.pushbase.VivoPush

object PushRegistry {

    /**
     * Nothing shown resets this flag, so only the first call in a process does any work.
     */
    private var registered = false // 防止重复注册

    /**
     * 统一注册入口
     */
    fun register(context: Context, registerCallback: RegisterCallback) {
        Log.d("PUSH", "push register...")
        if (registered) return
        // The flag is set before any channel is touched, so a call that threw still blocks later
        // attempts.
        registered = true
        try {
            /*
                注册推送通道，个推最先注册
             */
            val getuiPush = ServiceRegistry.get(GetuiPush::class.java)
            Log.d("PUSH", "get getuiPush is : $getuiPush")
            // There is no early return for GetuiPush, and its result does not affect the vendor
            // choice below.
            if (getuiPush != null) {
                if (getuiPush.isSupported(context)) {
                    getuiPush.register(context)
                } else {
                    Log.d("PUSH", "个推没有启用")
                }
            }

            val oppoPush = ServiceRegistry.get(OppoPush::class.java)
            Log.d("PUSH", "get oppoPush is : $oppoPush")
            if (oppoPush != null && oppoPush.isSupported(context)) {
                Log.d("PUSH", "oppoPush is support!")
                // The callback is set first, so the channel already holds it when register runs.
                oppoPush.setCallback(registerCallback)
                oppoPush.register(context)
                // OppoPush alone also needs initialize, which runs after register.
                oppoPush.initialize(context)
                return
            }

            val vivoPush = ServiceRegistry.get(VivoPush::class.java)
            Log.d("PUSH", "get vivoPush is : $vivoPush")
            if (vivoPush != null && vivoPush.isSupported(context)) {
                Log.d("PUSH", "vivoPush is support!")
                vivoPush.setCallback(registerCallback)
                vivoPush.register(context)
                return
            }

            val miPush = ServiceRegistry.get(MiPush::class.java)
            Log.d("PUSH", "get miPush is : $miPush")
            if (miPush != null && miPush.isSupported(context)) {
                Log.d("PUSH", "miPush is support!")
                miPush.setCallback(registerCallback)
                miPush.register(context)
                return
            }

            val honorPush = ServiceRegistry.get(HonorPush::class.java)
            Log.d("PUSH", "get honorPush is : $honorPush")
            if (honorPush != null && honorPush.isSupported(context)) {
                Log.d("PUSH", "honorPush is support!")
                honorPush.setCallback(registerCallback)
                honorPush.register(context)
                return
            }

            val hwPush = ServiceRegistry.get(HwPush::class.java)
            Log.d("PUSH", "get hwPush is : $hwPush")
            if (hwPush != null && hwPush.isSupported(context)) {
                Log.d("PUSH", "hwPush is support!")
                hwPush.setCallback(registerCallback)
                hwPush.register(context)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("PUSH", "出现异常: ${e.message}")
        }
    }
}
