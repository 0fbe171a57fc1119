package com.dz.business.personal.ui.page

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dz.business.base.data.AppSettings
import com.dz.business.base.splash.SplashService
import com.dz.business.base.ui.BaseActivity
import com.dz.business.bridge.util.AppManager
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalDeveloperActivityBinding
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.vm.DeveloperVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.launch

/**
 * Developer settings screen. Most choices are written to AppSettings at once, while net and ad
 * environment picks are only held in fields here.
 */
@NBSInstrumented
class DeveloperActivity : BaseActivity<PersonalDeveloperActivityBinding, DeveloperVM>() {

    interface LayoutBuilder {
        fun build(layout: LinearLayout)
    }

    companion object

    var dnsChanged = false
    var hasChanges = false
    var colorIndex = 0
    /**
     * Read once at construction. netEnv starts equal to it and only onNetEnvChanged changes it, so
     * the two differ once a new environment is picked.
     */
    var originalNetEnv: Int
    var netEnv: Int
    /**
     * Same snapshot pattern as the net environment, for the ad environment.
     */
    var originalAdEnv: Int
    var adEnv: Int
    val levelValues = intArrayOf(-6308283, -1387393, -2560781)
    val levelKeys = listOf(1, 2, 3, 4)

    init {
        val settings = AppSettings
        originalNetEnv = settings.getNetEnv()
        netEnv = originalNetEnv
        originalAdEnv = settings.getAdEnv()
        adEnv = originalAdEnv
    }

    @SensorsDataInstrumented
    fun onDebugRadioChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rdbt_debug_on) {
            setDebugEnabled(true)
        } else if (checkedId == R.id.rdbt_debug_off) {
            setDebugEnabled(false)
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }

    @SensorsDataInstrumented
    fun onMiniProgramTypeChanged(group: RadioGroup, checkedId: Int) {
        // The codes do not follow button order: release is 0, preview is 2 and develop is 1. An
        // unmatched id writes nothing but the toast still shows.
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

    @SensorsDataInstrumented
    fun onWelfareLoadModeChanged(group: RadioGroup, checkedId: Int) {
        // Unlike the other groups, an unmatched id still writes 0 here.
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

    @SensorsDataInstrumented
    fun onRestartFlagChanged(button: CompoundButton, isChecked: Boolean) {
        AppSettings.setRestartFlag(isChecked)
        ToastManager.showTextIfActive("操作成功,重启生效")
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    @SensorsDataInstrumented
    fun onRestartModeChanged(button: CompoundButton, isChecked: Boolean) {
        // Unchecked stores 2, not 0. The next three handlers use the same 1/2 encoding.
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
        // Only the Done action is consumed. Other actions return false so the default editor
        // handling still runs.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            updateWelfarePackageVersion()
            true
        } else {
            false
        }
    }

    @SensorsDataInstrumented
    fun onNetEnvChanged(group: RadioGroup, checkedId: Int) {
        // Radio ids map to codes 4, 3, 2, 1. An unmatched id leaves netEnv as it was, and nothing
        // is persisted here.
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

    @SensorsDataInstrumented
    fun onAdEnvChanged(group: RadioGroup, checkedId: Int) {
        // Codes 3, 2, 1. An unmatched id keeps the previous adEnv.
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
        PersonalNetwork.instance.logout()
            .onSuccess {
                ToastManager.showTextIfActive("注销成功")
                // Runs only after the request succeeds. A failure shows no message. The cache is
                // cleared before logout, and both run in lifecycleScope, so they stop if the
                // activity is destroyed.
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
        val result = SplashService.getInstance()?.debugSimulateOneColdLaunch(isSuccess)
        // A null result stops the run before any slider is touched, so the sliders keep their
        // previous values.
        if (result == null) {
            tvResult.text = "结果：单次模拟失败，请检查日志"
            ToastManager.showTextIfActive("单次模拟失败")
            LogUtil.logError("DeveloperActivity", "3.8.1 debugSimulateOneColdLaunch failed: isSuccess=$isSuccess")
            return
        }
        // Levels with no new rate are skipped and their slider stays where it was.
        sliders.forEach { (key, slider) ->
            val rate = result.newRatesByLevel[key] ?: return@forEach
            // The rate becomes a whole percent, truncated and clamped. For example, 0.857 gives 85
            // and 1.2 gives 100.
            slider.seekBar.progress = (rate * 100).toInt().coerceIn(0, 100)
        }
        // Sorted by level so the text order is stable, for example "1:85%, 2:40%". The percent is
        // truncated but not clamped, unlike the slider value.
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
}
