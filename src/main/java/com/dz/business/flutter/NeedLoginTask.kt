/*
 * Starts the login flow inside a TaskManager task and hands the channel result to
 * LoginResultCallback, so Flutter receives true or false when login ends.
 */
package com.dz.business.flutter

import com.dz.business.base.personal.PersonalMR
import com.dz.foundation.base.manager.task.TaskManager
import io.flutter.plugin.common.MethodChannel

class NeedLoginTask(
    private val result: MethodChannel.Result?,
) {
  fun run() {
    try {
      TaskManager.instance.execute {
        val login = PersonalMR.getInstance().login()
        // The callback is attached before start so that it is already in place when the flow
        // reports its outcome.
        login.setRouteCallback("BridgeRouteInterceptor", LoginResultCallback(result))
        login.start()
      }
    } catch (e: Exception) {
      result?.error("ERROR", e.message, null)
    }
  }
}
