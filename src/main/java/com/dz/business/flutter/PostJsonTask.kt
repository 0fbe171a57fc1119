/*
 * Forwards an API request from Flutter through NetworkBridge and returns its response. A request
 * with apiCode "1125" also sets privacy as agreed and starts splash preloading.
 */
package com.dz.business.flutter

import com.dz.business.base.splash.SplashService
import com.dz.business.flutter.network.NetworkBridge
import io.flutter.plugin.common.MethodChannel

class PostJsonTask(
    private val params: Map<String, Any>?,
    private val result: MethodChannel.Result?,
) {
  fun run() {
    val apiCode = params?.get("apiCode").toString()
    // The request returns its data directly, so success is sent only after it completes.
    val data = NetworkBridge.request(apiCode, params?.get("apiParam") as Map<*, *>?, 1)
    if (apiCode == "1125") {
      SplashService.get()?.setPrivacyAgreed(true)
      SplashService.get()?.startPreload()
    }
    result?.success(data)
  }
}
