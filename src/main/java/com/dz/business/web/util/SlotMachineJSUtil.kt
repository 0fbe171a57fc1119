package com.dz.business.web.util

import com.dz.business.base.web.WebMR
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager
import org.json.JSONObject

/**
 * The slot machine ("turning machine") page's bridge calls: the page opens and closes the native
 * slot machine page, asks for a draw, reports its load and shows the draw's result and toasts as
 * the native dialogs. The other calls are logged: the slot machine page (an empty shell) takes none of them.
 */
object SlotMachineJSUtil {
    private const val TAG = "SlotMachineJSUtil"

    private fun post(name: String, json: String) {
        LogUtil.logDebug(TAG, "$name $json")
    }

    fun startTurningMachine(json: String) {
        TaskManager.runOnMainThread { WebMR.get().slotMachinePage().start() }
    }

    fun closeTurningPage(json: String) = post("close", json)

    fun clickLottery(json: String) = post("clickLottery", json)

    fun loadFinish(json: String) = post("loadFinish", json)

    fun showLotteryResult(json: String) {
        post("lotteryResult", json)
        TaskManager.runOnMainThread { WebMR.get().slotMachineResultDialog().start() }
    }

    fun showToast(json: String) {
        val msg = runCatching { JSONObject(json).optString("msg") }.getOrDefault("")
        if (msg.isNotEmpty()) TaskManager.runOnMainThread { ToastManager.showToast(msg) }
    }
}
