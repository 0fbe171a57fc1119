/*
 * Inspects parsed responses handed over by the network layer. URLs on the agreement filter list
 * and bodies that are not HttpResponseModel are skipped. For the rest it copies channel,
 * registration, teen-mode and plan fields into AppSettings, posts any toast to MainEvents, and
 * reacts to logout, login-expiry, missing-uid and invalid-signature codes. When no uid is stored
 * it asks SplashService to run init, and ResponseCallback re-sends the request after init succeeds
 * if the original code was 9. onError sends HTTP-status failures and other failures to different
 * trackers.
 */
package com.dz.business.bridge.interceptor

import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.main.MainEvents
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.splash.InitCallback2
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.data.InitBean
import com.dz.business.base.track.NetErrorTracker
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.ExceptionReporter
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetWorkUtil
import com.dz.foundation.network.DataRequest
import com.dz.foundation.network.requester.RequestException
import com.dz.foundation.network.requester.RequestInterceptor
import com.dz.foundation.network.requester.okhttp.RetryInterceptor
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.AppEvents

class BridgeHttpInterceptor : RequestInterceptor {
    override fun onResponse(
        dataRequest: DataRequest<*>,
        response: Any?,
        callback: RequestInterceptor.Callback
    ): Boolean {
        //过滤掉无需处理的url的网络请求
        if (AgreementUrls.filterUrls().contains(dataRequest.getDefaultUrl())) {
            // Filtered URLs return before any field is read, so they never change AppSettings.
            return false
        }

        if (response == null || response !is HttpResponseModel<*>) {
            return false
        }

        LogUtil.logDebug(TAG, " isExpire=" + response.isExpire)

        //登出
        if (response.code == HttpResponseModel.getLogoutCode()) {
            // Returning true here skips every settings update and code check below for this
            // response.
            PersonalMR.get().logoutSuccess().start()
            return true
        }

        val chid = response.chid
        if (chid != null && chid.length > 0) {
            val appSettings = AppSettings.instance
            // Compared before setChid below, since storing first would make them equal; the
            // user-info refresh runs only on a real channel change with both switches on.
            if (chid != appSettings.chid() && appSettings.splashMigrationSwitch() && appSettings.isMonitorChannelEnabled()) {
                scope.launch {
                    PersonalModuleService.get()?.updateUserInfo()
                }
            }
            // The channel is stored whether or not it changed; a null or empty chid keeps the old
            // value.
            appSettings.setChid(chid)
        }
        val mchid = response.mchid
        if (mchid != null && mchid.length > 0) {
            val appSettings = AppSettings.instance
            // The current mchid is saved as previous before being overwritten, even when the new
            // value is identical.
            appSettings.setPreviousMchid(appSettings.mchid)
            appSettings.setMchid(mchid)
        }
        // A null time leaves the stored value alone, while nowChType and planId below are
        // overwritten with empty strings when absent.
        response.regTime?.let {
            AppSettings.instance.setRegTime(it.toLong())
        }
        response.chTime?.let {
            AppSettings.instance.setChTime(it.toLong())
        }
        AppSettings.instance.setNowChType(response.nowChType.orEmpty())

        AppSettings.instance.setPlanId(response.planId.orEmpty())

        response.mode?.let { applyMode(it.toInt()) }

        LogUtil.logDebug(TAG, " responseModel.toastMsg = " + response.toastVo)
        response.toastVo?.let {
            // The toast is stamped with the current epoch millis before being posted.
            it.timeAdded = System.currentTimeMillis()
            MainEvents.get().toastVoEvent.post(it)
        }
        val isExpire = response.isExpire
        // Only isExpire equal to 1 counts; null or any other value is ignored.
        if (isExpire != null && isExpire == 1) {
            handleLoginExpired(response.expireToken, response.userInfoVo)
        }
        // For example, a success code with no stored uid starts init with the label "url:" plus
        // the request URL.
        if ((response.code == HttpResponseModel.getSuccessCode()
                    || response.code == HttpResponseModel.getNoUidCode())
            && AppSettings.instance.getUid().isNullOrEmpty()) {
            showDialog("url:" + dataRequest.getDefaultUrl(), ResponseCallback(response, dataRequest))
        }
        //签名无效时抛出异常
        if (response.code == HttpResponseModel.getSignatureInvalidCode()) {
            // All settings updates above have already been applied when this throws, and the
            // exception leaves onResponse.
            throw Exception("")
        }

        return false
    }

