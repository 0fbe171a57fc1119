/*
 * Reports a login outcome to Flutter as a boolean success. The failure code and message are
 * dropped, so a failed login never arrives as a channel error.
 */
package com.dz.business.flutter

import com.dz.business.base.personal.intent.LoginCallback
import io.flutter.plugin.common.MethodChannel

class LoginResultCallback(val result: MethodChannel.Result?) : LoginCallback {
  override fun onLoginSuccess() {
    result?.success(true)
  }

  override fun onLoginFailure(code: Int, msg: String) {
    result?.success(false)
  }
}
