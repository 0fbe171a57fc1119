package com.dz.business.personal.ui.page

import android.content.ClipData
import android.content.ClipboardManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.DomainManager
import com.dz.business.base.splash.SplashService
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.welfare.WelfareService
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalDeveloperActivityBinding
import com.dz.business.personal.vm.DeveloperVM
import com.dz.foundation.base.data.kv.KvConfig
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.toast.ToastManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 开发者调试页面
 */
@NBSInstrumented
class DeveloperActivity : BaseActivity<PersonalDeveloperActivityBinding, DeveloperVM>() {

    /** 颜色索引 */
    var colorIndex = 0

    /**
     * 执行模拟冷启动并显示结果
     */
    fun runSimulationAndShow(rates: Map<Int, Float>, txt: TextView) {
        val result = SplashService.getInstance()?.decideColdLaunchLevel(rates)
        // A missing SplashService instance and a failed decision both end here, and the text view
        // shows the failure message instead of stale results.
        if (result == null) {
            txt.text = "结果：模拟失败，请检查日志"
            ToastManager.showTextIfActive("模拟冷启动失败")
            LogUtil.logError(TAG, "3.8.1 debugSimulateColdLaunch failed: rates=$rates")
            return
        }

        // Sorting by key keeps the output order stable, and toInt() truncates. For example,
        // {2=0.875, 1=0.5} gives "L1=50%, L2=87%".
        val rateStr = result.successRates.entries.sortedBy { it.key }
            .joinToString { "L${it.key}=${(it.value * 100).toInt()}%" }
        // This renders as "[1,3,2]", with no spaces, unlike the ", " separator used for the rates.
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
        AppSettings.setDebugMode(enabled)
        // The debug flag is always persisted, but the log switch and domain reset run only when
        // the state actually changes, so a repeated call leaves the domain list alone.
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
        layout.addView(button, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // With WRAP_CONTENT and weight 1, the buttons added to one horizontal layout share the
            // leftover width equally.
            weight = 1f
        })

        return button
    }

    /**
     * 布局回调接口
     */
    interface LayoutCallback {
        /**
         * 向布局中添加内容
         */
        fun addContent(layout: LinearLayout)
    }

    override fun initListener() {
        // These selections only show a notice here, because the choice takes effect after a
        // restart.
        mViewBinding.groupEnv.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }
        mViewBinding.groupAdEnv.setOnCheckedChangeListener { _, _ ->
            ToastManager.showTextIfActive("操作成功，重启生效")
        }
        // checkedRadioButtonId is -1 after clearCheck() or for an unknown id, and the else branch
        // returns without changing anything.
        mViewBinding.groupDebug.setOnCheckedChangeListener { group, _ ->
            val enable = when (group.checkedRadioButtonId) {
                R.id.rbDebugOn -> {
                    true
                }

                R.id.rbDebugOff -> {
                    false
                }

                else -> return@setOnCheckedChangeListener
            }

            // This skips a selection that matches the current log state, so re-checking the same
            // button shows no toast and does not call setDebugEnabled.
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

        registerClickAction(mViewBinding.itemLogout) {
            logout2()
        }
        registerClickAction(mViewBinding.btnReset) {
            resetApp()
        }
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
                // toIntOrNull yields null for empty, non-numeric or out-of-range input. Only the
                // empty case gets the "enter a version" prompt.
                ToastManager.showTextIfActive(
                    if (text.isEmpty()) "请输入版本号" else "请输入正确的版本号"
                )
            } else {
                WelfareService.getInstance()?.updatePackageVersion(version)
                ToastManager.showTextIfActive("操作成功,重启生效")
            }
        }
        mViewBinding.edtWelfarePackageVersion.imeOptions = EditorInfo.IME_ACTION_DONE
        // This fires on the IME Done action and also on any key-down event delivered with the
        // action, such as a hardware Enter. Returning true consumes it.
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
            while (true) {
            }
        }

        // 添加 Crash 测试按钮点击事件
        registerClickAction(mViewBinding.crashTest) {
            throw RuntimeException()
        }

        // 本地日志导出
        registerClickAction(mViewBinding.btnLogExport) {
            // The button is disabled before the export starts, so repeated taps cannot launch
            // overlapping exports.
            it.isEnabled = false
            // The export runs on the IO dispatcher to keep the main thread free. lifecycleScope
            // cancels it if the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                exportLogs(this@DeveloperActivity)
            }
        }
    }

    companion object {
        private const val TAG = "DeveloperActivity"
    }
}