    private class ResponseCallback(
        private val response: Any?,
        private val request: DataRequest<*>,
    ) :
        InitCallback2 {
        override fun onInitSuccess(bean: InitBean) {
            // The cast holds because the only construction, in onResponse, passes an
            // HttpResponseModel.
            val model = response as HttpResponseModel<*>
            // The request is re-issued only when the original response code was 9; init errors are
            // ignored.
            if (model.code == 9) {
                request.request()
            }
        }

        override fun onInitError(error: RequestException) {

        }
    }

    override fun onError(exception: RequestException) {
        // Status-code failures report errorCode, defaulting to 0. Other failures go to
        // ExceptionReporter with connectivity, retry counters and foreground state, then to the
        // request-error tracker.
        if (exception.isResponseCodeException) {
            //http协议错误，有错误码
            NetErrorTracker.reportHttpStatusError(
                exception.errorCode ?: 0,
                exception.cause.toString(),
                exception.dataRequest.getDefaultUrl(),
                exception.dataRequest.params
            )
        } else {
            //网络错误
            ExceptionReporter.reportException(
                "",
                exception,
                mapOf(
                    "message" to exception.message,
                    "url" to exception.dataRequest.getDefaultUrl(),
                    "isNetConnected" to NetWorkUtil.isConnected(AppModule.getApplication()).toString(),
                    "timeoutErrorCount" to RetryInterceptor.failureCount.toString(),
                    "noNetErrorCount" to RetryInterceptor.noNetworkCount.toString(),
                    "isAppForeground" to AppUtils.isAppForeground().toString()
                ),
                0.001
            )
            // Unlike the status branch, errorCode is passed through here even when null.
            NetErrorTracker.reportRequestError(
                exception.errorCode,
                exception.cause.toString(),
                exception.dataRequest.getDefaultUrl(),
                exception.dataRequest.params
            )
        }
    }

    fun applyMode(mode: Int) {
        val appSettings = AppSettings.instance
        // Writes and broadcasts only on change: stored 0, response 1 sets 1 and sends 1, and a
        // later response with 1 sends nothing.
        if (mode != appSettings.getTeenMode()) {
            appSettings.setTeenMode(mode)
            AppEvents.get().observeCount().send(mode)
        }
    }

    fun showDialog(defaultUrl: String, callback: InitCallback2) {
        val service = SplashService.get()
        // If no SplashService is available, no init runs and the callback is never called.
        service?.requestInit("$defaultUrl", callback)
    }

    fun handleLoginExpired(expireToken: String?, userInfoVo: UserInfo?) {
        val appSettings = AppSettings.instance
        // The expiry is handled only when the stored token equals expireToken, so an expiry for an
        // older token is ignored.
        if (!appSettings.getUserToken().isNullOrEmpty() && !expireToken.isNullOrEmpty() && TextUtils.equals(appSettings.getUserToken(), expireToken)) {
            appSettings.setNickname("")
            if (userInfoVo != null) {
                PersonalModuleService.get()?.saveUserInfo(userInfoVo)
            }
            ToastManager.showTextIfActive("登录已过期请重新登录")
        }
    }

    companion object {
        private const val TAG = "HttpInterceptor"
        /**
         * Shared by all instances; SupervisorJob keeps one failed refresh from cancelling the
         * others.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
