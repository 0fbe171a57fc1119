/*
 * Runs the first step of login. It shows a loading status and waits up to 2 seconds for the
 * login-mode request. It then sends the user to the main login page or the phone-code page, or
 * opens the one-key auth page through ShanYanLoginManager in one of two layouts. The one-key
 * listeners handle agreement clicks, checkbox changes, login clicks and the token result, and pass
 * the token to the view model; outcomes come back through onLoginStatusChanged or the shared
 * loginResult event. Mutable fields carry state between these paths, and an app-wide lifecycle
 * callback registered after routing places and hides the loading view inside the SDK's pages.
 */
package com.dz.business.personal.ui.page

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.c
import com.chuanglan.shanyan_sdk.view.CmccLoginActivity
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.data.LoginModeBean
import com.dz.business.base.personal.intent.LoginBaseIntent
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.web.WebMR
import com.dz.business.base.welfare.WelfareService
import com.dz.business.personal.R
import com.dz.business.personal.data.LoginConfig
import com.dz.business.personal.data.OperatorInfoBean
import com.dz.business.personal.data.ShanYanTokenBean
import com.dz.business.personal.databinding.PersonalLoginOnekeyBinding
import com.dz.business.personal.network.LoginConfigRequest
import com.dz.business.personal.ui.component.LoginNoLogoPanelComp
import com.dz.business.personal.ui.component.LoginPanelComp
import com.dz.business.personal.util.OneKeyLoginCheckUtil
import com.dz.business.personal.vm.LoginEntranceVM
import com.dz.business.personal.vm.LoginMainVM
import com.dz.business.personal.vm.LoginModeVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.manager.task.Task
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.router.Router
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.tabbar.DimensionUtil
import com.dz.platform.common.toast.ToastManager
import com.dz.platform.login.shanyan.ShanYanLoginManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

/**
 * 一键登录入口页面
 */
