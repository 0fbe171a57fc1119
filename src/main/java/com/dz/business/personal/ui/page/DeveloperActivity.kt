/*
 * Builds a developer debug screen. The fixed widgets from the binding (environment, debug and
 * welfare toggles) are filled from AppSettings in initView and wired in initListener. Dozens of
 * further sections are appended to llRoot at runtime through addHorizontalSection or
 * addVerticalSection and a LayoutCallback. Most buttons write a setting through AppSettings or
 * KvConfig, open a routed page or dialog, or start a network or SDK call, and many changes only
 * apply after a cold start. Environment choices are held in netEnv and adEnv and compared in
 * onDestroy with the values captured at construction; a difference is applied there and triggers a
 * restart to splash.
 */
package com.dz.business.personal.ui.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Paint
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import com.dz.business.base.BBaseMC
import com.dz.business.base.BBaseMR
import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.community.CommunityMR
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.NetworkConfigInfo
import com.dz.business.base.data.bean.ShareItemBean
import com.dz.business.base.data.bean.VersionUpdateVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.home.HomeService
import com.dz.business.base.main.MainMR
import com.dz.business.base.network.ApiCryptoUtils
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.network.DomainManager
import com.dz.business.base.network.cdnprobe.CdnprobeTaskFacade
import com.dz.business.base.network.cdnprobe.CdnprobeTaskFactory
import com.dz.business.base.network.cdnprobe.data.CdnprobeConfig
import com.dz.business.base.network.cdnprobe.data.TaskType
import com.dz.business.base.network.quality.api.NetworkConfigMS
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.search.SearchMR
import com.dz.business.base.splash.SplashService
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.DeviceScore
import com.dz.business.base.utils.HmAbUtil
import com.dz.business.base.utils.OaidUtil
import com.dz.business.base.video.VideoMR
import com.dz.business.base.web.WebMR
import com.dz.business.base.web.WebService
import com.dz.business.base.welfare.WelfareService
import com.dz.business.base.widget.WidgetService
import com.dz.business.bridge.util.AppManager
import com.dz.business.bridge.util.RequestContactsUtil
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalDeveloperActivityBinding
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.vm.DeveloperVM
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetWorkUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.okhttp.OkHttpClientFactory
import com.dz.foundation.network.util.DNSUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.common.router.SchemeRouter
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONArray

@NBSInstrumented
class DeveloperActivity : BaseActivity<PersonalDeveloperActivityBinding, DeveloperVM>() {

    /**
     * Single-method contract that receives a LinearLayout to build into.
     */
    interface LayoutBuilder {
        fun build(layout: LinearLayout)
    }

    companion object {
        private const val TAG = "DeveloperActivity"
    }

    /**
     * Content builder for one debug section; addContent gets the freshly created section layout
     * before it is attached to llRoot, so anything added here appears inside that section.
     */
    interface LayoutCallback {
        fun addContent(layout: LinearLayout)
    }

    /**
     * When true, onResume rechecks the contacts permission on each return to this screen and
     * clears the flag only after the permission is granted.
     */
    var dnsChanged = false
    var hasChanges = false
    /**
     * Index into levelValues, advanced by one before every section is built so that neighbouring
     * sections get different background colors.
     */
    var colorIndex = 0
    /**
     * Network environment read at construction; onDestroy compares netEnv against it to decide
     * whether to switch environments and restart.
     */
    var originalNetEnv: Int
    var netEnv: Int
    var originalAdEnv: Int
    var adEnv: Int
    /**
     * Background colors cycled by the section builders. With three entries and colorIndex starting
     * at 0, the sections get indices 1, 2, 0, 1 and so on.
     */
    val levelValues = intArrayOf(-6308283, -1387393, -2560781)
    /**
     * The four cold-launch levels; they drive the slider rows and the keys of every success-rate
     * map given to the simulations.
     */
    val levelKeys = listOf(1, 2, 3, 4)

    /**
     * Captures the persisted environments once per activity instance, so both the working copies
     * and their baselines start equal and only a user change makes onDestroy act.
     */
    init {
        val settings = AppSettings
        originalNetEnv = settings.getNetEnv()
        netEnv = originalNetEnv
        originalAdEnv = settings.getAdEnv()
        adEnv = originalAdEnv
    }

