/*
 * Intercepts routes to bridge pages and adjusts, delays or absorbs them before navigation. A
 * scan-result route is handled entirely here: its invite code is parsed and sent to the server
 * once the user is logged in, and the route itself is never passed on. A web route whose URL
 * contains the welfare page address is relabelled "welfare". A video-list route refreshes the
 * theatre view and restarts first-frame timing. Any route with forceLogin equal to 1 while logged
 * out waits for login, and LoginRouteCallback resumes it on success; both login paths register
 * under TAG and clear TAG observers after either outcome.
 */
package com.dz.business.bridge.interceptor

import android.net.Uri
import com.dz.business.base.main.MainEvents
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.personal.intent.LoginCallback
import com.dz.business.base.theatre.TheatreViewService
import com.dz.business.base.track.FirstFrameTracker
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.business.base.welfare.WelfareService
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ThemeStyleHelper
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.RouteInterceptor
import com.therouter.getApplicationContext
import org.json.JSONObject

/**
 * des:bridge 页面的路由拦截器
 */
class BridgeRouteInterceptor : RouteInterceptor {
    companion object {
        private const val TAG = "BridgeRouteInterceptor"
    }

    override fun getPriority(): Int = 1

    /**
     * Keeps the intercepted intent and the router callback so the original navigation can continue
     * after login succeeds.
     */
    class LoginRouteCallback(
        private val intent: RouteIntent,
        private val callback: RouteInterceptor.InterceptorCallback,
    ) : LoginCallback {
        override fun onLoginSuccess() {
            // 如果是从福利页登录过来的，修改url地址为当前环境对应的地址
            if (intent is WebViewIntent && intent.pageName == "fl"){
                // The elvis fallback covers both a missing WelfareService and a null title, so the
                // URL is always set to some welfare address.
                val url = WelfareService.instance()?.getTitle() ?: "https://video.example/huodong/free/app/welfare/index.html"
                intent.url = url
            }
            // The route proceeds first, and then the observers registered under TAG are removed.
            callback.proceed(intent)
            EventLiveDataManager.removeObserversByKey(TAG)
        }

        override fun onLoginError(
            code: Int,
            msg: String,
        ) {
            // On failure proceed is not called, so the pending navigation is dropped and only the
            // observers are cleaned up.
            EventLiveDataManager.removeObserversByKey(TAG)
        }
    }