@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class LoginEntranceActivity : LoginBaseActivity<PersonalLoginOnekeyBinding, LoginEntranceVM>() {

    /**
     * Mirrors the one-key checkbox as last reported by onAction type 2. It starts false and is
     * read by the login panel's checkPolicyAgree before a WeChat login.
     */
    var policyAgreed = false
    /**
     * Becomes true only when openLoginAuth reports code 1000. From then on, initView's status
     * observer drives the loading view instead of statusComponent.
     */
    var oneKeyPrefetched = false
    /**
     * Replaced by whichever config builder ran last and created hidden. The listeners show it when
     * login is tried without agreement and hide it when the box is ticked.
     */
    var privacyTipView: View? = null
    /**
     * Created hidden and without a parent by the config builders. The lifecycle callback later
     * attaches it next to the one-key button.
     */
    var loadingView: View? = null
    /**
     * Set only by buildOneKeyPanelConfig. Each SDK page resume re-enables its WeChat button.
     */
    var loginPanel: LoginPanelComp? = null
    /**
     * Kept so the 2-second timeout and onDestroy can cancel the request.
     */
    var loginModeRequest: LoginConfigRequest? = null
    /**
     * Set in initData and cancelled first thing in startLoginFlow.
     */
    var timeoutTask: Task? = null
    /**
     * Set once routing has happened. The next onResume of this page, when the user comes back to
     * it, then finishes it.
     */
    var finishOnResume = false

    /**
     * Set when the panel's WeChat login passes the agreement check, and cleared on the next SDK
     * page resume.
     */
    var wechatLoginPending = false

    // 登录阶段：0 初始，1 一键登录中，3 登录面板发起的登录
    var loginStage = 0

    override fun autoTrack(): Boolean = false

    val logTag = this::class.java.simpleName
    /**
     * When false, the next SDK page resume skips hiding the loading view once and resets this to
     * true. It is set false after a WeChat code arrives, so the loading stays up while wechatLogin
     * runs.
     */
    var shouldHideLoadingOnResume = true

    /**
     * Passing 0 for both animations opens and closes this entry page with no transition.
     */
    override fun enterAnim(intent: Intent) {
        overridePendingTransition(0, 0)
    }

    override fun exitAnim() {
        overridePendingTransition(0, 0)
    }

    /**
     * Adds the screen name and a SourceType that is "新人大红包" only when the from page is 4;
     * trackLoginEvent applies the same rule.
     */
    override fun getTrackProperties(): JSONObject {
        return super.getTrackProperties().apply {
            put("\$screen_name", "登录页")
            put("SourceType", if (mViewModel.getFromPage() == 4) "新人大红包" else "其他")
        }
    }

    override fun initListener() {
    }

    override fun initData() {
        setActivityTitle("登录")
        // Until oneKeyPrefetched is true, initView forwards this loading status to
        // statusComponent.
        mViewModel.statusPoster.statusLoading().post()
        // Fallback path: if the mode request has not called back within 2000 ms, it is cancelled.
        // The flow then starts with whatever LoginMainVM.loginModeList already holds.
        timeoutTask = TaskManager.instance.setTimeout(2000L) {
            loginModeRequest?.cancelAndEnd()
            startLoginFlow()
        }

        val loginIntent = mViewModel.intent
        LogUtil.i(logTag, "登录方式from = mViewModel.fromPage = ${mViewModel.getFromPage()}")
        // The intent's from value is stored before the request below reads getFromPage, so the
        // request and every later route use it.
        loginIntent?.run {
            val from = getFrom()
            mViewModel.setFromPage(from)
            WelfareService.appService()?.setProgress(from)
        }

        // The request's callback also calls startLoginFlow. The timer cancels this request before
        // calling it, and startLoginFlow cancels the timer.
        loginModeRequest =
            LoginModeVM.startLoginModeRequest(mViewModel.getFromPage()) { startLoginFlow() }
    }

    /**
     * Before the one-key page is open, status goes to the normal status component. Afterwards,
     * status 3 calls setLoadingVisible with loginStage == 1, so only a login clicked on the auth
     * page shows loadingView; status 4 clears the loading.
     */
    override fun initView() {
        mViewModel.getStatusLiveData().observe(this) { statusData ->
            if (oneKeyPrefetched) {
                when (statusData.status) {
                    3 -> {
                        setLoadingVisible(loginStage == 1)
                    }

                    4 -> {
                        hideLoadingView(0)
                    }
                }
            } else {
                statusComponent.bindData(statusData)
            }
        }
    }

    fun startLoginFlow() {
        timeoutTask?.cancel()
        // The timeout or the request callback can arrive after the page is destroyed, and then
        // nothing is routed.
        if (isDestroyed) return

        // Login style 1 chooses by the first entry of the shared mode list; any other style goes
        // through skip2LoginNoLogo.
        if (AppSettings.instance.getLoginStyle() == 1) {
            if (LoginMainVM.loginModeList.isEmpty()) {
                LogUtil.i(logTag, "登录方式获取失败，添加默认手机号登录")
                // The default entry goes into the shared static list, so the panels built later
                // see it too. Example: the request failed and the list becomes [mode 2]; 2 is not
                // 1, so the main login page opens.
                LoginMainVM.loginModeList.add(LoginModeBean(2, ""))
            }
            val loginMode = LoginMainVM.loginModeList[0].loginMode
            if (loginMode != 1) {
                LogUtil.i(logTag, "跳转到主登录页面")
                PersonalMR.instance()
                    .loginMain()
                    ?.apply {
                        (this@LoginEntranceActivity.routeIntent as? LoginBaseIntent)?.let {
                            // The opener's source-extend value is forwarded only when this page's
                            // route intent is a LoginBaseIntent.
                            setSourceExtend(it.getSourceExtend())
                        }
                        start()
                    }
            } else {
                startOneKeyLogin()
            }
        } else {
            skip2LoginNoLogo()
        }

        // Both steps run on every branch above. The callbacks therefore watch only the auth pages
        // opened from now on, and this page closes when the user returns to it.
        finishOnResume = true
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * 执行一键登录（带Logo样式）
     */
    fun startOneKeyLogin() {
        // Listener for the logo layout. A failed open falls back to the main login page, and a
        // token goes to oneKeyLogin.
        val listener = object : ShanYanLoginManager.OneKeyLoginListener {
            override fun getOneKeyLoginStatus(code: Int, result: String?) {
                when (code) {
                    // The result JSON is parsed into ShanYanTokenBean; a null result or a null
                    // token is ignored.
                    1000 -> {
                        result?.let {
                            val bean =
                                GsonUtils.fromJson(it, ShanYanTokenBean::class.java)
                            bean.token?.let { token ->
                                mViewModel.oneKeyLogin(token)
                            }
                        }
                    }

                    // Handled as the user backing out: the opener's callback gets a back-key
                    // failure and this page finishes.
                    1011 -> {
                        loginStage = 0
                        // 返回结果给回调
                        mViewModel.intent?.routeCallback?.let {
                            it.onLoginFail(-1, "用户点击返回键")
                        }
                        finish()
                    }

                    else -> {
                        // Any other code clears the loading and resets loginStage through
                        // hideLoadingView, then shows a toast without finishing this page.
                        hideLoadingView(2)
                        LogUtil.e(logTag, "一键登录失败：$result")
                        ToastManager.showTextIfActive("登录失败，请使用其他登录方式")
                    }
                }
            }

            override fun onAction(type: Int, code: Int, msg: String?) {
                LogUtil.i(logTag, "一键登录，type:$type, code:$code, msg:$msg")
                when (type) {
                    // 协议点击：0 运营商协议，1 用户协议，2 隐私协议
                    1 -> {
                        // The code picks which agreement was tapped, as the comment above lists.
                        when (code) {
                            0 -> {
                                // The operator agreement link comes from the SDK's operator info
                                // JSON. A null or empty URL shows a network toast instead of a
                                // page.
                                val bean = GsonUtils.fromJson(
                                    OneKeyLoginManager.getInstance().getOperatorInfo(applicationContext),
                                    OperatorInfoBean::class.java
                                )
                                if (!bean.protocolUrl.isNullOrEmpty()) {
                                    WebMR.instance.webViewPage().apply {
                                        setUrl(bean.protocolUrl!!)
                                        setTitle(bean.protocolName)
                                        start()
                                    }
                                } else {
                                    ToastManager.showTextIfActive("网络异常，请稍后重试")
                                }
                            }

                            1 -> {
                                WebMR.instance.webViewPage().apply {
                                    setUrl(AgreementUrls.instance.getUserAgreementLink())
                                    start()
                                }
                            }

                            2 -> {
                                WebMR.instance.webViewPage().apply {
                                    setUrl(AgreementUrls.instance.getPrivacyPolicyLink())
                                    start()
                                }
                            }
                        }
                    }

                    // 协议勾选框状态变化
                    2 -> {
                        // Code 1 means ticked. Unticking does not show the tip again; only a later
                        // login click with the box unticked does.
                        policyAgreed = code == 1
                        if (policyAgreed) {
                            privacyTipView?.isVisible = false
                        }
                    }

                    // 点击登录按钮，code 为 0 表示未勾选协议
                    3 -> {
                        // With the box unticked, only the tip appears. Otherwise loginStage 1 lets
                        // initView's status 3 keep loadingView visible during the server login.
                        if (code == 0) {
                            privacyTipView?.isVisible = true
                        } else {
                            loginStage = 1
                            ShanYanLoginManager.instance.showLoading(false)
                            setLoadingVisible(true)
                        }
                    }
                }
            }

            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                // On a failed open, the main login page starts and the SDK auth page closes. This
                // page then finishes on its next resume, because startLoginFlow set
                // finishOnResume.
                if (code != 1000) {
                    LogUtil.e(logTag, "一键登录拉起失败，跳转主登录")
                    Router.getInstance().create(PersonalMR::class.java)
                        .loginMain()
                        ?.apply {
                            (this@LoginEntranceActivity.routeIntent as? LoginBaseIntent)?.let {
                                setSourceExtend(it.getSourceExtend())
                            }
                            start()
                        }
                    ShanYanLoginManager.instance.finishAuthActivity()
                } else {
                    // Switches initView's status handling to the loading-view branch.
                    oneKeyPrefetched = true
                }
            }
        }
        // Registers this listener, then opens the auth page with the layout returned by
        // buildOneKeyPanelConfig.
        ShanYanLoginManager.instance.setLoginListener(listener)
            .openLoginAuth(buildOneKeyPanelConfig(this))
    }

    /**
     * 根据可用登录方式跳转无Logo登录页面
     */
    fun skip2LoginNoLogo() {
        // Chooses the no-logo route from the one-key check and the shared mode list. Example:
        // check passes with modes [2], so one-key runs; modes [2,3] lead to the main login page; a
        // failed check with [2] leads to the phone-code page.
        OneKeyLoginCheckUtil.canShowOneKeyLogin(this) { canShowOneKeyLogin ->
            val hasWechat = LoginMainVM.loginModeList.any { 
                it.loginMode == 3
            }
            // True whenever one-key can show and no mode 3 entry exists, even if other modes are
            // listed; it and hasWechat are never both true.
            val hasOnlyOneKey = canShowOneKeyLogin && 
                LoginMainVM.loginModeList.none { 
                    it.loginMode == 3
                }
            
            LogUtil.d(logTag, "skip2LoginNoLogo: hasWechat=$hasWechat, canShowOneKey=$canShowOneKeyLogin, isOnlyShowOneKey=$hasOnlyOneKey")

            when {
                // 只有一键登录功能，直接执行一键登录
                hasOnlyOneKey -> skip2LoginNoLogoByOneKey()
                // 包含微信登录，跳转到主登录页面
                hasWechat -> navigateToMainLogin()
                // 其他情况，跳转到验证码登录页面
                else -> navigateToPhoneCodeLogin()
            }
        }
    }

    /**
     * 执行一键登录（展示不带Logo样式）
     */
    fun skip2LoginNoLogoByOneKey() {
        // Same protocol, checkbox and click handling as startOneKeyLogin, plus a click event. A
        // failed open goes to the phone-code page, and the token goes to oneKeyLoginNoLogo with
        // the from page.
        val listener = object : ShanYanLoginManager.OneKeyLoginListener {
            override fun onAction(type: Int, code: Int, msg: String?) {
                LogUtil.i(logTag, "一键登录，type:$type, code:$code, msg:$msg")
                when (type) {
                    // 协议点击：0 运营商协议，1 用户协议，2 隐私协议
                    1 -> {
                        when (code) {
                            0 -> {
                                val bean = GsonUtils.fromJson(
                                    OneKeyLoginManager.getInstance().getOperatorInfo(applicationContext),
                                    OperatorInfoBean::class.java
                                )
                                if (!bean.protocolUrl.isNullOrEmpty()) {
                                    WebMR.instance.webViewPage().apply {
                                        setUrl(bean.protocolUrl!!)
                                        setTitle(bean.protocolName)
                                        start()
                                    }
                                } else {
                                    ToastManager.showTextIfActive("网络异常，请稍后重试")
                                }
                            }

                            1 -> {
                                WebMR.instance.webViewPage().apply {
                                    setUrl(AgreementUrls.instance.getUserAgreementLink())
                                    start()
                                }
                            }

                            2 -> {
                                WebMR.instance.webViewPage().apply {
                                    setUrl(AgreementUrls.instance.getPrivacyPolicyLink())
                                    start()
                                }
                            }
                        }
                    }

                    // 协议勾选框状态变化
                    2 -> {
                        policyAgreed = code == 1
                        if (policyAgreed) {
                            privacyTipView?.isVisible = false
                        }
                    }

                    // 点击登录按钮，code 为 0 表示未勾选协议
                    3 -> {
                        if (code == 0) {
                            privacyTipView?.isVisible = true
                        } else {
                            // Tracked only after the agreement check passes, so clicks with the
                            // box unticked are not counted.
                            trackLoginEvent("一键登录")
                            loginStage = 1
                            ShanYanLoginManager.instance.showLoading(false)
                            setLoadingVisible(true)
                        }
                    }
                }
            }

            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                // Code 1000 marks the page as open. On failure the auth page closes and the
                // phone-code page starts, and this page finishes on return through finishOnResume.
                if (code == 1000) {
                    oneKeyPrefetched = true
                } else {
                    LogUtil.e(logTag, "一键登录拉起失败，跳转验证码登录，code：$code, result=$result")
                    ShanYanLoginManager.instance.finishAuthActivity()
                    navigateToPhoneCodeLogin()
                }
            }

            override fun getOneKeyLoginStatus(code: Int, result: String?) {
                when (code) {
                    1000 -> {
                        result?.let {
                            val bean =
                                GsonUtils.fromJson(it, ShanYanTokenBean::class.java)
                            // The completion lambda is empty. This page sees the outcome only
                            // through onLoginStatusChanged and the loginResult event.
                            bean.token?.let { token ->
                                mViewModel.oneKeyLoginNoLogo(
                                    token,
                                    mViewModel.getFromPage()
                                ) { }
                            }
                        }
                    }

                    // Handled like the logo flow: a back-key failure is reported and this page
                    // finishes.
                    1011 -> {
                        loginStage = 0
                        // 返回结果给回调
                        mViewModel.intent?.routeCallback?.let {
                            it.onLoginFail(-1, "用户点击返回键")
                        }
                        finish()
                    }

                    else -> {
                        // Clears the loading and loginStage, logs the result, and asks the user to
                        // pick another mode.
                        hideLoadingView(2)
                        LogUtil.e(logTag, "一键登录失败：$result")
                        ToastManager.showTextIfActive("登录失败，请使用其他登录方式")
                    }
                }
            }
        }
        ShanYanLoginManager.instance.setLoginListener(listener)
            .openLoginAuth(buildNoLogoOneKeyConfig(this))
    }

    /**
     * Sends a login-click event with the button name and the same from-page-4 source rule as
     * getTrackProperties.
     */
    fun trackLoginEvent(buttonName: String) {
        DzTrackEvents.get()
            .loginClick()
            .buttonName(buttonName)
            .sourceType(if (mViewModel.getFromPage() == 4) "新人大红包" else "其他")
            .track()
    }

    /**
     * True shows this page's loadingView. False leaves loadingView as it is and calls
     * showLoading(true) on the manager, which is the path the panel's onLoginStart uses.
     */
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingView?.visibility = View.VISIBLE
        } else {
            ShanYanLoginManager.instance.showLoading(true)
        }
    }

    /**
     * 构建不带Logo的一键登录UI配置
     */
    fun buildNoLogoOneKeyConfig(context: Context): c {
        // Holds isDarkTheme(), and so is true in the dark theme; it also picks the divider
        // thickness below.
        val currentStatusBarLight = ThemeHelper.isDarkTheme()
        // getThemeResId returns a pair whose first element is the resource id used for the current
        // theme.
        val bgRes = ThemeColors.getThemeResId(R.drawable.personal_login_no_logo_view_by_one_key_bg).first
        // A 24 dp square back icon, offset 16 dp from the left and 54 dp from the top, converted
        // to pixels by dip2px.
        val backView = ImageView(context).apply {
            val backParams = RelativeLayout.LayoutParams(DensityUtil.dp2px(24), DensityUtil.dp2px(24))
            val backIconRes =
                ThemeColors.getThemeResId(R.drawable.personal_login_arrow_back).first
            setBackgroundResource(backIconRes)
            backParams.setMargins(
                DimensionUtil.dip2px(this@LoginEntranceActivity, 16.0),
                DimensionUtil.dip2px(this@LoginEntranceActivity, 54.0),
                0,
                0
            )
            layoutParams = backParams
        }

        val titleView = TextView(context).apply {
            text = "登录"
            val titleColorRes =
                ThemeColors.getThemeResId(R.color.common_black_login_no_logo).first
            setTextColor(ContextCompat.getColor(context, titleColorRes))
            setTextSize(Dimension.SP, 22f)
            paint.isFakeBoldText = true
            val titleParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            titleParams.setMargins(
                DimensionUtil.dip2px(this@LoginEntranceActivity, 32.0),
                DimensionUtil.dip2px(this@LoginEntranceActivity, 142.0),
                0,
                0
            )
            layoutParams = titleParams
        }

        val subtitleView = TextView(context).apply {
            // The text from getUserId has LoginMainVM.USER_TEXT_FORMAT replaced by the rate inside
            // a red font tag, and Html.fromHtml renders it. With no app service the subtitle is
            // empty.
            val tipText = WelfareService.appService()?.getUserId()
            val currentRate = WelfareService.appService()?.getRate()
            val text = tipText?.replace(
                LoginMainVM.USER_TEXT_FORMAT,
                "<font color='#FF0000'>${currentRate}</font>"
            ) ?: ""
            this.text = Html.fromHtml(text)
            val subtitleColorRes = ThemeColors.getThemeResId(R.color.common_black_login_no_logo).first
            setTextColor(
                ContextCompat.getColor(
                    context,
                    subtitleColorRes
                )
            )
            setTextSize(Dimension.SP, 22f)
            paint.isFakeBoldText = true
            val subtitleParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            subtitleParams.setMargins(
                DimensionUtil.dip2px(this@LoginEntranceActivity, 32.0),
                DimensionUtil.dip2px(this@LoginEntranceActivity, 180.0),
                0,
                0
            )
            layoutParams = subtitleParams
        }

        // 分割线：无 Logo 首屏顶部区域（标题下方）的分隔线
        val topDivider = View(context).apply {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    ThemeColors.getThemeResId(R.color.personal_no_logo_login_border).first
                )
            )
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                if (currentStatusBarLight) DensityUtil.dp2px(1) else DensityUtil.dp2pxF(0.5F).toInt()
            )
            params.setMargins(
                DimensionUtil.dip2px(this@LoginEntranceActivity, 32.0),
                DimensionUtil.dip2px(this@LoginEntranceActivity, 227.0),
                DimensionUtil.dip2px(this@LoginEntranceActivity, 32.0),
                0
            )
            layoutParams = params
        }

        // Replaces the shared field, so both listeners toggle this instance. It is placed 442 dp
        // from the top and starts hidden.
        privacyTipView =
            LayoutInflater.from(context).inflate(R.layout.personal_login_onekey_privacy_tip, null, false).apply {
                val tipParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                tipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                tipParams.setMargins(
                    DimensionUtil.dip2px(this@LoginEntranceActivity, 28.0),
                    DimensionUtil.dip2px(this@LoginEntranceActivity, 442.0),
                    0,
                    0
                )
                layoutParams = tipParams
                visibility = View.GONE
            }

        // This panel lists only mode 2 entries and opens the phone-code page.
        val panel = createNoLogoPanel(context)

        val loadingContainer = LayoutInflater.from(context).inflate(R.layout.personal_login_loading, null, false).apply {
            val loadingParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // 居中显示
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams = loadingParams
        }

        // Left without a parent here; the lifecycle callback attaches it near the one-key button
        // once an auth activity starts.
        loadingView = LayoutInflater.from(context).inflate(R.layout.personal_login_btn_loading, null, false).apply {
            visibility = View.GONE
        }

        // Captured for the back view's click lambda, which hands this activity to
        // onBackButtonClick.
        val activity = this
        return c.b()
            .Z1(false)
            .a2(currentStatusBarLight)
            .U2(true)
            .T1(ContextCompat.getDrawable(context, bgRes))
            .O1(backView, false, false) { ctx, v -> onBackButtonClick(activity, ctx, v) }
            .U1(true)
            .m2(true)
            .O1(
                titleView,
                false,
                false,
                null
            )
            .O1(
                subtitleView,
                false,
                false,
                null
            )
            .O1(
                topDivider,
                false,
                false,
                null
            )
            .P2(false)
            .R2(255)
            .T2(12)
            .Q2(36)
            .S2(
                ContextCompat.getColor(
                    context,
                    ThemeColors.getThemeResId(R.color.personal_no_logo_login_by_one_key_text_slogan).first
                )
            )
            .z2(275)
            .y2(36)
            .C2(18)
            .A2(true)
            .B2(
                ContextCompat.getColor(
                    context,
                    ThemeColors.getThemeResId(R.color.personal_no_logo_login_by_one_key_text_phone_number).first
                )
            )
            .j2(15)
            .f2(327)
            .e2(27)
            .g2("本机号码一键登录")
            .h2(false)
            .c2(45)
            .k2(320)
            .i2(-1)
            .d2(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.personal_no_logo_login_onekey_btn_bkg
                )
            )
            .Y1(ContextCompat.getDrawable(context, R.drawable.personal_login_ic_cb_checked))
            .V2(
                ContextCompat.getDrawable(
                    context,
                    ThemeColors.getThemeResId(R.drawable.personal_login_ic_cb_uncheck).first
                )
            )
            .W1(true)
            .X1(16, 16)
            .W2(50, 35)
            .V1(50, 50, 0, 50)
            .K2(LoginConfig.instance.getPrivacyDefaultChecked() == 1)
            .I2(390)
            .O2(330)
            .H2(1)
            .N2(12)
            .G2(true)
            .M2(1f, 1f)
            .Q1(
                ContextCompat.getColor(context, R.color.personal_color_no_logo_login_agree_protocol),
                ContextCompat.getColor(context, R.color.common_FF7B8288)
            )
            .F2(true)
            .R1(
                    "用户协议",
                    AgreementUrls.instance.getUserAgreementLink()
            )
            .S1(
                "隐私协议",
                    AgreementUrls.instance.getPrivacyPolicyLink()
            )
            .L2(
                "我已阅读并同意",
                "和",
                "、",
                "",
                ""
            )
            .J2(false)
            .D2(true)
            .E2(false)
            .O1(privacyTipView, false, false, null)
            .O1(panel, false, false, null)
            .P1()
    }

    /**
     * 构建一键登录UI配置
     */
    fun buildOneKeyPanelConfig(context: Context): c {
        // 根据屏幕高度计算纵向偏移量
        val screenHeight = ScreenUtil.instance.getScreenHeight()
        // Vertical offset in dp, scaled by screen height. Example: 2400 px at density 3 is 800 dp;
        // 800 × 117.5 × 0.519 / 812 ≈ 60.08.
        val scaleRatio = screenHeight / context.resources.displayMetrics.density * 117.5 * 0.519 / 812
        // With the 60.08 example, the app-name title sits about 146.08 dp from the top.
        val topMargin = 86 + scaleRatio

        val titleView = TextView(context).apply {
            text = CommInfoUtil.instance.getAppName()
            val titleColorRes = R.color.common_FF161718
            setTextColor(ContextCompat.getColor(context, titleColorRes))
            setTextSize(Dimension.SP, 16f)
            paint.isFakeBoldText = true
            val titleParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The title is centred horizontally, with only a top margin.
            titleParams.setMargins(0, DimensionUtil.dip2px(this@LoginEntranceActivity, topMargin), 0, 0)
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams = titleParams
        }
        privacyTipView =
            LayoutInflater.from(context).inflate(R.layout.personal_login_onekey_privacy_tip, null, false).apply {
                val tipParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                tipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                // The tip follows the same offset: 404 + 60.08 gives about 464 dp in the example.
                tipParams.setMargins(
                    DimensionUtil.dip2px(this@LoginEntranceActivity, 28.0),
                    DimensionUtil.dip2px(this@LoginEntranceActivity, 404 + scaleRatio),
                    0,
                    0
                )
                layoutParams = tipParams
                visibility = View.GONE
            }
        // The mode panel sits 60 dp above the bottom, converted through dip2pxF.
        loginPanel = createLoginPanel(context, DimensionUtil.dip2pxF(this, 60f).toInt())

        val loadingContainer = LayoutInflater.from(context).inflate(R.layout.personal_login_loading, null, false).apply {
            val loadingParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // 居中显示
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            layoutParams = loadingParams
        }

        // Created hidden and parentless, then attached later by the lifecycle callback, as in the
        // no-logo layout.
        loadingView = LayoutInflater.from(context).inflate(R.layout.personal_login_btn_loading, null, false).apply {
            visibility = View.GONE
        }
        // The offset is added to several values in this chain. With 60.08: (203 + 60.08).toInt()
        // is 263, 241 gives 301, 296 gives 356 and 366 gives 426. Only this layout passes
        // loadingContainer, to b2.
        return c.b()
            .b2(loadingContainer)
            .U2(true)
            .T1(ContextCompat.getDrawable(context, R.drawable.personal_login_onekey_auth_bg))
            .t2(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.personal_login_arrow_back
                )
            )
            .s2(24)
            .q2(24)
            .r2(8)
            .u2("")
            .x2(17)
            .v2(true)
            .w2(ContextCompat.getColor(context, R.color.common_FF222222_FF222222))
            .o2(scaleRatio.toInt())
            .p2(70)
            .l2(70)
            .n2(ContextCompat.getDrawable(context, R.drawable.personal_logo_login))
            .O1(
                titleView,
                false,
                false,
                null
            )
            .z2((203 + scaleRatio).toInt())
            .C2(28)
            .A2(true)
            .B2(ContextCompat.getColor(context, R.color.common_FF161718))
            .P2(false)
            .R2((241 + scaleRatio).toInt())
            .T2(12)
            .S2(ContextCompat.getColor(context, R.color.common_FFB6BABE))
            .j2(17)
            .g2("本机号码一键登录")
            .h2(true)
            .f2((296 + scaleRatio).toInt())
            .c2(50)
            .k2(311)
            .i2(-1)
            .d2(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.personal_login_onekey_login_btn_bkg
                )
            )
            .Y1(ContextCompat.getDrawable(context, R.drawable.personal_login_ic_cb_checked))
            .V2(ContextCompat.getDrawable(context, R.drawable.personal_login_ic_cb_uncheck))
            .W1(true)
            .X1(16, 16)
            .W2(0, 6)
            .V1(0, 10, 0, 0)
            .K2(LoginConfig.instance.getPrivacyDefaultChecked() == 1)
            .I2((366 + scaleRatio).toInt())
            .H2(51)
            .N2(12)
            .G2(true)
            .M2(1f, 1f)
            .Q1(
                ContextCompat.getColor(context, R.color.common_FFB6BABE),
                ContextCompat.getColor(context, R.color.common_FF7B8288)
            )
            .F2(true)
            .R1(
                    "用户协议",
                    AgreementUrls.instance.getUserAgreementLink()
            )
            .S1(
                "隐私协议",
                    AgreementUrls.instance.getPrivacyPolicyLink()
            )
            .L2(
                "我已阅读并同意",
                "和",
                "、",
                "",
                ""
            )
            .J2(false)
            .D2(true)
            .E2(false)
            .O1(privacyTipView, false, false, null)
            .O1(loginPanel, false, false, null)
            .P1()
    }

    /**
     * Builds the bottom panel of non-one-key modes for the logo layout and wires its actions to
     * this page's agreement flag, loading state and view model.
     */
    fun createLoginPanel(
        context: Context,
        bottomMargin: Int
    ): LoginPanelComp {
        val thisActivity = this
        return LoginPanelComp(context).apply {
            setMActionListener(object : LoginPanelComp.PanelActionListener {
                // Returns the checkbox state reported by the SDK. A refusal shows the tip; an
                // acceptance marks a WeChat login as pending.
                override fun checkPolicyAgree(): Boolean {
                    if (!thisActivity.policyAgreed) {
                        privacyTipView?.isVisible = true
                    } else {
                        wechatLoginPending = true
                    }
                    return thisActivity.policyAgreed
                }

                override fun onWechatLoginResult(isSuccess: Boolean, code: String, msg: String) {
                    // The WeChat button is re-enabled on either outcome. A failure clears the
                    // loading and shows msg; a success keeps the loading through the next resume
                    // and sends the code to wechatLogin.
                    wechatClickEnable(true)
                    if (!isSuccess) {
                        LogUtil.e(logTag, "微信登录失败")
                        thisActivity.hideLoadingView(2)
                        ToastManager.showTextIfActive(msg)
                    } else {
                        LogUtil.i(logTag, "微信登录成功")
                        shouldHideLoadingOnResume = false
                        thisActivity.mViewModel.wechatLogin(code)
                    }
                }

                override fun onLoginStart() {
                    // Stage 3 marks a login started from the panel, so initView's status 3 passes
                    // false to setLoadingVisible.
                    loginStage = 3
                    setLoadingVisible(false)
                }

                override fun onPhoneLoginClick() {
                }

                override fun getRouteIntent(): RouteIntent? {
                    return thisActivity.routeIntent
                }
            })
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, bottomMargin)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // Mode 1 entries are dropped; startLoginFlow treats mode 1 as one-key login, which the
            // auth page itself offers.
            val modeList = LoginMainVM.loginModeList.filter { it.loginMode != 1 }
            bindData(modeList)
        }
    }

    /**
     * Nullable so onDestroy can drop it after unregistering. It is registered only in
     * startLoginFlow.
     */
    var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                // Only the two SDK auth activity classes are handled; every other activity in the
                // app passes through untouched.
                if (activity is ShanYanOneKeyActivity || activity is CmccLoginActivity) {
                    // Skipped when the loading view already has a parent, so repeated starts do
                    // not add it again.
                    if (loadingView?.parent == null) {
                        // Posted so the lookup runs after onActivityStarted returns. A no-argument
                        // Handler uses the calling thread's looper, which here is the main thread.
                        Handler().post {
                            // 添加Loading视图到一键登录按钮处
                            val loginButton = activity.findViewById<Button>(R.id.shanyan_view_bt_one_key_login)
                            if (loginButton != null) {
                                val loadingParams = RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                    // Example at density 3: the top margin is the button's top
                                    // plus 13 dp, so a button top of 600 px gives about 639 px.
                                    setMargins(
                                        DimensionUtil.dip2px(activity, 93.5), // 左边距
                                        loginButton.top + DimensionUtil.dip2px(activity, 13.0), // 上边距
                                        0,
                                        0
                                    )
                                }
                                val rootView = loadingView
                                if (rootView != null) {
                                    rootView.layoutParams = loadingParams
                                    val container =
                                        activity.findViewById<RelativeLayout>(R.id.shanyan_view_login_boby)
                                    // A View may have only one parent, so it is detached from any
                                    // earlier parent first. Any exception, including one from a
                                    // missing container, is only logged.
                                    try {
                                        if (rootView.parent is ViewGroup) {
                                            (rootView.parent as ViewGroup).removeView(rootView)
                                        }
                                        container.addView(rootView)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        LogUtil.i(logTag, "一键登录loading添加失败," + e.message)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is ShanYanOneKeyActivity || activity is CmccLoginActivity) {
                    // The loading is hidden on each auth page resume, except the single resume
                    // right after a WeChat code.
                    if (shouldHideLoadingOnResume) {
                        hideLoadingView(0)
                    } else {
                        shouldHideLoadingOnResume = true
                    }
                    // Every auth page resume re-enables the WeChat button and clears the pending
                    // flag.
                    loginPanel?.wechatClickEnable(true)
                    if (wechatLoginPending) {
                        wechatLoginPending = false
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }

    override fun onResume() {
        super.onResume()
        // False until startLoginFlow has routed, so a resume before that keeps the page open.
        if (finishOnResume) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the mode request, closes any SDK auth page, resets the stage, and unregisters
        // and drops the callbacks.
        loginModeRequest?.cancelAndEnd()
        ShanYanLoginManager.instance.finishAuthActivity()
        loginStage = 0
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        lifecycleCallbacks = null
    }

    /**
     * 不带logo的登录方式面板（手机号登录）
     */
    fun createNoLogoPanel(
        context: Context
    ): LoginNoLogoPanelComp {
        // Builds the no-logo phone panel, centred near the bottom and bound only to mode 2
        // entries; a tap opens the phone-code page.
        return LoginNoLogoPanelComp(context).apply {
            setMActionListener(object : LoginNoLogoPanelComp.PanelActionListener {
                override fun onPhoneLoginClick() {
                    navigateToPhoneCodeLogin()
                }
            })
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, 0, 49)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            bindData(LoginMainVM.loginModeList.filter { it.loginMode == 2 })
        }
    }

    /**
     * 导航到主登录页面
     */
    fun navigateToMainLogin() {
        // Opens the no-logo main login page with the from page, other login modes shown, and the
        // forwarded source extend.
        LogUtil.i(logTag, "跳转到主登录页面")
        PersonalMR.instance()
            .loginNoLogoMain()
            ?.apply {
                setFrom(mViewModel.getFromPage())
                setShowOtherLoginMode(true)
                (this@LoginEntranceActivity.routeIntent as? LoginBaseIntent)?.let {
                    setSourceExtend(it.getSourceExtend())
                }
                start()
            }
    }

    /**
     * Opens the no-logo phone-code page with the from page and the forwarded source extend.
     */
    fun navigateToPhoneCodeLogin() {
        LogUtil.i(logTag, "使用验证码登录")
        PersonalMR.instance()
            .loginNoLogoPhoneCode()
            ?.apply {
                setFrom(mViewModel.getFromPage())
                (this@LoginEntranceActivity.routeIntent as? LoginBaseIntent)?.let {
                    setSourceExtend(it.getSourceExtend())
                }
                start()
            }
    }

    /**
     * 隐藏Loading
     */
    fun hideLoadingView(status: Int) {
        // Hides the injected loading view, calls showLoading(false) on the manager and returns
        // loginStage to 0.
        loadingView?.isGone = true
        ShanYanLoginManager.instance.showLoading(false)
        loginStage = 0
    }

    /**
     * 处理返回键点击
     */
    fun onBackButtonClick(thisActivity: LoginEntranceActivity, context: Context, view: View) {
        // Wired to the no-logo back icon. It closes the auth page, reports a back-key failure to
        // the opener's callback and finishes this page.
        ShanYanLoginManager.instance.finishAuthActivity()
        thisActivity.loginStage = 0

        // 返回结果给回调
        thisActivity.mViewModel.intent?.routeCallback?.let {
            it.onLoginFail(-1, "用户点击返回键")
        }
        thisActivity.finish()
    }

    override fun onLoginStatusChanged(status: Int) {
        // Loading is cleared for every status. Status 3 reports success and finishes; status 2
        // reports the error and shows a toast, but keeps the page open; other values only clear
        // the loading.
        hideLoadingView(0)
        when (status) {
            3 -> {
                LogUtil.i(logTag, "登录成功")
                // 返回成功结果
                mViewModel.intent?.routeCallback?.let {
                    it.onLoginSuccess()
                }
                finish()
            }

            2 -> {
                LogUtil.e(logTag, "登录失败")
                // 返回错误结果
                mViewModel.intent?.routeCallback?.let {
                    it.onLoginFail(-1, mViewModel.getErrorMsg())
                }
                ToastManager.showTextIfActive(mViewModel.getErrorMsg())
            }
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // A loginResult of 1 posted elsewhere, such as by a login page opened from here, also
        // completes this page and reports success to the opener.
        PersonalLiveEvents.getEvents()
            .loginResult()
            .observe(uiId) { value ->
                // This page's own login has already told the opener (status 3) and is closing.
                if (value == 1 && !isFinishing) {
                    LogUtil.i(logTag, "登陆成功")
                    // 返回成功结果
                    mViewModel.intent?.routeCallback?.let {
                        it.onLoginSuccess()
                    }
                    finish()
                }
            }
        PersonalLiveEvents.getEvents().booleanEvent11.observe(uiId) { }
    }
}