    /**
     * Maps the debug radio buttons to setDebugEnabled; any other checked id, including -1 after a
     * cleared check, changes nothing but is still tracked.
     */
    @SensorsDataInstrumented
    fun onDebugRadioChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_debug_on) {
            setDebugEnabled(true)
        } else if (checkedId == R.id.rdbt_debug_off) {
            setDebugEnabled(false)
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /**
     * Stores the mini program type. The values are not in radio order: release is 0, develop is 1
     * and preview is 2, which matches how initView reads miniProgramMode back.
     */
    @SensorsDataInstrumented
    fun onMiniProgramTypeChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_mini_program_release) {
            AppSettings.setMiniProgramType(0)
        } else if (checkedId == R.id.rdbt_mini_program_preview) {
            AppSettings.setMiniProgramType(2)
        } else if (checkedId == R.id.rdbt_mini_program_develop) {
            AppSettings.setMiniProgramType(1)
        }
        ToastManager.showTextIfActive("操作成功")
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /**
     * Picture-in-picture is stored as 1 and floating as 2; an unknown id stores nothing, but the
     * success toast is still shown.
     */
    @SensorsDataInstrumented
    fun onMiniPlayerModeChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_mini_player_pip) {
            AppSettings.setMiniPlayerMode(1)
        } else if (checkedId == R.id.rdbt_mini_player_float) {
            AppSettings.setMiniPlayerMode(2)
        }
        ToastManager.showTextIfActive("操作成功")
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /**
     * Stores the welfare page engine, with the system engine as 1 and the alternative as 2; the
     * toast says it applies after a restart.
     */
    @SensorsDataInstrumented
    fun onWelfareEngineChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_welfare_engine_system) {
            AppSettings.setWelfareEngine(1)
        } else if (checkedId == R.id.rdbt_welfare_engine_x5) {
            AppSettings.setWelfareEngine(2)
        }
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /**
     * Any id other than the three explicit modes, such as the auto button, stores 0. For example,
     * checking the package radio stores 3.
     */
    @SensorsDataInstrumented
    fun onWelfareLoadModeChanged(group: RadioGroup, checkedId: Int) {
        AppSettings.setWelfareLoadMode(
            when (checkedId) {
                R.id.rdbt_welfare_load_online -> 1
                R.id.rdbt_welfare_load_local -> 2
                R.id.rdbt_welfare_load_package -> 3
                else -> 0
            }
        )
        ToastManager.showTextIfActive("操作成功，下次冷启生效")
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /**
     * Stores the checked state directly as a Boolean, unlike the integer-coded handlers below it.
     */
    @SensorsDataInstrumented
    fun onRestartFlagChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartFlag(isChecked)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    /**
     * Encodes the switch as 1 when checked and 2 when unchecked. The next three handlers use the
     * same encoding for their own settings.
     */
    @SensorsDataInstrumented
    fun onRestartModeChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartMode(if (isChecked) 1 else 2)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    @SensorsDataInstrumented
    fun onRestartOptionChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartOption(if (isChecked) 1 else 2)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    @SensorsDataInstrumented
    fun onRestartFeatureChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartFeature(if (isChecked) 1 else 2)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    @SensorsDataInstrumented
    fun onRestartToggleChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartToggle(if (isChecked) 1 else 2)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    /**
     * Like onRestartFlagChanged, this stores the raw Boolean rather than a 1/2 code.
     */
    @SensorsDataInstrumented
    fun onRestartSettingChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartSetting(isChecked)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    /** 输入完成时更新福利包版本 */
    fun onWelfareVersionEditorAction(
        updateWelfarePackageVersion: () -> Unit,
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME done action triggers the update and consumes the event. The inline listener
        // in initListener also accepts a hardware key-down.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            updateWelfarePackageVersion()
            true
        } else {
            false
        }
    }

    /**
     * Only updates the in-memory netEnv; nothing is persisted until onDestroy sees netEnv differ
     * from originalNetEnv. The codes run from 4 down to 1, with release as 1.
     */
    @SensorsDataInstrumented
    fun onNetEnvChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_net_97) {
            netEnv = 4
        } else if (checkedId == R.id.rdbt_net_98) {
            netEnv = 3
        } else if (checkedId == R.id.rdbt_net_yfb) {
            netEnv = 2
        } else if (checkedId == R.id.rdbt_net_release) {
            netEnv = 1
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /**
     * As with the network environment, adEnv is only held in memory. onDestroy persists it and
     * maps it to the ad SDK environment; test is 3 and release is 1.
     */
    @SensorsDataInstrumented
    fun onAdEnvChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_ad_test) {
            adEnv = 3
        } else if (checkedId == R.id.rdbt_ad_yfb) {
            adEnv = 2
        } else if (checkedId == R.id.rdbt_ad_release) {
            adEnv = 1
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    /** 注销 */
    fun logout() {
        // Calls the server logout first. Only on success are the local cache cleared and the local
        // logout run, both inside lifecycleScope. The error handler is empty, so a failed request
        // shows nothing.
        PersonalNetwork.instance.logout()
            .onSuccess {
                ToastManager.showTextIfActive("注销成功")
                lifecycleScope.launch {
                    AppManager.clearAppCache(this@DeveloperActivity)
                    AppManager.logout(this@DeveloperActivity)
                }
            }
            .onError { }
            .execute()
    }

    /** 重置应用 */
    fun reset() {
        // Runs the same cache clear and local logout as a successful logout, but without the
        // server call.
        lifecycleScope.launch {
            AppManager.clearAppCache(this@DeveloperActivity)
            AppManager.logout(this@DeveloperActivity)
        }
    }

    /** 单次冷启动模拟，并把最新成功率同步到滑块与结果文本 */
    fun runOneCycleAndSyncSliders(
        isSuccess: Boolean,
        sliders: Map<Int, LevelSlider>,
        tvResult: TextView
    ) {
        // Records one simulated cold launch with the given outcome. A null result, whether from a
        // missing service or a failed call, stops here after reporting through the text, a toast
        // and the log.
        val result = SplashService.getInstance()?.debugSimulateOneColdLaunch(isSuccess)
        if (result == null) {
            tvResult.text = "结果：单次模拟失败，请检查日志"
            ToastManager.showTextIfActive("单次模拟失败")
            LogUtil.logError("DeveloperActivity", "3.8.1 debugSimulateOneColdLaunch failed: isSuccess=$isSuccess")
            return
        }
        // Levels absent from newRatesByLevel keep their current slider position. Setting progress
        // fires the row's change listener, which refreshes its percentage label.
        sliders.forEach { (key, slider) ->
            val rate = result.newRatesByLevel[key] ?: return@forEach
            // Converts a rate to a percent and clamps it to the SeekBar range. For example, a rate
            // of 0.456 becomes 45, and 1.2 becomes 120, which is clamped to 100.
            slider.seekBar.progress = (rate * 100).toInt().coerceIn(0, 100)
        }
        // Sorted by level so the text is stable. For example, {2:0.5, 1:0.9} gives "1:90%, 2:50%"
        // with the default ", " separator.
        val ratesStr = result.newRatesByLevel.entries
            .sortedBy { it.key }
            .joinToString { "${it.key}:${(it.value * 100).toInt()}%" }
        tvResult.text =
            "结果：单次${if (isSuccess) "成功" else "失败"}已记录\n" +
                "决策档位: ${result.targetLevel}（当前档位 ${result.currentLevel}）\n" +
                "动作: ${result.description}\n" +
                "最新成功率: $ratesStr\n"
        ToastManager.showTextIfActive("单次${if (isSuccess) "成功" else "失败"}：${result.description}")
        LogUtil.logInfo(
            "DeveloperActivity",
            "3.8.1 单次模拟: isSuccess=$isSuccess, targetLevel=${result.targetLevel}, currentLevel=${result.currentLevel}, description=${result.description}, newRates=${result.newRatesByLevel}"
        )
    }

    /**
     * When set, onDestroy restarts to splash even if no environment changed; the welfare center
     * URL button sets it.
     */
    var debugEnabled: Boolean = false
    var optionFlag: Boolean = false
    var optionValue: Int = 0
    /**
     * -1 means no ad environment index was chosen. initView then takes adEnv from the current
     * domain environment, and onDestroy persists this value when the network environment changes.
     */
    var adEnvIndex: Int = -1
    val optionValues: IntArray = IntArray(0)

    /**
     * 执行模拟冷启动并显示结果
     */
    fun runSimulationAndShow(rates: Map<Int, Float>, txt: TextView) {
        // Asks SplashService to choose a cold-launch level from the given per-level rates. Null
        // covers both a missing service and a failed decision.
        val result = SplashService.getInstance()?.decideColdLaunchLevel(rates)
        if (result == null) {
            txt.text = "结果：模拟失败，请检查日志"
            ToastManager.showTextIfActive("模拟冷启动失败")
            LogUtil.logError(TAG, "3.8.1 debugSimulateColdLaunch failed: rates=$rates")
            return
        }

        // Rates are sorted by level and shown as whole percentages. For example, {1:0.9, 2:0.7}
        // gives "L1=90%, L2=70%".
        val rateStr = result.successRates.entries.sortedBy { it.key }
            .joinToString { "L${it.key}=${(it.value * 100).toInt()}%" }
        // Levels appear in the decision's sorted order, not numeric order. For example, a list of
        // 2, 1, 3 renders as "[2,1,3]".
        val sortedStr = result.sortedLevels.joinToString(",", "[", "]")
        val s = buildString {
            append("结果：决策完成\n")
            append("排序档位: ${sortedStr}\n")
            append("成功率: ${rateStr}\n")
            append("原档位: ${result.previousLevel}\n")
            append("决策档位: ${result.decidedLevel}\n")
            append("动作: ${result.description}\n")
        }
        txt.text = s
        ToastManager.showTextIfActive("模拟完成：${result.description}")
        LogUtil.logInfo(
            TAG, "3.8.1 模拟冷启动结果: sortedLevels=${result.sortedLevels}, " +
                    "rates=${result.successRates}, previous=${result.previousLevel}, " +
                    "decided=${result.decidedLevel}, description=${result.description}"
        )
    }

    /**
     * 设置调试模式
     */
    fun setDebugEnabled(enabled: Boolean) {
        // The persisted flag is always written, even when logging already matches. The domain list
        // is rebuilt only on a real change in LogUtil's state.
        AppSettings.setDebugMode(enabled)
        // Returning early avoids resetting the domain list when the radio was set to the state
        // logging already has.
        if (LogUtil.isDebugEnabled() == enabled) {
            return
        }

        LogUtil.setDebugEnabled(enabled)
        DomainManager.resetDomainList()
    }

    /**
     * 添加按钮并设置点击事件
     */
    fun addButton(layout: LinearLayout, text: String, listener: View.OnClickListener): Button {
        val button = Button(this)
        button.text = text
        button.setOnClickListener(listener)
        // With WRAP_CONTENT width and weight 1, buttons added to the same horizontal row split the
        // leftover width equally.
        layout.addView(button, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1f
        })

        return button
    }

    /**
     * The radio groups here mostly only toast. The persistent effect of the environment groups
     * comes from netEnv and adEnv, which onDestroy applies.
     */
    override fun initListener() {
        mViewBinding.groupEnv.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }
        mViewBinding.groupAdEnv.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }
        // Reads the group's current checked id instead of the callback argument. A cleared group
        // (-1) returns before any change.
        mViewBinding.groupDebug.setOnCheckedChangeListener { group, _ ->
            val enable = when (group.checkedRadioButtonId) {
                R.id.rdbt_debug_on -> {
                    true
                }

                R.id.rdbt_debug_off -> {
                    false
                }

                else -> return@setOnCheckedChangeListener
            }

            // Skips both the toggle and the toast when the choice already matches the logging
            // state, so programmatic checks that change nothing are silent.
            if (enable == LogUtil.isDebugEnabled()) {
                return@setOnCheckedChangeListener
            }

            setDebugEnabled(enable)
            ToastManager.showTextIfActive("操作成功，重启生效")
        }
        mViewBinding.groupMiniProgram.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }
        mViewBinding.groupMiniPlayer.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }

        mViewBinding.groupWelfareEngine.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }

        // This and the switch listeners below only log or toast; none of them writes a setting.
        mViewBinding.groupWelfareLoadMode.setOnCheckedChangeListener { _, checkedId ->
            LogUtil.logInfo(TAG, "福利页加载方式切换: $checkedId")
        }

        mViewBinding.itemSeekbarAreaBkg.setOnCheckedChangeListener { _, toWelfare ->
            LogUtil.logInfo(TAG, "冷启动落地页切换: $toWelfare")
            ToastManager.showTextIfActive("操作成功，下次冷启动生效")
        }
        mViewBinding.itemWelfareReuse.setOnCheckedChangeListener { _, enable ->
            LogUtil.logInfo(TAG, "福利页档位策略调试：已${if (enable) "开启" else "关闭"}")
            ToastManager.showTextIfActive(if (enable) "已开启模拟冷启动策略" else "已关闭模拟冷启动策略")
        }
        mViewBinding.itemWelfarePreload.setOnCheckedChangeListener { _, enable ->
            LogUtil.logInfo(
                TAG, "福利页实验开关调试：" + if (enable) "精简模式" else "完整模式"
            )
        }
        mViewBinding.itemWelfareSplash.setOnCheckedChangeListener { _, enable ->
            if (enable) {
                LogUtil.logInfo(TAG, "福利页冷启动上报调试已开启")
            } else {
                LogUtil.logInfo(TAG, "福利页冷启动上报调试已关闭")
            }
        }
        mViewBinding.itemWelfarePreheat.setOnCheckedChangeListener { _, enable ->
            ToastManager.showTextIfActive(if (enable) "预热功能已开启" else "预热功能已关闭")
        }
        mViewBinding.itemWelfareDynamicViewBkg.setOnCheckedChangeListener { _, enable ->
            ToastManager.showTextIfActive(if (enable) "进入仅传 tabId" else "进入仅传 chapterId")
        }

        // Unlike the radio group listeners, these actions are attached through
        // registerClickAction.
        registerClickAction(mViewBinding.itemLogout) {
            logout()
        }
        registerClickAction(mViewBinding.btnReset) {
            reset()
        }
        // Copies the push id as plain text under the label "text" through the system clipboard
        // service.
        registerClickAction(mViewBinding.btnCopyPushId) { _ ->
            val cm = ClipData.newPlainText("text", KvConfig.getPushId())
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(cm)
            ToastManager.showTextIfActive("PushId 已成功复制到剪切板！")
        }
        // 更新福利页测试包版本号
        val updateWelfarePackageVersion = {
            val text = mViewBinding.edtWelfarePackageVersion.text.toString()
            val version = text.toIntOrNull()
            if (version == null) {
                // An empty field and a non-numeric one get different prompts. For example, "" asks
                // for a version, "1a" asks for a valid one, and "12" calls
                // updatePackageVersion(12).
                ToastManager.showTextIfActive(
                    if (text.isEmpty()) "请输入版本号" else "请输入正确的版本号"
                )
            } else {
                WelfareService.getInstance()?.updatePackageVersion(version)
                ToastManager.showTextIfActive("操作成功,重启生效")
            }
        }
        // Forces the done action so the keyboard offers the key that the listener below reacts to.
        mViewBinding.edtWelfarePackageVersion.imeOptions = EditorInfo.IME_ACTION_DONE
        // Accepts either the IME done action or any key-down event, so a hardware Enter also
        // submits. Returning true consumes the event.
        mViewBinding.edtWelfarePackageVersion.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.action == KeyEvent.ACTION_DOWN
            ) {
                updateWelfarePackageVersion()
                true
            } else {
                false
            }
        }
        registerClickAction(mViewBinding.btnUpdateWelfarePackageVersion) {
            updateWelfarePackageVersion()
        }
        // ANR 测试：阻塞主线程
        registerClickAction(mViewBinding.anrTest) {
            // The empty loop never returns control to the main looper, so the UI stops responding
            // to input for good.
            while (true) {
            }
        }

        // 添加 Crash 测试按钮点击事件
        registerClickAction(mViewBinding.crashTest) {
            // Thrown on the main thread inside a click handler, so nothing here catches it and the
            // app process crashes.
            throw RuntimeException()
        }

        // 本地日志导出
        registerClickAction(mViewBinding.btnLogExport) {
            // The button is disabled before the export starts, and this handler does not enable it
            // again.
            it.isEnabled = false
            // The export runs on the IO dispatcher, off the main thread. Because lifecycleScope is
            // used, the coroutine is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                exportLogs(this@DeveloperActivity)
            }
        }
    }

    /**
     * First builds the device and push info texts in one StringBuilder, cleared between uses. It
     * then syncs every bound widget from stored settings and finally appends the runtime sections
     * in order.
     */
    override fun initView() {
        val appSetting = AppSettings
        val appInfoTxt = StringBuilder()
        appInfoTxt.apply {
            append("- buglyEnable：").append(if (KvConfig.buglyEnable == 1) "开" else "关").append("\n")
            // Splits channelName on commas and looks for the uid. For example, "a,123" with uid
            // "123" is a hit; a null channelName counts as a miss.
            append("- 网络监控白名单：")
                .append(if (appSetting.channelName?.split(",")?.contains(appSetting.uid) ?: false) "命中" else "未命中").append("\n")
            append("- uid：").append(appSetting.uid).append("\n")
            append("- 渠道号：").append(CommInfoUtil.channel).append("\n")
            append("- oaid：").append(OaidUtil.getOaid()).append("\n")
            append("- imei：").append(appSetting.userName).append("\n")
            append("- 最优abi：").append(CommInfoUtil.bestAbi).append("\n")
            append("- 是否支持64位架构：").append(CommInfoUtil.is64Bit).append("\n")
            // Each ratio is scaled by 9 and shown as "x : 9". For example, a ratio of 2 renders as
            // 18 : 9.
            append("- 屏幕宽高比：")
                .append(9 * (AppSettings.getScreenWidthRatio())).append(" : 9")
                .append("\n")
            append("- 推荐页宽高比：")
                .append(9 * (AppSettings.getRecommendRatio())).append(" : 9")
                .append("\n")
            append("- 二级页宽高比：")
                .append(9 * (AppSettings.getScaleFactor())).append(" : 9")
                .append("\n")
            // networkType is called up to three times. A code of 1 shows wifi, 0 shows no network,
            // and any other code is suffixed with G, so 4 becomes "4G".
            append("- 当前网络环境：")
                .append(
                    if (NetWorkUtil.networkType(this@DeveloperActivity) == 1) {
                        "wifi"
                    } else if (NetWorkUtil.networkType(this@DeveloperActivity) == 0) {
                        "无网络"
                    } else {
                        "${NetWorkUtil.networkType(this@DeveloperActivity)}G"
                    }
                ).append("\n")
            append("- CPU核心数：").append(CommInfoUtil.getCpuCores()).append("\n")
            append("- 内存大小：").append(CommInfoUtil.getMemorySize().toString() + "M")
                .append("\n")
            val displayMetrics = AppModule.getApplication().resources.displayMetrics
            append("- 屏幕分辨率宽：").append(displayMetrics.widthPixels).append("\n")
            append("- 屏幕分辨率高：").append(displayMetrics.heightPixels).append("\n")
            append("- 是否是低端机：").append(CommInfoUtil.isLowEnd()).append("\n")

            append("- 当前设备评分：80分高性能，70-80分中等性能，70分以下低性能，总分为：").append(CommInfoUtil.overallScore())
                .append("\n")
            append("- CPU评分为：").append(CommInfoUtil.cpuScore()).append("\n")
            append("- RAM评分为").append(CommInfoUtil.ramScore()).append("\n")
            append("- 存储空间评分为").append(CommInfoUtil.storageScore()).append("\n")
            append("- 屏幕分辨率评分为").append(CommInfoUtil.screenScore()).append("\n")


            // The result is treated as a nullable Boolean, and the else branch shows "unknown"
            // when it is null. The foldable check below uses the same three-way form.
            val isNatureTablet = CommInfoUtil.isTablet()
            when (isNatureTablet) {
                true -> append("- 是否平板：是").append("\n")
                false -> append("- 是否平板：否").append("\n")
                else -> append("- 是否平板：未知").append("\n")
            }

            val isFlodscreen = CommInfoUtil.isFoldable()
            when (isFlodscreen) {
                true -> append("- 是否折叠屏：是").append("\n")
                false -> append("- 是否折叠屏：否").append("\n")
                else -> append("- 是否折叠屏：未知").append("\n")
            }
        }
        mViewBinding.tvAppInfo.text = appInfoTxt.toString()

        appInfoTxt.clear()
        appInfoTxt.apply {
            append("- 推送厂商：").append(appSetting.listTitle).append("\n")
            append("- 推送Id：").append(KvConfig.pushId).append("\n")
            append("- 手机通知权限开关：").append(NetworkUtil.isNotificationEnabled(AppModule.getApplication())).append("\n")
        }
        mViewBinding.tvPushInfo.text = appInfoTxt.toString()
        mViewBinding.btnCopyPushId.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        mViewBinding.tvEnvHost.text = "当前host为：${DomainManager.getCurrentHost()}"
        // Radios are matched by their visible text against the name the view model gives for the
        // environment code, so renaming a radio label breaks this preselection.
        val env = mViewModel.envName(DomainManager.getEnvironment())
        mViewBinding.groupEnv.forEach {
            if (it is RadioButton && it.text.toString() == env) it.isChecked = true
        }
        // Only when no index was chosen is adEnv replaced with the current domain environment. A
        // value that then differs from originalAdEnv counts as a change in onDestroy.
        if (adEnvIndex == -1) {
            adEnv = DomainManager.getEnvironment()
        }
        // Uses adEnvIndex when one is set, otherwise the adEnv just derived, and checks the ad
        // radio whose text equals that name.
        mViewModel.adEnvName(if (adEnvIndex == -1) adEnv else adEnvIndex).also { adEnvName ->
            mViewBinding.groupAdEnv.forEach {
                if (it is RadioButton && it.text.toString() == adEnvName) it.isChecked = true
            }
        }
        // The debug radio is driven by isLoggedInCache rather than by LogUtil's state.
        if (appSetting.isLoggedInCache) {
            mViewBinding.groupDebug.check(R.id.rdbt_debug_on)
        } else {
            mViewBinding.groupDebug.check(R.id.rdbt_debug_off)
        }
        // Uses the same 0/1/2 codes that onMiniProgramTypeChanged writes. Any other stored value
        // leaves the group unchecked.
        when (appSetting.miniProgramMode) {
            0 -> mViewBinding.groupMiniProgram.check(R.id.rdbt_mini_program_release)
            1 -> mViewBinding.groupMiniProgram.check(R.id.rdbt_mini_program_develop)
            2 -> mViewBinding.groupMiniProgram.check(R.id.rdbt_mini_program_preview)
        }
        // Codes 1 and 2 select picture-in-picture and floating. Any other value leaves both
        // unchecked.
        when (appSetting.pageLimitCount) {
            1 -> mViewBinding.groupMiniPlayer.check(R.id.rdbt_mini_player_pip)
            2 -> mViewBinding.groupMiniPlayer.check(R.id.rdbt_mini_player_float)
        }
        when (appSetting.welfareEngine) {
            1 -> mViewBinding.groupWelfareEngine.check(R.id.rdbt_welfare_engine_system)
            2 -> mViewBinding.groupWelfareEngine.check(R.id.rdbt_welfare_engine_x5)
        }
        // Stored codes 1 to 3 pick the explicit load modes. Every other value, including 0, falls
        // to the auto radio.
        when (appSetting.maxRetries) {
            1 -> mViewBinding.groupWelfareLoadMode.check(R.id.rdbt_welfare_load_online)
            2 -> mViewBinding.groupWelfareLoadMode.check(R.id.rdbt_welfare_load_local)
            3 -> mViewBinding.groupWelfareLoadMode.check(R.id.rdbt_welfare_load_package)
            else -> mViewBinding.groupWelfareLoadMode.check(R.id.rdbt_welfare_load_auto)
        }
        mViewBinding.itemSeekbarAreaBkg.setChecked(appSetting.isShowAds)
        // A positive setting is an explicit override, where 1 means on and any other positive
        // value means off. Zero or a negative value falls back to the default flag. The next three
        // switches follow the same rule.
        mViewBinding.itemWelfareReuse.setChecked(
            if (appSetting.welfareReuseSetting > 0) {
                appSetting.welfareReuseSetting == 1
            } else {
                appSetting.welfareReuseDefault
            }
        )
        mViewBinding.itemWelfarePreload.setChecked(
            if (appSetting.sortMode2 > 0) {
                appSetting.sortMode2 == 1
            } else {
                appSetting.isOnboardingDone
            }
        )
        mViewBinding.itemWelfareSplash.setChecked(
            if (appSetting.splashSetting > 0) {
                appSetting.splashSetting == 1
            } else {
                appSetting.splashDefault
            }
        )
        mViewBinding.itemWelfarePreheat.setChecked(
            if (appSetting.bufferSeconds > 0) {
                appSetting.bufferSeconds == 1
            }else{
                appSetting.preheatDefault
            }
        )
        mViewBinding.itemWelfareDynamicViewBkg.setChecked(appSetting.dynamicViewBkg)
        mViewBinding.edtWelfarePackageVersion.setText(
            WelfareService.getInstance()?.getCount()?.toString()
        )
        val welfareTypeNames = arrayOf(
            "默认（原有逻辑）",
            "在线资源",
            "包内资源",
            "已下载离线资源"
        )
        val welfareTypeValues = intArrayOf(-1, 0, 1, 2)
        // The stored debug type runs from -1 to 2 and is shifted by one to index the names. For
        // example, a stored 1 gives index 2, "包内资源"; a stored 5 gives index 6, which shows "未知".
        val cur = appSetting.welfareTypeDebug + 1
        // Names and values are passed as parallel arrays; index i pairs welfareTypeNames[i] with
        // welfareTypeValues[i].
        addHorizontalSection(
            "福利页资源类型调试（当前：${
                if (cur in 0..welfareTypeNames.lastIndex) welfareTypeNames[cur] else "未知"
            }）",
            DebugTypeOptionsBinder(
                welfareTypeNames,
                this@DeveloperActivity,
                welfareTypeValues
            )
        )

        // The checkbox starts from the stored flag and writes every change straight back.
        addHorizontalSection("录屏", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                createCheckBox(
                    layout,
                    AppSettings.screenRecordEnabled
                ) { buttonView, isChecked ->
                    AppSettings.setScreenRecordEnabled(isChecked)
                }
            }
        })
        addHorizontalSection("版本升级", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // Opens the update dialog with update type 0 and upgrade address 1. The
                // VersionUpdateVo built here is not passed to the dialog.
                addButton(layout, "普通页面") {
                    val updateList = mutableListOf<String>()
                    updateList.add("【新版本新增功能】")
                    updateList.add("1、优化听书功能，听书支持播放")
                    updateList.add("2、优化听书功能，听书支持播放")
                    updateList.add("3、优化听书功能，听书支持播放")
                    val updateType = 0
                    VersionUpdateVo(
                        updateType,
                        "1.0.110",
                        updateList,
                        "https://download.example/dk"
                    )
                    val updateIntent = MainMR.get().updateAppDialog()
                    updateIntent.setDownloadUrl("https://download.example/dk")
                    updateIntent.setIntroductionList(updateList)
                    updateIntent.setUpdateType(updateType)
                    updateIntent.setUpgradeAddress(1)
                    updateIntent.setVersionAfter("1.0.110")
                    updateIntent.start()
                }
                // Uses update type 1 for both the update type and the upgrade address, with a
                // single introduction line.
                addButton(layout, "强制页面") {
                    val updateList = mutableListOf<String>()
                    updateList.add("当前版本过低，请尽快更新吧～")
                    val updateType = 1
                    VersionUpdateVo(
                        updateType,
                        "1.0.110",
                        updateList,
                        "https://download.example/dk"
                    )
                    val updateIntent = MainMR.get().updateAppDialog()
                    updateIntent.setDownloadUrl("https://download.example/dk")
                    updateIntent.setIntroductionList(updateList)
                    updateIntent.setUpdateType(updateType)
                    updateIntent.setUpgradeAddress(updateType)
                    updateIntent.setVersionAfter("1.0.110")
                    updateIntent.start()
                }
            }

        })
        addHorizontalSection("分享", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "分享图片") {
                    val item = ShareItemBean(
                        typeName = "text",
                        content = "分享内容",
                        title = "分享标题",
                        displayType = 1,
                        imageUrl = "https://tse3-mm.cn.bing.net/th/id/OIP-C.7KW5GT7NQ8yUGlBbCHEm0gHaNK?pid=ImgDet&rs=1",
                        url = "https://www.baidu.com",
                        uuid = "分享id",
                        shareType = 0,
                        appInstallType = "pyq"
                    )
                    val itemOne = ShareItemBean(
                        typeName = "text",
                        content = "分享内容",
                        title = "分享标题",
                        displayType = 2,
                        imageUrl = "https://tse3-mm.cn.bing.net/th/id/OIP-C.7KW5GT7NQ8yUGlBbCHEm0gHaNK?pid=ImgDet&rs=1",
                        url = "https://www.baidu.com",
                        uuid = "分享id",
                        shareType = 1,
                        appInstallType = "wx"
                    )
                    val bean = WxShareConfigVo(
                        AppSettings.shareConfigVersion,
                        shareVoList = listOf(item, itemOne))
                    // Both items in the share list are changed before display so that no result
                    // toast is shown and the dialog closes on failure.
                    bean.shareVoList?.forEach {
                        it?.needToastResult = false
                        it?.dismissShareDialogOnFail = true
                    }
                    CommonPopupManager.getInstance()?.show(
                        bean,
                        ShareListener())
                }
            }
        })
        addHorizontalSection("路由跳转", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // An empty field stores an empty URL, which the toast reports as restoring the
                // default.
                val mHomeEdit = createEditText(layout, "", "输入要使用的福利中心地址，空表示恢复默认值")
                addButton(layout, "替换福利中心地址", View.OnClickListener {
                    val content = mHomeEdit.text.toString()
                    AppSettings.setWelfareCenterUrl(content)
                    ToastManager.showTextIfActive(if (content.isEmpty()) "已回复默认配置，重启应用配置将生效" else "修改成功，重启应用配置将生效")
                    // Setting this makes onDestroy restart to splash, so the new URL is picked up
                    // even when no environment changed.
                    debugEnabled = true
                })
            }

        })
        addHorizontalSection("路由跳转", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "搜索") {
                    SearchMR.get().search().start()
                }
                addButton(layout, "推送弹窗", View.OnClickListener {
                    NetworkUtil.openSettings(this@DeveloperActivity)
                })
            }

        })
        addHorizontalSection("下载H5资源",object : LayoutCallback{
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "下载h5资源1"){

                }
                addButton(layout, "下载h5资源2"){

                }
                addButton(layout, "下载h5资源3"){

                }
                addButton(layout, "下载h5资源4"){

                }
            }

        })
        addHorizontalSection("福利页离线资源导入", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "从SD卡导入zip") {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    // The chosen document comes back through onActivityResult under request code
                    // 81, which imports it through WelfareService.
                    startActivityForResult(intent, 81)
                }
            }
        })
        addHorizontalSection("青少年模式", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "青少年弹窗") {
                    TeenMR.get().teenModeDialog().start()
                }
                addButton(layout, "防沉迷") {
                    TeenMR.get().preventIndulgence().start()
                }
                val et_minutes = createEditText(layout, "", "青少年观看时长(分钟)")
                addButton(layout, "确定") {
                    // Empty input is ignored. Non-numeric input makes toInt throw, which is caught
                    // and turned into a prompt toast.
                    if (!et_minutes.text.isNullOrEmpty()) {
                        try {
                            appSetting.setTeenWatchMinutes(
                                et_minutes.text.toString().toInt()
                            )
                        } catch (e: Exception) {
                            ToastManager.showTextIfActive("请输入数字")
                        }
                    }
                }
            }
        })

        addHorizontalSection("通用弹窗", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "删除选择弹窗") {
                    // Both choice dialogs share this setup and differ only in the confirm text;
                    // each button block just dismisses the dialog.
                    val commonParam = BBaseMR.get().commonButtonDialog()
                    commonParam.setSureText("删除")
                    commonParam.setCancelText("取消")
                    commonParam.setSureBlock{
                        dismiss()
                    }
                    commonParam.setCancelBlock {
                        dismiss()
                    }
                    commonParam.start()
                }
                addButton(layout, "举报选择弹窗") {
                    val commonParam = BBaseMR.get().commonButtonDialog()
                    commonParam.setSureText("举报")
                    commonParam.setCancelText("取消")
                    commonParam.setSureBlock{
                        dismiss()
                    }
                    commonParam.setCancelBlock {
                        dismiss()
                    }
                    commonParam.start()
                }
                addButton(layout, "举报弹窗") {
                    val commonParam = PersonalMR.get().reportDialog()
                    commonParam.setCommentId(10L)
                    // Passes this activity's uiId as the activity id, with a fixed comment id of
                    // 10.
                    commonParam.setActivityId(uiId)
                    commonParam.start()
                }
            }
        })
        addHorizontalSection("测试路由跳转", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // Sends any text, including an empty string, straight to SchemeRouter.
                val mHomeEdit = createEditText(layout, "", "输入要跳转的路由")
                addButton(layout, "路由跳转", View.OnClickListener {
                    val content = mHomeEdit.text.toString()
                    SchemeRouter.dispatchUrl(content)
                })
            }
        })

        addHorizontalSection("筛选页", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "跳转多题材筛选页",View.OnClickListener {
                    TheatreMR.get().multiGenreFilterActivity().start()
                })
                addButton(layout, "跳转筛选页(旧)",View.OnClickListener {
                    TheatreMR.get().theatreFilterActivity().start()
                })
            }
        })
        addHorizontalSection("社区播放页", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "路由跳转", View.OnClickListener {
                    val param = CommunityMR.get().videoDetail()
                    param.setDiscussIdAnd(1346L)
                    param.setFromAnd(0)
                    param.setPrimaryChannelIdAnd(3L)
                    param.setChannelIdAnd(11L)
                    param.setCtypeAnd(0)
                    param.setLikeIdAnd(111L)
                    param.setSortTypeAnd(0)
                    param.setTopicIdAnd(111L)
                    param.setFirstSource("剧场"+"")
                    param.setSecondSource("剧场-社区"+"")
                    param.setThirdSource("社区"+"")
                    param.setFirstTierPlaySource("剧场"+"")
                    param.setSecondTierPlaySource("剧场-社区"+"")
                    param.setThirdTierPlaySource(""+    "视频贴详情页")
                    param.start()
                })
            }
        })
        addHorizontalSection("加密", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                val editText = createEditText(layout, "", "输入要加密的字符串")
                addButton(layout, "加密", View.OnClickListener {
                    val string = ApiCryptoUtils.encrypt(editText.text.toString())
                    LogUtil.logDebug("加密", string)
                })
            }
        })
        // The first decryption section uses decrypt and the next uses oldDecrypt. Results of both,
        // like the encryption above, only go to the debug log.
        addHorizontalSection("解密", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                val editText = createEditText(layout, "", "输入要解密的字符串")
                addButton(layout, "解密", View.OnClickListener {
                    val string = ApiCryptoUtils.decrypt(editText.text.toString())
                    LogUtil.logDebug("解密", string)
                })
            }
        })
        addHorizontalSection("解密", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                val editText = createEditText(layout, "", "输入要解密的字符串")
                addButton(layout, "解密", View.OnClickListener {
                    val string = ApiCryptoUtils.oldDecrypt(editText.text.toString())
                    LogUtil.logDebug("解密", string)
                })
            }
        })
        // Runs the DNS check with a callback bound to this activity.
        mViewBinding.btnDns.registerClickAction {
            DNSUtil.checkDns(DnsCheckCallback(this@DeveloperActivity))
        }
        addHorizontalSection("DNS相关", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "重置DNS") {
                    // Evicting the pool closes idle pooled connections, so later requests open new
                    // connections instead of reusing ones made under the old DNS settings.
                    OkHttpClientFactory.selectClient().connectionPool.evictAll()
                    KvConfig.setDnsEnabled(false)
                    KvConfig.setDnsMockEnabled(false)
                    ToastManager.showTextIfActive("DNS重置成功")
                }
                addButton(layout, "DNS超时") {
                    KvConfig.setDnsEnabled(true)
                    ToastManager.showTextIfActive("已开启，后续的localDNS都将超时")
                }
                addButton(layout, "mock httpDNS") {
                    KvConfig.setDnsMockEnabled(true)
                    ToastManager.showTextIfActive("已开启，非线上环境生效")
                }
                // Each tap flips the stored flag and toasts the new state. The button below
                // toggles the debug-only DNS flag in the same way.
                addButton(layout, "启用检查本地DNS IP") {
                    if (KvConfig.isLocalDnsCheckEnabled()) {
                        KvConfig.setLocalDnsCheckEnabled(false)
                        ToastManager.showTextIfActive("已关闭，非线上环境生效")
                    } else {
                        KvConfig.setLocalDnsCheckEnabled(true)
                        ToastManager.showTextIfActive("已开启，非线上环境生效")
                    }
                }
                addButton(layout, "打开检查本地DNS IP") {
                    if (KvConfig.isDnsDebugOnly()) {
                        KvConfig.setDnsDebugOnly(false)
                        ToastManager.showTextIfActive("已关闭，仅用于环境")
                    } else {
                        KvConfig.setDnsDebugOnly(true)
                        ToastManager.showTextIfActive("已开启，仅用于环境")
                    }
                }
            }
        })
        addHorizontalSection("金币中奖弹窗", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "金币中奖弹窗") {
                    val dialogParam = WebMR.get().coinWinningDialog()
                    dialogParam.setPopMainTitle("恭喜您获得100金币")
                    dialogParam.setPopSubTitle("后自动跳转")
                    dialogParam.setButtonDesc("看广告领取")
                    dialogParam.setCancelButtonDesc("放弃领取")
                    dialogParam.setIncentiveAdCountdown(5)
                    dialogParam.setAwardNum(888)
                    dialogParam.setPosition(1141)
                    dialogParam.setClaimReward(false)
                    dialogParam.onLoadAdBack{

                    }.start()
                }
                addButton(layout, "领取金币弹窗") {
                    val dialogParam = WebMR.get().coinWinningDialog()
                    dialogParam.setOperateId(1111)
                    dialogParam.setPopMainTitle("恭喜您获得100金币")
                    dialogParam.setPopSubTitle("后自动跳转")
                    dialogParam.setButtonDesc("看广告领取")
                    dialogParam.setCancelButtonDesc("放弃领取")
                    dialogParam.setIncentiveAdCountdown(5)
                    dialogParam.setAwardNum(888)
                    dialogParam.setPosition(1141)
                    dialogParam.setClaimReward(true)
                    dialogParam.start()
                }
            }
        })
        addHorizontalSection("首页预加载开关", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // Starts from the stored preload flag and writes each change back at once.
                createCheckBox(
                    layout,
                    KvConfig.getHomePreloadEnabled()
                ) { buttonView, isChecked ->
                    KvConfig.setHomePreloadEnabled(isChecked)
                }
            }
        })
        addHorizontalSection("测试H5第三方路由跳转（协议头 + h5链接）", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                val mHomeEdit = createEditText(layout, "", "输入要跳转的路由")
                addButton(layout, "路由跳转", View.OnClickListener {
                    val content = mHomeEdit.text.toString()
                    SchemeRouter.dispatchUrl(content)
                })
            }
        })
        addHorizontalSection("测试日历功能", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "测试日历功能") {
                    WebService.get()?.openPageWithParams(this@DeveloperActivity, null, null, null, null, 0)
                }
            }
        })
        addHorizontalSection("测试日历功能", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "测试日历功能111") {
                    WebService.get()?.isActivityVisible(this@DeveloperActivity)
                }
            }
        })
        addHorizontalSection("测试通讯录权限（大额裂变）", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // 查询权限状态
                addButton(layout, "查询权限状态") {
                    // Reads the current grant only; it shows a toast and requests nothing.
                    val hasPermission = RequestContactsUtil.hasContactsPermission(this@DeveloperActivity)
                    LogUtil.logInfo("通讯录测试", "查询权限状态: granted=$hasPermission")
                    ToastManager.showTextIfActive(if (hasPermission) "已授权" else "未授权")
                }
                // 申请权限
                addButton(layout, "申请权限") {
                    LogUtil.logInfo("通讯录测试", "点击申请通讯录权限")
                    RequestContactsUtil.requestPermission(
                        this@DeveloperActivity,
                        "用于匹配通讯录好友，帮你发现哪些朋友也在用示例应用",
                        CommunicationPermissionCallback(this@DeveloperActivity)
                    )
                }

                // 读取通讯录
                addButton(layout, "读取通讯录") {
                    LogUtil.logInfo("通讯录测试", "点击读取通讯录")
                    // The read runs on the IO dispatcher. An empty JSONArray is passed in, and
                    // only the number of contacts found is logged.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val contactsNoPermission = JSONArray()
                        val contacts = ContactUtil.getAllContacts(this@DeveloperActivity, contactsNoPermission)
                        LogUtil.logDebug("通讯录测试", "读取到 ${contacts.length()} 条通讯录")
                    }
                }
            }

        })
        addHorizontalSection("三方H5", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "路由跳转") {
                    val param = WebMR.get().webViewPage()
                    param.setUrl("https://mall.example/webpage/wxdist/index.html#/?mallId=YOUR_MALL_ID&&companyId=YOUR_COMPANY_ID")
                    param.setAuth(false)
                    param.setNative(false)
                    param.start()
                }
            }
        })
        addHorizontalSection("三方弹窗", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "弹窗") {
                    WebMR.get().showPrivacyDialog().start()
                }
            }
        })
        addHorizontalSection("获取token", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "获取token") {
                    WebService.get()?.setCoinCount(1)
                }
            }
        })
        addHorizontalSection("上报数盟", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "上报数盟") {
                    WebService.get()?.setCoinCount(2)
                }
            }
        })
        addHorizontalSection("一键添加组件", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "一键添加组件") {
                    WidgetService.get()?.setWidgetPinnedFlag(8)
                }
            }
        })
        addHorizontalSection("一键添加组件 小米测试）", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                val mEdit = createEditText(layout, "", "一键添加组件 小米测试Type")
                addButton(layout, "一键添加组件 小米测试Type") {
                    val text = mEdit.text.toString()
                    // Non-numeric input leaves the click handler at once without calling the
                    // widget service.
                    val type = text.toIntOrNull() ?: return@addButton
                    WidgetService.get()?.setWidgetPinnedFlag(type)
                }
            }
        })
        addHorizontalSection("更新组件", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "更新组件") {
                    val widgetService = WidgetService.get()
                    // Widgets are reinitialised only when the service exists and reports that
                    // pinning is supported; a null service counts as unsupported.
                    if (widgetService?.isPinSupported() == true) {
                        WidgetService.get()?.initWidgets()
                    }
                }
            }
        })
        addHorizontalSection("测试toastIcon", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "测试toastIcon") {
                    // Each toast test runs in a Main-dispatcher coroutine bound to the activity
                    // lifecycle.
                    lifecycleScope.launch(Dispatchers.Main) {
                        toastIconOne()
                    }
                }
                addButton(layout, "测试toastIcon2") {
                    lifecycleScope.launch(Dispatchers.Main) {
                        toastIconTwo()
                    }
                }
                addButton(layout, "测试toastIcon3") {
                    lifecycleScope.launch(Dispatchers.Main) {
                        toastIconThree()
                    }
                }
            }


        })
        addHorizontalSection("设备打分", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "设备打分（强制重算）") {
                    // Passes lifecycleScope so the scoring work is tied to this activity, and
                    // reports through a callback bound to it.
                    DeviceScore.scoreDevice(
                        this@DeveloperActivity,
                        lifecycleScope,
                        DeviceScoreCallback(this@DeveloperActivity)
                    )
                }
            }
        })
        addHorizontalSection("小米测试一键加桌", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "小米测试一键加桌") {
                    WidgetService.get()?.setWidgetTheme(null)
                }
            }
        })

        addHorizontalSection("视频缓存复用", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "缓存失效") {
                    HomeService.get()?.onRefresh()
                }
            }

        })
        addHorizontalSection("支付宝支付SDK版本号：com.alipay.sdk:alipaysdk-android:15.8.37", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "支付宝支付SDK版本号：com.alipay.sdk:alipaysdk-android:15.8.37") {
                    ToastManager.showTextIfActive("支付宝支付SDK版本号：com.alipay.sdk:alipaysdk-android:15.8.37")
                }
            }

        })
        addHorizontalSection("客户端本地调试传值", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "客户端本地调试传值") {
                    // Builds a deep link from the app's scheme with a URL-encoded JSON param and a
                    // trailing newline, then puts it on the clipboard.
                    val data =
                        "${BBaseMC.getDeepLinkScheme()}://app.client?action=main&launchFrom=feizhu&param=%7B%22selectedTab%22%3A%22welfare%22%2C%20%22channel%22%3A%20%22welfare%22%7D\n"
                    val clipData = ClipData.newPlainText("text", data)
                    val clipboard =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(clipData)
                    ToastManager.showTextIfActive("客户端本地调试传值 已成功复制到剪切板！")

                }
            }

        })
        addHorizontalSection("wifi网络配置", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // This single NetworkConfigInfo is shared by the checkbox and the confirm button,
                // so the checkbox's last state is sent together with the field values.
                val info = NetworkConfigInfo()

                // 网络开关
                layout.orientation = LinearLayout.VERTICAL
                // The network switch starts checked in the UI, but info.networkSwitch is only
                // written when the box is toggled.
                createCheckBox(
                    layout,
                    true
                ) { _, isChecked ->
                    info.networkSwitch = isChecked
                }

                // 丢包率
                val edtLossThreshold = createLabeledEditText(layout, "", "0.2", "丢包率")

                // 延时阈值
                val edtDelayThreshold = createLabeledEditText(layout, "", "30", "延时阈值(s)")

                // ping间隔
                val edtPingInterval = createLabeledEditText(layout, "", "10", "ping间隔(s)")

                // 判定周期
                val edtEvaluateInterval = createLabeledEditText(layout, "", "30", "判定周期(s)")

                // 单次冷启切频上限
                val edtDailyLimit = createLabeledEditText(layout, "", "10", "单次冷启切频上限")

                // 单日冷启切频上限
                val edtColdLimit = createLabeledEditText(layout, "", "30", "单日冷启切频上限")

                // Every tap sends the same info object, holding the values read when the
                // button is tapped.
                addButton(layout, "确定") {
                    // 输入框的值在点击时读取
                    info.lossThreshold = edtLossThreshold.safeToDoubleWithHint(0.2)
                    // The fields fall back in order from typed text to hint to default. For
                    // example, an empty delay field with hint "30" gives 30, and "abc" gives the
                    // default 30 because non-empty text skips the hint.
                    info.delayThreshold = edtDelayThreshold.safeToIntWithHint(30)
                    info.pingIntervalMs = edtPingInterval.safeToIntWithHint(10)
                    info.evaluateIntervalMs = edtEvaluateInterval.safeToIntWithHint(30)
                    info.dailyAutoSwitchLimit = edtDailyLimit.safeToIntWithHint(10)
                    info.coldStartAutoSwitchLimit = edtColdLimit.safeToIntWithHint(30)
                    // Nothing is sent when the config service is unavailable.
                    NetworkConfigMS.get()?.updateConfig(
                        NetworkConfigCallback(
                            networkInfo = info
                        )
                    )
                }
            }
        })
        addHorizontalSection("QUICK协议请求测试", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                createCheckBox(
                    layout,
                    appSetting.quicEnabled
                ) { buttonView, isChecked ->
                    appSetting.vibrateEnabled = isChecked
                    ToastManager.showTextIfActive(
                        if (isChecked) "已开启强制HTTPS" else "已关闭强制HTTPS"
                    )
                }
                addButton(layout, "Okhttp请求") {
                    val request = Request.Builder()
                        .url("https://cloudflare-quic.com")
                        .build()
                    // The request is enqueued asynchronously on the selected OkHttp client, and
                    // the result arrives in the callback. The second request button below differs
                    // only in its callback.
                    OkHttpClientFactory.selectClient().newCall(request).enqueue(QuicRequestCallback())

                }
                addButton(layout, "开启http3") {
                    appSetting.setHttp3Enabled(true)
                    ToastManager.showTextIfActive("已开启http3，http3配置生效")

                }
                addButton(layout, "Okhttp请求") {
                    val request = Request.Builder()
                        .url("https://cloudflare-quic.com")
                        .build()
                    OkHttpClientFactory.selectClient().newCall(request).enqueue(QuicOkCallback(this@DeveloperActivity))

                }
            }
        })

        addHorizontalSection("HTTP/3 配置覆盖（QuickEnableConfig）", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // The field starts with the stored JSON, and the hint shows the expected shape.
                val et = createEditText(
                    layout,
                    AppSettings.quickEnableJson,
                    """输入 QuickEnableConfig JSON，非空时覆盖 AB 下发值，立即生效。
示例：{"enable":true,"skipRetryOnCronetNetError":false,"enableCronetStaleDns":false,"http3Telemetry":{"enabled":true,"sampleRatePercent":100}}
清空后点"清除"恢复 AB 值。"""
                )
                addButton(layout, "保存并立即生效") {
                    // The text is trimmed before storing, so whitespace-only input counts as empty
                    // and is reported as clearing the override. The AB config is reset afterwards.
                    val json = et.text.toString().trim()
                    AppSettings.setDeviceId(json)
                    HmAbUtil.resetAbConfig()
                    ToastManager.showTextIfActive(if (json.isEmpty()) "已清除覆盖，已恢复AB值" else "已保存并生效")
                }
                addButton(layout, "清除（恢复AB值）") {
                    et.setText("")
                    AppSettings.setDeviceId("")
                    HmAbUtil.resetAbConfig()
                    ToastManager.showTextIfActive("已清除覆盖，已恢复AB值")
                }
            }
        })
        addHorizontalSection("测试三方api", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                val mHomeEdit = createEditText(layout, "www.baidu.com", "测试三方api")
                addButton(layout, "测试三方api", View.OnClickListener {
                    val content = mHomeEdit.text.toString()
                    // The typed text is passed as the raw request argument. Both result handlers
                    // are empty, so the outcome is not shown here.
                    BBaseNetWork.get().fetchUserProfile().requestRaw(content).onSuccess() {

                    }.onError() {

                    }.execute()

                })
            }
        })

        addHorizontalSection("cdn拨测测试", object : LayoutCallback {
            // url is passed as the task's single "url" parameter, and urlList becomes the probe
            // config's target list.
            var url = "https://video1.cdn.example/978c447c841c7885a0156d0bf6093bd1/6943ecc0/test10/29/7x8/78x4/784x8/78480100014/583546692_1/583546692.720p.narrowv3.mp4"

            val urlOne = "https://video1.cdn.example/900a5bb968c092c901c1b5b95e24b732/69453030/test10/28/0x8/08x4/084x8/08480100014/583499582_1/583499582.720p.narrowv3.mp4"
            val urlTwo = "https://video.cdn.example/3425ba53c6dfb9c85ab293d226c3766f/6943ecc0/test10/19/7x8/78x4/784x8/78480100014/583546691_1/583546691.720p.narrowv3.mp4"
            val urlThree = "https://video.cdn.example/ac21dccbed0a71c40b2678bf4a4ae943/69453030/test10/35/3x2/32x0/320x0/32000000014/528617853_40/528617853.720p.mp4"
            val urlList = mutableListOf<String>(
                "https://video1.cdn.example/978c447c841c7885a0156d0bf6093bd1/6943ecc0/test10/29/7x8/78x4/784x8/78480100014/583546692_1/583546692.720p.narrowv3.mp4",
                "https://video1.cdn.example/900a5bb968c092c901c1b5b95e24b732/69453030/test10/28/0x8/08x4/084x8/08480100014/583499582_1/583499582.720p.narrowv3.mp4",
                "https://video.cdn.example/3425ba53c6dfb9c85ab293d226c3766f/6943ecc0/test10/19/7x8/78x4/784x8/78480100014/583546691_1/583546691.720p.narrowv3.mp4"
            )
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "cdn拨测日常任务") {
                    // Each tap creates a new facade and task. The daily and one-shot buttons build
                    // identical tasks except for TaskType.
                    CdnprobeTaskFacade().submit(
                        CdnprobeTaskFactory.create().apply {
                            setConfig(
                                CdnprobeConfig(
                                    urlList,
                                    ""
                                )
                            )
                            setRetryCount(1)
                            setTaskType(TaskType.DAILY_PROBE)
                            setParams(mapOf("url" to url))
                            setConcurrency(2)
                            // 1024 * 1024 * 1024 is 1,073,741,824, which still fits in Int (max
                            // 2,147,483,647); one more doubling would overflow.
                            setMaxBytes(1024 * 1024 * 1024) // 1G
                            setDeadline(1892207165858L)
                            setStartDelay(0)
                            setSampleRate(100)
                        },
                    )
                }

                addButton(layout, "cdn拨测临时任务") {
                    CdnprobeTaskFacade().submit(
                        CdnprobeTaskFactory.create().apply {
                            setConfig(
                                CdnprobeConfig(
                                    urlList,
                                    ""
                                )
                            )
                            setRetryCount(1)
                            setTaskType(TaskType.ONESHOT_PROBE)
                            setParams(mapOf("url" to url))
                            setConcurrency(2)
                            setMaxBytes(1024 * 1024 * 1024) // 1G
                            setDeadline(1892207165858L)
                            setStartDelay(0)
                            setSampleRate(100)
                        },
                    )
                }

                // This nested section is added to llRoot while the outer section is still being
                // built. It therefore appears after the CDN title but before the CDN button row,
                // and it advances colorIndex a second time.
                addHorizontalSection("开屏页未配置广告场景",AdSlotOptionListener(this@DeveloperActivity))
            }
        })
        addHorizontalSection("冷启动视频缓存复用", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "不使用缓存") {
                    appSetting.setVideoCacheReuseDisabled(true)
                    ToastManager.showTextIfActive("已禁用视频缓存复用，冷启生效")
                }
                addButton(layout, "清除配置") {
                    appSetting.setVideoCacheReuseDisabled(false)
                    ToastManager.showTextIfActive("已清除视频复用配置，冷启生效")
                }
            }
        })
        addHorizontalSection("冷开屏广告档位配置", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // Each level button enables the boost and stores its level, from 1 up to 4.
                addButton(layout, "1档(最低档)") {
                    appSetting.setColdBoostEnabled(true)
                    appSetting.setColdBoostLevel(1)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "2档") {
                    appSetting.setColdBoostEnabled(true)
                    appSetting.setColdBoostLevel(2)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "3档") {
                    appSetting.setColdBoostEnabled(true)
                    appSetting.setColdBoostLevel(3)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "4档") {
                    appSetting.setColdBoostEnabled(true)
                    appSetting.setColdBoostLevel(4)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                // Sets the override and level 4 without touching the boost-enabled flag.
                addButton(layout, "仅保量") {
                    appSetting.setColdOverride(true)
                    appSetting.setColdBoostLevel(4)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                // Restores all three values to the state the level-4 button gives, with the
                // override cleared.
                addButton(layout, "重置为最高档") {
                    appSetting.setColdBoostEnabled(true)
                    appSetting.setColdOverride(false)
                    appSetting.setColdBoostLevel(4)
                    ToastManager.showTextIfActive("已重置，冷启生效")
                }
            }
        })
        addVerticalSection("冷开屏广告 3.8.1 成功率算法调试", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // Holds each level's slider and label so that the preset, simulation and
                // single-cycle buttons can read and move them.
                val levelSliders = mutableMapOf<Int, LevelSlider>()
                createButton(layout, "启用 3.8.1 新算法(adjustBySuccessRate=true)", View.OnClickListener {
                    appSetting.setAutoRotate(true)
                    appSetting.setCacheLimit(90)
                    ToastManager.showTextIfActive("已启用新算法")
                })
                createButton(layout, "关闭 3.8.1 新算法", View.OnClickListener {
                    appSetting.setAutoRotate(false)
                    ToastManager.showTextIfActive("已关闭新算法")
                })
                // Builds one row per level with a label, a SeekBar that takes the spare width
                // through weight 1, and a percentage label.
                for (lv in levelKeys) {
                    val row = LinearLayout(this@DeveloperActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                    }
                    layout.addView(row, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                    val label = TextView(this@DeveloperActivity).apply {
                        text = "档位$lv"
                        setPadding(0, 0, 16, 0)
                    }
                    row.addView(label, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                    // Sliders run from 0 to 100, read as a success percentage, and start at 50.
                    val seekBar = SeekBar(this@DeveloperActivity).apply {
                        max = 100
                        progress = 50
                    }
                    row.addView(seekBar, LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    ))
                    val valueLabel = TextView(this@DeveloperActivity).apply {
                        text = "50%"
                        setPadding(16, 0, 0, 0)
                        minWidth = 80
                    }
                    row.addView(valueLabel, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ))
                    levelSliders[lv] = LevelSlider(seekBar, valueLabel)
                    // Only the label follows the slider. Simulation runs happen on button taps,
                    // not while dragging.
                    seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(sb: SeekBar?, p: Int, fromUser: Boolean) {
                            valueLabel.text = "$p%"
                        }
                        override fun onStartTrackingTouch(sb: SeekBar?) {}
                        override fun onStopTrackingTouch(sb: SeekBar?) {}
                    })
                }
                // Each preset moves the sliders and immediately runs a simulation with the same
                // percentages.
                createButton(layout, "预设 全部高(90/70/50/30) → 启动", View.OnClickListener {
                    updateLevelSliders(mapOf(1 to 90, 2 to 70, 3 to 50, 4 to 30), levelSliders)
                })
                createButton(layout, "预设 全部低(10/20/30/40) → 启动", View.OnClickListener {
                    updateLevelSliders(mapOf(1 to 10, 2 to 20, 3 to 30, 4 to 40), levelSliders)
                })
                createButton(layout, "预设 中高→低(70/50/30/10) → 启动", View.OnClickListener {
                    updateLevelSliders(mapOf(1 to 70, 2 to 50, 3 to 30, 4 to 10), levelSliders)
                })
                // Every text this view shows starts with "结果", which is how findResultTextView
                // finds it again.
                val resultText = TextView(this@DeveloperActivity).apply {
                    text = "结果：尚未运行模拟"
                    setPadding(0, 16, 0, 16)
                    setTextIsSelectable(true)
                }
                layout.addView(resultText, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ))
                createButton(layout, "启动模拟冷启动(根据上方滑块)", View.OnClickListener {
                    // Builds the rate map from the current sliders, with a missing slider counting
                    // as 0. For example, progress 73 becomes 0.73.
                    val customLevels = levelKeys.associateWith { lv ->
                        val success = levelSliders[lv]?.seekBar?.progress ?: 0
                        success / 100.0f
                    }
                    runSimulationAndShow(customLevels, resultText)
                })
                createButton(layout, "单次成功 (写入成功记录, 同步滑块)", View.OnClickListener {
                    runOneCycleAndSyncSliders(true, levelSliders, resultText)
                })
                createButton(layout, "单次失败 (写入失败记录, 同步滑块)", View.OnClickListener {
                    runOneCycleAndSyncSliders(false, levelSliders, resultText)
                })
                // Turns the algorithm off and clears the stored records, snapshot, count and
                // timestamp. The sliders keep their positions.
                createButton(layout, "重置 3.8.1 全部调试状态", View.OnClickListener {
                    appSetting.setAutoRotate(false)
                    appSetting.setSuccessRateRecords("")
                    appSetting.setSuccessRateSnapshot("")
                    appSetting.setSuccessRateCount(0)
                    appSetting.setSuccessRateTimestamp(0L)
                    resultText.text = "结果：已重置全部调试状态"
                    ToastManager.showTextIfActive("已重置全部调试状态")
                })
            }
        })
        addHorizontalSection("冷开屏广告设备评分配置", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // Toggles the device-score restriction flag; both choices are read at the next
                // cold start.
                addButton(layout, "不限制设备评分") {
                    appSetting.setDeviceScoreAllocation(true)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "恢复默认配置") {
                    appSetting.setDeviceScoreAllocation(false)
                    ToastManager.showTextIfActive("已重置，冷启生效")
                }
            }
        })
        addHorizontalSection("冷启动实时日志开关", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "开启实时日志") {
                    // Writes to the "sp_multi_process" file in multi-process mode. apply() commits
                    // asynchronously.
                    val sharedPreferences =
                        AppModule.getApplication().getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
                    val edit: SharedPreferences.Editor = sharedPreferences.edit()
                    edit.putBoolean("debug_enable_real_time_log", true)
                    edit.apply()
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "开启线程/内存采集") {
                    val sharedPreferences =
                        AppModule.getApplication().getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
                    val edit: SharedPreferences.Editor = sharedPreferences.edit()
                    edit.putBoolean("debug_enable_collect_performance_log", true)
                    edit.apply()
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "关闭线程/内存采集") {
                    val sharedPreferences =
                        AppModule.getApplication().getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
                    val edit: SharedPreferences.Editor = sharedPreferences.edit()
                    edit.putBoolean("debug_enable_collect_performance_log", false)
                    edit.apply()
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "关闭") {
                    val sharedPreferences =
                        AppModule.getApplication().getSharedPreferences("sp_multi_process", Context.MODE_MULTI_PROCESS)
                    val edit: SharedPreferences.Editor = sharedPreferences.edit()
                    edit.putBoolean("debug_enable_collect_performance_log", false)
                    edit.apply()
                    // Two editors on the same preferences are applied one after the other, so both
                    // flags end up false.
                    val edit1: SharedPreferences.Editor = sharedPreferences.edit()
                    edit1.putBoolean("debug_enable_real_time_log", false)
                    edit1.apply()
                    ToastManager.showTextIfActive("已重置，冷启生效")
                }
            }
        })

        addHorizontalSection("冷启动实时日志开关", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                addButton(layout, "开启冷启动优化收尾") {
                    appSetting.setRealTimeLog(false)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
                addButton(layout, "关闭冷启动优化收尾") {
                    appSetting.setRealTimeLog(true)
                    ToastManager.showTextIfActive("已设置，冷启生效")
                }
            }
        })
        addHorizontalSection("测试11111", object : LayoutCallback {
            override fun addContent(layout: LinearLayout) {
                // 测试列表页
                addButton(layout, "测试列表页") {
                    // Opens the list page with no parameters.
                    VideoMR.get().evaluationActivity().start()
                }

                // 测试输入页
                addButton(layout, "测试输入页") {
                    // Fills the publish page with fixed mock values, including an existing score
                    // and review id, and registers a result callback before starting it.
                    val inputPage = VideoMR.get().evaluationPublishActivity()
                    inputPage.setBookId("mock_book_12345")
                    inputPage.setBookName("测试书籍名称")
                    inputPage.setPreselectedScore(3)
                    inputPage.setScoreRecRate("85%")
                    inputPage.setTotalNum(1000)
                    inputPage.setRecNum(850)
                    inputPage.setOrdNum(100)
                    inputPage.setBadNum(50)
                    inputPage.setExistingScore(3)
                    inputPage.setExistingContent(
                        "邓紫棋（G.E.M.）是中国香港出生的华语流行女歌手、词曲创作人及音乐制作人，1991年出生，自2008年出道以来迅速崭露头角。她凭借极具辨识度的嗓音、宽广音域以及强烈的情感表达能力，在华语乐坛建立了极高人气与影响力。\n\n"
                                + "邓紫棋早期以《睡公主》《A.I.N.Y.》等作品受到关注，随后通过专辑《Xposed》进一步确立个人风格，其中《泡沫》成为代表作之一，使她在内地音乐市场爆红。她的音乐融合流行、R&B与电子元素，同时在创作上具备较强的自主性，能够独立完成词曲与制作参与，展现出较完整的音乐人能力。\n\n"
                                + "在现场演出方面，邓紫棋以稳定的高音控制与爆发力著称，现场表现力常被认为强于录音室版本。她也多次参与大型巡演与综艺节目，例如《我是歌手》第二季中的表现极大提升了她的全国知名度。\n\n"
                                + "近年来，她持续探索音乐风格变化，从抒情流行扩展到更国际化的制作路线，并尝试用英文作品拓展海外市场。整体而言，邓紫棋是华语流行音乐中兼具商业成功与创作能力的代表性女歌手之一。"
                    )
                    inputPage.setExistingReviewId(789L)
                    inputPage.setCallback(PublishResultCallback())
                    inputPage.start()
                }
            }
        })
    }


  /**
   * Pairs a level's SeekBar with its label; the label's parent chain also lets findResultTextView
   * reach the section layout.
   */
  data class LevelSlider(
    val seekBar: SeekBar,
    val valueLabel: TextView
  )


  /**
   * 创建一个带勾选框的 CheckBox
   */
  private fun createCheckBox(parent: LinearLayout, isChecked: Boolean, listener: CompoundButton.OnCheckedChangeListener): CheckBox {
    val checkBox = CheckBox(this)
    checkBox.isChecked = isChecked
    checkBox.setOnCheckedChangeListener(listener)

    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    /**
     * Weight 1 lets the checkbox share spare row width with weighted siblings.
     */
    params.weight = 1f

    parent.addView(checkBox, params)
    return checkBox
  }

  /**
   * Adds a weighted EditText to the row. Empty text or hint arguments are skipped rather than set,
   * and the field is returned so click handlers can read it later.
   */
  private fun createEditText(parent: LinearLayout, text: String, hint: String): EditText {
    val editText = EditText(this)

    if (!TextUtils.isEmpty(text)) editText.setText(text)
    if (!TextUtils.isEmpty(hint)) editText.hint = hint

    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    // Weight 3 against the buttons' weight 1 means a row with one field and one button gives the
    // field three quarters of the leftover width.
    params.weight = 3f

    parent.addView(editText, params)
    // Clears focus so the new field does not take input focus on creation.
    editText.clearFocus()
    return editText
  }

  /**
   * Adds a fixed-width field followed by its label in its own horizontal row inside the parent,
   * and returns the field.
   */
  private fun createLabeledEditText(parent: LinearLayout, text: String, hint: String, label: String): EditText {
    val container = LinearLayout(parent.context)
    // Switches the parent to vertical on every call, so each labeled row stacks below the previous
    // one.
    parent.orientation = LinearLayout.VERTICAL
    container.orientation = LinearLayout.HORIZONTAL

    val editText = EditText(parent.context)
    if (!TextUtils.isEmpty(text)) editText.setText(text)
    if (!TextUtils.isEmpty(hint)) editText.hint = hint

    val textViewTip = TextView(parent.context)
    textViewTip.text = label

    // The field is a fixed 60dp wide, converted to pixels and truncated to Int.
    val editLp = LinearLayout.LayoutParams(
      DensityUtil.dpToPx(60f).toInt(),
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    val tipLp = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )

    container.addView(editText, editLp)
    container.addView(textViewTip, tipLp)
    parent.addView(container)
    editText.clearFocus()
    return editText
  }

  /**
   * Full-width button meant for vertical sections, where each button takes its own line.
   */
  private fun createButton(parent: LinearLayout, text: String, onClick: View.OnClickListener): Button {
    val button = Button(this)
    button.text = text
    button.setOnClickListener(onClick)

    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )

    parent.addView(button, params)
    return button
  }

  /**
   * Adds an optional title and then a horizontal row to llRoot, both in the next cycled color. An
   * empty title adds no title view.
   */
  private fun addHorizontalSection(title: String, callback: LayoutCallback): LinearLayout {
    colorIndex = (colorIndex + 1) % levelValues.size
    val backgroundColor = levelValues[colorIndex]

    if (!TextUtils.isEmpty(title)) {
      val titleView = TextView(this)
      titleView.setBackgroundColor(backgroundColor) // 设置背景颜色
      titleView.text = title
      titleView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      mViewBinding.llRoot.addView(titleView)
    }

    val layout = LinearLayout(this).apply {
      setBackgroundColor(backgroundColor) // 统一背景
      orientation = LinearLayout.HORIZONTAL
    }

    // Content is built before the row is attached, so any section the callback adds itself lands
    // in llRoot first.
    callback.addContent(layout)
    mViewBinding.llRoot.addView(layout)
    return layout
  }

  /**
   * Same as addHorizontalSection but with a vertical layout, so children stack top to bottom.
   */
  private fun addVerticalSection(title: String, callback: LayoutCallback): LinearLayout {
    colorIndex = (colorIndex + 1) % levelValues.size
    val backgroundColor = levelValues[colorIndex]

    if (!TextUtils.isEmpty(title)) {
      val titleView = TextView(this)
      titleView.setBackgroundColor(backgroundColor)
      titleView.text = title
      titleView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      mViewBinding.llRoot.addView(titleView)
    }

    val layout = LinearLayout(this).apply {
      setBackgroundColor(backgroundColor)
      orientation = LinearLayout.VERTICAL
    }
    callback.addContent(layout)
    mViewBinding.llRoot.addView(layout)

    return layout
  }

  /**
   * Handles two request codes in turn. For 80 it keeps read and write access to the chosen URI and
   * copies the file into the app's logs folder under filesDir. For 81 it imports the chosen file
   * through WelfareService.
   */
  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 80 && resultCode == RESULT_OK) {
      val uri = data?.data ?: return
      // 获取持久化权限
      contentResolver.takePersistableUriPermission(
        uri,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
      )
      val toDirectory = AppModule.getApplication().filesDir.absolutePath + "/logs"
      CacheFileUtil.copyFileFromUri(this, uri, toDirectory)
    }

    // Any result other than a successful 81 ends here, including the 80 case after its copy.
    if (requestCode != 81 || resultCode != RESULT_OK) return
    val uri = data?.data ?: return
    ToastManager.showTextIfActive("正在导入，请稍候...")

    // The result message is posted with runOnUiThread, so the toast is shown from the main thread
    // whatever thread saveMedia reports on.
    WelfareService.instance?.saveMedia(
      uri,
      this@DeveloperActivity
    ) { success, message ->
      runOnUiThread {
        ToastManager.showTextIfActive(message)
      }
    }

  }

  /**
   * The environment switch runs in GlobalScope rather than lifecycleScope, because lifecycleScope
   * is cancelled once the activity is destroyed and the switch would stop.
   */
  override fun onDestroy() {
    super.onDestroy()

    // 在主线程之外执行
    GlobalScope.launch {
      // Set by any environment change. Together with debugEnabled it decides whether the app
      // restarts to splash.
      var needRestartApp = false

      if (netEnv != originalNetEnv) {
        // 先清除缓存，再切换环境
        AppManager.clearAppCache(this@DeveloperActivity)

        DomainManager.setEnvironment(netEnv)
        AppSettings.setNetEnv(netEnv)
        AppSettings.setDefaultHost(DomainManager.getDefaultHost())
        DomainManager.resetDomainList()


        // A network switch also stores adEnvIndex, which is still -1 unless something set it.
        AppSettings.setAdEnvIndex(adEnvIndex)

        needRestartApp = true
      }

      // The ad environment is persisted and mapped to the SDK code, where 1 and 2 pass through and
      // anything else becomes 3. For example, adEnv 3 gives SDK environment 3.
      if (adEnv != originalAdEnv) {
        AppSettings.setAdEnvIndex(adEnv)
        val sdkEnv = when (adEnv) {
          1 -> 1
          2 -> 2
          else -> 3
        }

        AdManager.setEnvironment(sdkEnv)

        needRestartApp = true
      }

      // 重启应用
      if (debugEnabled || needRestartApp) {
        AppManager.restartToSplash()
      }
    }
  }

  /**
   * Forwards the permission result to DeviceInfoHelper2 first, then to the default handling in
   * super.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    // 分发权限请求结果
    DeviceInfoHelper2.dispatchPermissionResult(
      requestCode,
      permissions,
      grantResults
    )
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  /**
   * Until the contacts permission is granted, every return to the screen rechecks it and logs the
   * result.
   */
  override fun onResume() {
    super.onResume()
    if (dnsChanged) {
      val granted = RequestContactsUtil.hasContactsPermission(this)
      LogUtil.d("通讯录测试", "从系统设置页返回，重新检测通讯录权限: granted=$granted")
      if (granted) {
        dnsChanged = false
        ToastManager.showTextIfActive("通讯录权限已开通")
      }
    }
  }

  /**
   * Moves each configured slider to its clamped value, builds rates for all four levels, and runs
   * a simulation if the result text can be found.
   */
  private fun updateLevelSliders(
    levelConfig: Map<Int, Int>,
    levelMap: Map<Int, LevelSlider>
  ) {
    levelConfig.forEach { (level, rawValue) ->
      val slider = levelMap[level] ?: return@forEach
      // Clamped to the SeekBar range. Levels with no slider in the map are skipped.
      val safe = rawValue.coerceIn(0, 100)
      slider.seekBar.progress = safe
    }

    // Levels missing from the config count as 0. For example, the high preset gives 1→0.9, 2→0.7,
    // 3→0.5 and 4→0.3.
    val levelProbMap = levelKeys.associateWith { level ->
      val pct = (levelConfig[level] ?: 0).coerceIn(0, 100)
      pct / 100f
    }
    // 找到显示结果的 TextView
    val textView = findResultTextView(levelMap) ?: return
    runSimulationAndShow(levelProbMap, textView)
  }

  /**
   * Finds the result TextView by walking from the first slider's label up to its row and then to
   * the section layout. It returns the first child TextView whose text starts with "结果", or null
   * if there are no sliders or that parent chain does not exist.
   */
  private fun findResultTextView(levelMap: Map<Int, LevelSlider>): TextView? {
    val seekBar = levelMap.values.firstOrNull() ?: return null
    val labelRow = seekBar.valueLabel.parent?.parent as? LinearLayout ?: return null

    // filterIsInstance also matches Buttons, since Button extends TextView; the text prefix is
    // what tells the result view apart.
    return labelRow.children
      .filterIsInstance<TextView>()
      .firstOrNull { it.text?.toString()?.startsWith("结果") == true }
  }

  /**
   * Parses the trimmed text. If the field is blank it parses the hint instead, and any parse
   * failure returns the default. These member extensions are only visible inside this activity.
   */
  fun EditText.safeToDoubleWithHint(defaultValue: Double): Double {
    val text = this.text?.toString()?.trim()
    return if (!text.isNullOrEmpty()) {
      text.toDoubleOrNull() ?: defaultValue
    } else {
      hint?.toString()?.toDoubleOrNull() ?: defaultValue
    }
  }

  /**
   * Integer version of the same fallback order. For example, "12" gives 12, "1.5" gives the
   * default, and an empty field with hint "10" gives 10.
   */
  fun EditText.safeToIntWithHint(defaultValue: Int): Int {
    val text = this.text?.toString()?.trim()
    return if (!text.isNullOrEmpty()) {
      text.toIntOrNull() ?: defaultValue
    } else {
      hint?.toString()?.toIntOrNull() ?: defaultValue
    }
  }

  /**
   * No data loading; everything is set up in initView and initListener.
   */
  override fun initData() {}

}
