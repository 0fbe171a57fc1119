package com.dz.business.web.util

import com.dz.business.base.web.WebMR
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager
import org.json.JSONObject

/**
 * The slot machine ("turning machine") page's bridge calls: the page opens and closes the native
 * slot machine page, asks for a draw, reports its load and shows the draw's result and toasts as
 * the native dialogs. Events wait in [pending] for the slot machine page, which takes them.
 */
object SlotMachineJSUtil {
    private const val TAG = "SlotMachineJSUtil"

    /** One call from the page: its name and argument. */
    data class Event(val name: String, val json: String)

    val pending = ArrayDeque<Event>()

    private fun post(name: String, json: String) {
        LogUtil.logDebug(TAG, "$name $json")
        synchronized(pending) { pending.addLast(Event(name, json)) }
    }

    /** Takes the events the page sent so far, oldest first. */
    fun takeEvents(): List<Event> = synchronized(pending) { pending.toList().also { pending.clear() } }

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