    override fun intercept(
        routeIntent: RouteIntent,
        interceptCallback: RouteInterceptor.InterceptorCallback,
    ) {
        LogUtil.logDebug(TAG, "路由拦截器被触发了，action=${routeIntent.action}，forceLogin=${routeIntent.forceLogin}")
        if (routeIntent.action == "scan_result") {
            LogUtil.logDebug(TAG, "扫码结果路由拦截器被触发了")
            try {
                // Null jsonParams becomes an empty object, which makes inviteCode an empty string;
                // malformed JSON throws and is caught and logged below.
                val jsonObject = JSONObject(routeIntent.jsonParams ?: "{}")
                val inviteCode = jsonObject.optString("inviteCode", "")
                // Percent-encodes the code for the request, for example "a b" becomes "a%20b".
                val encodeInviteCode = Uri.encode(inviteCode)
                LogUtil.logDebug(TAG, "扫码结果路由拦截器，jsonObject:${jsonObject} ,inviteCode=$encodeInviteCode")
                // Sends the request at once if the user is already logged in; otherwise it runs
                // only after a successful login.
                runAfterLogin(routeIntent){
                    BBaseNetWork.instance().fetchHomeData().setInviteCode(
                        encodeInviteCode,
                        1
                    ).onSuccess {
                        val loginCode = HttpResponseModel.getBindPhoneCode()
                        // When the server answers with the bind-phone code, a bind dialog is shown
                        // and the same request is retried from its callback; any other code posts
                        // the data straight away.
                        if (it.data?.code == loginCode){
                            PersonalModuleService.get()?.bindPhoneDialog2 {
                                // 绑定成功后重新请求
                                BBaseNetWork.instance().fetchHomeData().setInviteCode(
                                    encodeInviteCode,
                                    1
                                ).onSuccess {
                                    MainEvents.get().inviteCodeEvent.post(it.data)
                                    getApplicationContext()?.let {
                                        val activityOrContext = it
                                        ThemeStyleHelper.applyTheme(activityOrContext)
                                    }
                                }.onError {
                                    getApplicationContext()?.let {
                                        val activityOrContext = it
                                        ThemeStyleHelper.applyTheme(activityOrContext)
                                    }
                                }.request()
                            }
                            // The theme is applied as soon as the dialog is requested, without
                            // waiting for binding to finish.
                            getApplicationContext()?.let {
                                val activityOrContext = it
                                ThemeStyleHelper.applyTheme(activityOrContext)
                            }
                        }else{
                            MainEvents.get().inviteCodeEvent.post(it.data)
                            getApplicationContext()?.let {
                                val activityOrContext = it
                                ThemeStyleHelper.applyTheme(activityOrContext)
                            }
                        }
                    }.onError {
                        getApplicationContext()?.let {
                            ThemeStyleHelper.applyTheme(it)
                        }
                    }.request()
                }
            } catch (e: Exception) {
                LogUtil.logErrorWithThrowable(TAG, "解析扫码结果失败", e)
            }
            // Returning here skips both the forceLogin check and proceed, so a scan result never
            // navigates.
            return
        } else if (routeIntent.action == "web") {
            if (isWelfareIntent(routeIntent)){
                // Only the action changes; the intent still goes through the forceLogin check
                // below.
                routeIntent.action = "welfare"
            }
        }else if (routeIntent.action == "video_List_activity"){
            TheatreViewService.get()?.refreshView()
            // The tracker is reset before the attach time is stored, so timing starts from this
            // navigation.
            FirstFrameTracker.reset()
            FirstFrameTracker.setAttachTime(System.currentTimeMillis())
            LogUtil.logDebug("PlayPerformanceTrackUtil_collect", "attachTime==" + FirstFrameTracker.getAttachTime())
        }

        // 根据路由意图的forceLogin决定是否继续执行
        if (routeIntent.forceLogin == 1 && !CommInfoUtil.isLogin()) {
            // The route stays suspended until LoginRouteCallback sees a successful login.
            interceptWithLogin(routeIntent, interceptCallback)
        } else {
            // 继续执行路由
            interceptCallback.proceed(routeIntent)
        }
    }

    /**
     * 登录后执行方法
     */
    fun runAfterLogin(
        intent: RouteIntent,
        run:()->Unit,
    ){
        if (!CommInfoUtil.isLogin()){
            val loginIntent = PersonalMR.instance().login()
            // The callback is registered under TAG, the same key whose observers are cleared after
            // either outcome.
            loginIntent.setRouteCallback(TAG, object : LoginCallback {
                override fun onLoginError(code: Int, msg: String) {
                    LogUtil.logDebug(TAG, "登录失败")
                    EventLiveDataManager.removeObserversByKey(TAG)
                }

                override fun onLoginSuccess() {
                    // The deferred work runs before the TAG observers are removed.
                    run.invoke()
                    EventLiveDataManager.removeObserversByKey(TAG)
                }
            })
            loginIntent.start()
        }else{
            run.invoke()
        }
    }

    /**
     * 拦截路由意图并跳转到登录页面
     */
    fun interceptWithLogin(
        intent: RouteIntent,
        callback: RouteInterceptor.InterceptorCallback,
    ) {
        // 保存原始路由意图
        val originalIntent = intent
        // 使用PersonalMR跳转到登录页面，并设置回调
        val loginIntent = PersonalMR.instance().login()
        // Passes the untouched intent so that LoginRouteCallback can rewrite a welfare URL and
        // proceed with it.
        loginIntent.setRouteCallback(TAG, LoginRouteCallback(originalIntent, callback))
        loginIntent.start()
    }

    fun isWelfareIntent(intent: RouteIntent): Boolean{
        if (intent !is WebViewIntent) return false
        val url = WelfareService.instance()?.getTitle() ?: "https://video.example/huodong/free/app/welfare/index.html"
        val url1 = intent.url ?: return false
        // This is a substring test, so a URL with the welfare address plus appended query
        // parameters still counts as a welfare intent.
        return url1.contains(url)
    }
}
