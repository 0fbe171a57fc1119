/*
 * Shows a login screen that builds its login buttons from the login modes held by LoginMainVM. The
 * modes are sorted so the last-used mode comes first, and the first button is marked selected.
 * Whether the user agreed to the protocol lives in the view model's getPolicyChecked LiveData: the
 * checkbox row flips it, other pages can set it through booleanEvent11, and an observer redraws
 * the checkbox icon. A WeChat login goes ahead only after agreement; otherwise a dialog asks
 * first. The auth code then passes through onWechatLoginResult to requestWechatLogin, and the page
 * closes when loginResult reports 1.
 */
package com.dz.business.personal.ui.page

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.data.LoginModeBean
import com.dz.business.base.personal.intent.LoginAgreeProtocolNoLogoIntent
import com.dz.business.base.personal.intent.LoginBaseIntent
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.base.welfare.WelfareService
import com.dz.business.base.data.AppConfigHolder
import com.dz.business.base.web.WebMR
import com.dz.business.base.web.intent.WebViewIntent
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalLoginNoLogoMainActiivtyBinding
import com.dz.business.personal.ui.component.LoginNoLogoByOneKeyFirstComp
import com.dz.business.personal.ui.component.LoginNoLogoPanelComp
import com.dz.business.personal.ui.component.LoginNoLogoWechatComp
import com.dz.business.personal.util.OneKeyLoginCheckUtil
import com.dz.business.personal.vm.LoginMainVM
import com.dz.business.personal.vm.LoginNoLogoMainVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.foundation.ui.utils.span.SpanClickListener
import com.dz.foundation.ui.utils.span.SpanUtil
import com.dz.platform.common.toast.ToastManager
import com.dz.platform.login.shanyan.ShanYanLoginManager
import com.dz.platform.login.wechat.WechatLoginManager
import com.gyf.immersionbar.BarHide
import java.lang.ref.WeakReference
import org.json.JSONObject

