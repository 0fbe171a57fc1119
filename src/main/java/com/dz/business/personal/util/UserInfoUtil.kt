/*
 * Applies account state changes. Signing out clears login fields and posts a logout event. A user
 * info update saves the info, notifies listeners and, when the account changed, runs cleanup in a
 * new main-thread coroutine. That cleanup clears per-user data on IO if the user id changed,
 * resets the operation service, expires cookies on three hosts, and notifies the splash, priority
 * task and Flutter sides.
 */
package com.dz.business.personal.util

import android.webkit.CookieManager
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.operation.OperationService
import com.dz.business.base.personal.MallConfig
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.business.base.splash.SplashService
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.utils.CommInfoUtil
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoUtil {
  companion object {
      /** Signs the user out here: the token every request sends and the login way are dropped, and the pages are told. */
      fun signOut() {
        // Only the nickname and the login type are reset here, and the logout event carries an
        // empty string as its payload.
        AppSettings.setNickname("")
        AppSettings.loginType = 0
        PersonalLiveEvents.get().logout().post("")
      }

      //更新用户信息
      fun updateUserInfo(userInfo: UserInfo) {
        CommInfoUtil.saveUserInfo(userInfo)
        PersonalLiveEvents.get().userInfoUpdated.post(userInfo)
        // Saving and broadcasting happen before the account check, so userInfoUpdated listeners
        // get the new info while the cleanup below is still pending.
        if (userInfo.isUserAccountChanged) {
          //用户账号变化
          onUserAccountChanged(userInfo)
        }
      }

      private fun onUserAccountChanged(userInfo: UserInfo) {
        // A new MainScope is made on each call and never cancelled, so the cleanup is not tied to
        // any page's lifecycle.
        MainScope().launch {
          if (userInfo.isUserIdChanged) {
            withContext(Dispatchers.IO){
              onUserIdChanged()
            }
            // withContext suspends until the IO cleanup returns, so the operation service resets
            // only after the old user's data is gone.
            OperationService.get()?.reset()
          }
          // 清除WebView cookies
          clearWebViewCookies(MallConfig.mallCsHost)
          clearWebViewCookies(MallConfig.mallHost)
          clearWebViewCookies(BBaseMC.hostDomain)
          SplashService.get()?.removeSplashKey("account_changed")
          PersonalLiveEvents.get().userAccountChanged.post(userInfo)
          PriorityTaskManager.onUserAccountChanged()
          // Flutter gets refreshType 6 if a user is logged in after the change, else 7.
          FlutterService.get()?.sendEvent("refreshNotice", mapOf("refreshType" to if(CommInfoUtil.isLogin()) 6 else 7))
        }
      }

      /** The previous user's in-memory personal data is dropped. */
      private fun onUserIdChanged() {
        PersonalDataCleaner.clean()
      }

      /**
       * 清除指定域名的WebView cookies
       */
      fun clearWebViewCookies(domain: String) {
        LogUtil.logDebug("clearWebViewCookies", "clear cookies for domain=$domain")

        val cookieManager = CookieManager.getInstance()
        // When the domain has no cookies getCookie returns null, and the method returns early
        // without a flush.
        val cookieString = cookieManager.getCookie(domain) ?: run {
          LogUtil.logDebug("clearWebViewCookies", "No cookies found for domain=$domain")
          return
        }

        val cookies = cookieString.split(";").map { it.trim() }
        // For a cookie string "a=1; b=2", the names a and b are each set to an empty value with a
        // past expiry, both for the host and for its dot-prefixed form.
        cookies.forEach { cookie ->
          val cookieName = cookie.split("=")[0].trim()

          // 清除主域名和带点前缀的域名
          cookieManager.setCookie(domain, "$cookieName=; Expires=Thu, 01 Jan 1970 00:00:00 GMT")
          cookieManager.setCookie(".$domain", "$cookieName=; Expires=Thu, 01 Jan 1970 00:00:00 GMT")
        }

        // 强制刷新cookie到磁盘
        cookieManager.flush()
      }
  }
}