class LoginNoLogoMainActivity :
    LoginBaseActivity<PersonalLoginNoLogoMainActiivtyBinding, LoginNoLogoMainVM>() {

    /**
     * Tag used for this page's log output.
     */
    val logTag = LoginNoLogoMainActivity::class.java.simpleName

    // 已添加的登录按钮
    var wechatComp: LoginNoLogoWechatComp? = null
    /**
     * References to the added button components, set when each one is created in addLoginButton.
     */
    var oneKeyComp: LoginNoLogoByOneKeyFirstComp? = null

    /**
     * Mirrors the policy LiveData; it is written only by the observer in subscribeObserver.
     */
    var protocolChecked = false

    // 更新分割线高度
    private fun updateViewBorder(isDark: Boolean) {
        // Runs inside a post from initView, so layoutParams already exist. Dark mode gets 1dp,
        // otherwise 0.5dp truncated to whole pixels; at density 3, for example, 0.5dp is 1.5px,
        // which becomes 1px.
        mViewBinding.viewBorder.apply {
            layoutParams = layoutParams.apply {
                height =
                    if (isDark) DensityUtil.dpToPx(1).toInt() else DensityUtil.dpToPxF(0.5f).toInt()
            }
        }
    }

    // 添加登录按钮
    fun addLoginButton(loginMode: Int, isSelect: Boolean) {
        // Mode 1 is the one-key button and mode 3 is the WeChat button; any other mode adds
        // nothing here.
        when (loginMode) {
            1 -> {
                // The one-key button is added only when the mode list also contains WeChat (3) and
                // the callback reports that one-key login can be shown.
                val hasLoginByWechat = LoginMainVM.getLoginModes()
                    .any { it.loginMode?.toInt() == 3 }
                // 检查是否可以显示一键登录
                OneKeyLoginCheckUtil.canShowOneKeyLogin(this) { canShowOneKey ->
                    LogUtil.logDebug(logTag, "addLoginButtons: hasLoginByWechat=$hasLoginByWechat, canShowOneKey=$canShowOneKey")
                    if (hasLoginByWechat && canShowOneKey) {
                        LoginNoLogoByOneKeyFirstComp(this).apply {
                            setSelectedView(isSelect)
                            // 设置监听器
                            setMActionListener(object : LoginNoLogoByOneKeyFirstComp.OneKeyCompActionListener {
                                override fun onOneKeyLoginClick() {
                                    jumpToOneKeyLogin()
                                }
                            })
                            // 保存引用
                            oneKeyComp = this
                        }.let {
                            // The button is appended to the layout from inside the check callback,
                            // not at the moment the mode is iterated.
                            mViewBinding.layoutMainLogin.addView(it)
                        }

                    }
                }
            }

            3 -> {
                LoginNoLogoWechatComp(this).apply {
                    setSelectedView(isSelect)
                    // 设置监听器
                    setMActionListener(object : LoginNoLogoWechatComp.WechatCompActionListener {
                        override fun onWechatAuthResult(
                            result: Boolean, code: String, msg: String
                        ) {
                            // Re-enables the WeChat component now that its auth attempt has
                            // returned a result.
                            this@apply.isEnabled = true  // 恢复按钮状态
                            onWechatLoginResult(result, code, msg)
                        }

                        override fun checkPolicyAgree(): Boolean {
                            // Routes the component's agreement check through the activity with
                            // from=3. If the user has not agreed, that call opens the agreement
                            // dialog.
                            return this@LoginNoLogoMainActivity.checkPolicyAgree(3)
                        }
                    })
                    // 保存引用
                    wechatComp = this
                }.let { comp ->
                    mViewBinding.layoutMainLogin.addView(comp)
                }

            }
        }
    }

    /**
     * Takes the text already in tvProtocol and makes both bracketed agreement titles clickable.
     * Both spans share one listener, which tells them apart by the clicked text.
     */
    fun setupProtocolText() {
        // 设置协议文本和链接
        val protocolText = mViewBinding.tvProtocol.text.toString()
        val protocolClickListener = ProtocolClickListener(this)

        val spannable = SpanUtil.addClickSpan(
            SpanUtil.toClickSpan(
                protocolText,
                this,
                "《用户协议》",
                protocolClickListener,
                R.color.common_FF7B8288,
                true
            ),
            this,
            "《隐私协议》",
            protocolClickListener,
            R.color.common_FF7B8288,
            true
        )

        mViewBinding.tvProtocol.apply {
            text = spannable
            // LinkMovementMethod lets the click spans receive touches. A transparent highlight
            // colour stops the tapped span from being shaded.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor =
                ContextCompat.getColor(this@LoginNoLogoMainActivity, R.color.common_transparent)
        }
    }

    // 协议点击事件实现类
    class ProtocolClickListener(activity: LoginNoLogoMainActivity) : SpanClickListener {
        /**
         * Held weakly because the spans stay attached to the TextView; onDestroy also clears the
         * movement method.
         */
        val activityRef: WeakReference<LoginNoLogoMainActivity> =
            WeakReference(activity)

        override fun onSpanClick(widget: View, clickContent: String) {
            // Does nothing if the activity has already been collected.
            val activity = activityRef.get() ?: return
            // These strings must match exactly the ones passed to SpanUtil in setupProtocolText,
            // or the click does nothing.
            when (clickContent) {
                "《用户协议》" -> {
                    activity.openWebPage(AgreementUrls.getUserAgreementUrl())
                }

                "《隐私协议》" -> {
                    activity.openWebPage(AgreementUrls.getPrivacyPolicyUrl())
                }
            }
        }
    }

    // 检查协议是否同意
    // 返回值：true-已同意协议，false-未同意协议
    fun checkPolicyAgree(from: Int): Boolean {
        // The `!!` throws if the LiveData has no value yet. When the user has not agreed, this
        // shows the dialog; when they have, it records a WeChat click for from=3.
        val isChecked = mViewModel.getPolicyChecked().value!!
        if (!isChecked) {
            showAgreeProtocolDialog(from)
        } else {
            // 添加埋点
            if (from == 3) {
                trackLoginClick("微信登录")
            }
        }
        // Reads the LiveData again rather than returning isChecked, so the result is the value as
        // it stands after showAgreeProtocolDialog returns.
        return mViewModel.getPolicyChecked().value!!
    }

    // 打开网页的方法
    fun openWebPage(url: String) {
        //跳转webView
        val intent: WebViewIntent = WebMR.getInstance().webViewPage()
        intent.url = url
        intent.start()
    }

    fun onWechatLoginResult(result: Boolean, code: String, msg: String) {
        LogUtil.logDebug(
            "login_wechat",
            "微信登录获取code完成，result:$result, msg: $msg"
        )
        // On failure, the message is shown as a toast and loginStatus is set to 0 before
        // returning.
        if (!result) {
            LogUtil.logError(logTag, "微信登录失败")
            ToastManager.showTextIfActive(msg)
            mViewModel.loginStatus.value = 0
            return
        }
        LogUtil.logInfo(logTag, "微信登录成功")
        // Passes the WeChat auth code to the view model for the server login; the completion
        // callback is empty, and page closing is driven by the loginResult event.
        mViewModel.requestWechatLogin(code) { }
    }

    // 跟踪按钮点击事件
    fun trackLoginClick(content: String, isButton: Boolean = true) {
        // Button clicks also carry a source type: from == 4 is tagged as the new-user red packet,
        // and everything else as other.
        if (isButton) {
            DzTrackEvents.get().appClick().withElementContent(content).withSourceType(
                if (mViewModel.getFrom() == 4) "新人大红包" else "其他"
            ).track()
        } else {
            DzTrackEvents.get().appClick().withElementContent(content).track()
        }
    }

    /**
     * Adds the screen name and the same from-based source type to the base tracking properties.
     */
    override fun getTrackProperties(): JSONObject {
        return super.getTrackProperties().apply {
            put("\$screen_name", "登录页")
            put("SourceType", if (mViewModel.getFrom() == 4) "新人大红包" else "其他")
        }
    }

    // 设置状态栏
    fun setStatusBar() {
        // 设置状态栏 透明
        val sdkInt = Build.VERSION.SDK_INT
        // From Lollipop, the status bar is made transparent and the layout is allowed to extend
        // under it. Below that, KitKat falls back to a translucent status bar.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            // 状态栏颜色设为透明
            window.statusBarColor =
                ContextCompat.getColor(this, android.R.color.transparent)
            // 状态栏使用深色图标
            if (sdkInt >= Build.VERSION_CODES.M) {
                // Assigning systemUiVisibility replaces every flag with the light-status-bar flag
                // alone, which gives dark icons on the light bar.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * If the launch parameters are invalid, opens the phone-code login page and closes this one.
     */
    override fun initData() {
        if (!mViewModel.isParamsValid()) {
            LogUtil.logInfo(logTag, "登场参数异常，跳转到默认验证码登录页面")
            jumpToPhoneCodeLogin()
            finish()
        }
    }

    /**
     * Dark mode with skinning enabled (supportSkinTheme is always true here) uses the dark bar
     * colour; otherwise the card white is used. Dark bar icons are used only outside dark mode.
     */
    override fun initImmersionBar() {
        val isDark = ThemeMode.isDarkMode()
        // 深色模式且支持换肤时使用深色背景
        val toBarColor =
            if (isDark && supportSkinTheme()) com.dz.platform.common.R.color.common_FF0F0F0F else com.dz.platform.common.R.color.common_card_FFFFFFFF
        immersionBar.statusBarColor(toBarColor)
            .navigationBarColor(toBarColor)
            .statusBarDarkFont(!isDark)
            .navigationBarDarkIcon(!isDark).fitsSystemWindows(false).hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    /**
     * Tapping the policy row inverts the stored agreement; the `!!` requires the LiveData to
     * already hold a value.
     */
    override fun initListener() {
        // 隐私协议
        registerClickAction(mViewBinding.layoutPolicy) {
            LogUtil.logDebug("login", "隐私协议发生变化")
            mViewModel.apply {
                getPolicyChecked().value = !getPolicyChecked().value!!
                LogUtil.logDebug("login", "新状态：${getPolicyChecked().value.toString()}")
            }
        }

    }

    /**
     * Builds the page in this order: status bar, divider, reward text, sorted login buttons, the
     * other-login panel, and the protocol spans.
     */
    override fun initView() {
        // 设置状态栏
        setStatusBar()

        // 更新分割线样式
        val isDark = ThemeMode.isDarkMode()
        // Posted so the divider height is changed once the view is attached and has layout params.
        mViewBinding.viewBorder.post {
            updateViewBorder(isDark)
        }

        // 设置奖励提示文本
        val cashPointsTxt = WelfareService.get()?.getUserId()
        // Every occurrence of USER_TEXT_FORMAT in the welfare text is replaced with the rate
        // wrapped in a red font tag. For a rate of 5, each occurrence becomes <font
        // color='#FF0000'>5</font>. With no welfare text, an empty string is rendered.
        val rewardRate = WelfareService.get()?.getRate()
        val cashPointsTxtNew = cashPointsTxt?.replace(
            LoginMainVM.USER_TEXT_FORMAT,
            "<font color='#FF0000'>${rewardRate}</font>"
        ) ?: ""
        // Html.fromHtml turns the font tag into coloured text.
        mViewBinding.tvRewardTips.text = Html.fromHtml(cashPointsTxtNew)

        // 重新排序登录方式
        LoginMainVM.getLoginModes().toMutableList().apply {
            // 将LoginMode列表传入排序方法
            sortLoginModes(this)
        }.forEachIndexed { index, loginModeBean ->
            loginModeBean.loginMode?.let { addLoginButton(it.toInt(), index == 0) }
        }

        // 没有其他登录方式时隐藏面板
        mViewBinding.layoutOtherLogin.visibility =
            if (mViewModel.getOtherLoginModes().isEmpty()) View.GONE else View.VISIBLE
        // The panel is hidden when the view model has no other login modes; its phone entry leads
        // to the phone-code login page.
        mViewBinding.layoutOtherLogin.bindData(mViewModel.getOtherLoginModes())
        mViewBinding.layoutOtherLogin.setMActionListener(object :
            LoginNoLogoPanelComp.PanelActionListener {
            override fun onPhoneLoginClick() {
                jumpToPhoneCodeLogin()
            }
        })

        setupProtocolText()
    }

    /**
     * Returns without showing anything if the router gives no dialog intent.
     */
    fun showAgreeProtocolDialog(from: Int) {
        val intent: LoginAgreeProtocolNoLogoIntent = PersonalMR.getInstance().loginAgreeProtocolNoLogoDialog() ?: return
        // 设置取消、点击事件
        intent.setOk {
            // Accepting the dialog marks the protocol as agreed. For from=3 it also records a
            // WeChat click and requests the WeChat auth code directly, sending the result to
            // onWechatLoginResult. Any other from value only records the agreement.
            trackLoginClick("用户协议弹窗-同意并登录")
            mViewModel.getPolicyChecked().value = true
            // 执行登录
            if (from == 3) {
                trackLoginClick("微信登录")
                // 微信登录
                WechatLoginManager.instance.requestAuthCode(object :
                    WechatLoginManager.WechatLoginCallback {
                    override fun onAuthCodeResult(isSuccess: Boolean, code: String, msg: String) {
                        onWechatLoginResult(isSuccess, code, msg)
                    }
                })
            }

        }
        intent.setCancel {
            trackLoginClick("用户协议弹窗-放弃登录")
            // Cancel only records the click and returns false.
            false
        }
        // The back-press handler is empty.
        intent.setBackPress { }
        // 设置跳转协议
        intent.setJumpProtocol { url -> openWebPage(url) }
        intent.start()
    }

    fun jumpToOneKeyLogin() {
        LogUtil.logInfo(logTag, "跳转到一键登录页面")
        // Passes this page's from value on to the next page, and also its sourceExtend when the
        // current route intent is a LoginBaseIntent. The phone-code jump below does the same.
        PersonalMR.getInstance().loginNoLogoByOneKey()?.apply {
            from = mViewModel.getFrom()
            (routeIntent as? LoginBaseIntent)?.let { intent ->
                this.sourceExtend = intent.sourceExtend
            }
            start()
        }
    }

    fun jumpToPhoneCodeLogin() {
        LogUtil.logInfo(logTag, "使用验证码登录")
        PersonalMR.getInstance().loginNoLogoPhoneCode()?.apply {
            from = mViewModel.getFrom()
            (routeIntent as? LoginBaseIntent)?.let { intent ->
                this.sourceExtend = intent.sourceExtend
            }
            start()
        }

    }

    /**
     * Works out the preferred mode and moves matching entries to the front. With no last login
     * type (0), the preferred mode is 3. With a last type that is not in the list, it is also 3. A
     * preferred mode of 2 is turned into 3. For example, with modes [1, 3] and a last type of 0,
     * the list becomes [3, 1], so the WeChat button is added first and selected.
     */
    fun sortLoginModes(modes: MutableList<LoginModeBean>) {
        // 获取上次登录的LoginMode
        val lastLoginMode = AppConfigHolder.instance.getLastLoginType().let { lm ->
            // 没有上次登录的类型或列表中不存在该类型时选择微信(3)，否则选择上次登录的类型
            if (lm == 0) {
                modes.find { it.loginMode?.toInt() == 3 }?.loginMode?.toInt() ?: 3
            } else {
                modes.find { it.loginMode?.toInt() == AppConfigHolder.instance.getLastLoginType() }?.loginMode?.toInt() ?: 3
            }
        }
        // 如果 lastLoginMode 为 2 则修改为 3
        val finalLastLoginMode = if (lastLoginMode == 2) 3 else lastLoginMode
        // 上次登录方式排在最前，其他的保持原顺序
        modes.sortWith { o1, o2 ->
            if (o1.loginMode == finalLastLoginMode) {
                // The comparator puts entries equal to the preferred mode first and treats all
                // other pairs as equal. Because the sort is stable, every other mode keeps its
                // original order.
                if (o2.loginMode == finalLastLoginMode) 0 else -1
            } else if (o2.loginMode == finalLastLoginMode) {
                 1
            } else {
                0
            }
        }
    }

    /**
     * Detaches the movement method and click listener from tvProtocol, then releases the ShanYan
     * login manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewBinding.tvProtocol.apply {
            movementMethod = null
            setOnClickListener(null)
        }
        ShanYanLoginManager.instance.release()
    }

    /**
     * Only forwards to the base class.
     */
    override fun onLoginStatusChanged(from: Int) {
        super.onLoginStatusChanged(from)
    }

    override fun subscribeEvent(owner: LifecycleOwner, tag: String) {
        super.subscribeEvent(owner, tag)
        // 监听登录状态
        with(PersonalLiveEvents.get()) {
            // A login result of 1 means success and closes the page; any other value is ignored.
            loginResult().observe(uiId) { type ->
                type?.let {
                    if (type == 1) {
                        LogUtil.logInfo(logTag, "登录成功，关闭页面")
                        finish()
                    }
                }
            }
            // Lets another component push the agreement state into this page's LiveData.
            booleanEvent11.observe(uiId) { policy ->
                mViewModel.getPolicyChecked().value = policy
            }
        }
    }

    /**
     * Keeps the checkbox icon and protocolChecked in step with the LiveData; unchecked uses the
     * theme-picked drawable. After the observer is set up, loginStatus is initialised to 2.
     */
    override fun subscribeObserver(owner: LifecycleOwner) {
        super.subscribeObserver(owner)
        // 监听数据发生变化
        mViewModel.getPolicyChecked().observe(owner) {
            mViewBinding.cbProtocol.setImageResource(
                if (it) {
                    protocolChecked = true
                    R.drawable.personal_login_ic_cb_checked
                } else {
                    protocolChecked = false
                    ThemeColors.pick(R.drawable.personal_login_ic_cb_uncheck).first
                }
            )
        }
        // 初始化登录状态
        mViewModel.loginStatus.value = 2
    }

    /**
     * Page name reported by this screen.
     */
    override fun getPageName(): String {
        return "手机号登录"
    }

    /**
     * Returning true enables the dark-mode bar colour branch in initImmersionBar.
     */
    override fun supportSkinTheme(): Boolean {
        return true
    }
}
