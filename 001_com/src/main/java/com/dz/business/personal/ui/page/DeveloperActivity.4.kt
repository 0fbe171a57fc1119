package com.dz.business.personal.ui.page

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import com.dz.business.base.data.AppSettings
import com.dz.business.base.network.DomainManager
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.welfare.WelfareService
import com.dz.business.bridge.util.AppManager
import com.dz.business.bridge.util.RequestContactsUtil
import com.dz.business.personal.databinding.PersonalDeveloperActivityBinding
import com.dz.business.personal.vm.DeveloperVM
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.ad.AdManager
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DeveloperActivity :
  BaseActivity<PersonalDeveloperActivityBinding, DeveloperVM>() {
  // 初始状态
  private var netEnv = 0
  private var initialMode = 0
  private var adEnv = 0
  private var adEnvIndex = 0

  // 其他状态
  private var debugEnabled = false
  private var dnsChanged = false
  var colorIndex = 0

  // 颜色表
  private lateinit var levelValues: IntArray

  private lateinit var levelKeys: List<Int>


  companion object {
  }

  data class LevelSlider(
    val seekBar: SeekBar,
    val valueLabel: TextView
  )

  interface LayoutCallback {
    fun addContent(layout: LinearLayout)
  }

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
    // Paired with the weight 3 in createEditText, a checkbox and an edit text in one horizontal
    // row split the spare width 1:3.
    params.weight = 1f

    parent.addView(checkBox, params)
    return checkBox
  }

  private fun createEditText(parent: LinearLayout, text: String, hint: String): EditText {
    val editText = EditText(this)

    if (!TextUtils.isEmpty(text)) editText.setText(text)
    if (!TextUtils.isEmpty(hint)) editText.hint = hint

    val params = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    params.weight = 3f

    parent.addView(editText, params)
    editText.clearFocus()
    return editText
  }

  private fun createLabeledEditText(parent: LinearLayout, text: String, hint: String, label: String): EditText {
    val container = LinearLayout(parent.context)
    // This changes the caller's parent to vertical, so each labeled field stacks as its own row.
    parent.orientation = LinearLayout.VERTICAL
    container.orientation = LinearLayout.HORIZONTAL

    val editText = EditText(parent.context)
    if (!TextUtils.isEmpty(text)) editText.setText(text)
    if (!TextUtils.isEmpty(hint)) editText.hint = hint

    val textViewTip = TextView(parent.context)
    textViewTip.text = label

    // The field is fixed at 60dp wide and the label sits to its right at its natural width.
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

  private fun addHorizontalSection(title: String, callback: LayoutCallback): LinearLayout {
    // The index advances before it is read, so the first section uses levelValues[1] (or [0] with
    // a single color) and colors then cycle; levelValues must be set and non-empty or this throws.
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

    // Content is filled before the row joins llRoot, below the title added first; title and row
    // share one color.
    callback.addContent(layout)
    mViewBinding.llRoot.addView(layout)
    return layout
  }

  private fun addVerticalSection(title: String, callback: LayoutCallback): LinearLayout {
    // Same color rotation as addHorizontalSection, so sections of either kind alternate colors in
    // the order they are added.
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

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request 80 copies the picked file into filesDir/logs; the persistable grant keeps access to
    // the URI beyond this result.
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

    // This is independent of the block above; anything but a successful 81 result stops here.
    if (requestCode != 81 || resultCode != RESULT_OK) return
    val uri = data?.data ?: return
    ToastManager.showTextIfActive("正在导入，请稍候...")

    WelfareService.instance?.saveMedia(
      uri,
      this@DeveloperActivity
    ) { success, message ->
      runOnUiThread {
        // runOnUiThread keeps the toast on the main thread whichever thread the callback runs on.
        ToastManager.showTextIfActive(message)
      }
    }

  }

  override fun onDestroy() {
    super.onDestroy()

    // 在主线程之外执行
    GlobalScope.launch {
      // The coroutine runs in GlobalScope, so it is not cancelled with this activity.
      var needRestartApp = false

      // The cache is cleared before the switch so no data from the old environment survives it.
      if (netEnv != initialMode) {
        // 先清除缓存，再切换环境
        AppManager.clearAppCache(this@DeveloperActivity)

        DomainManager.setEnvironment(netEnv)
        AppSettings.setNetEnv(netEnv)
        AppSettings.setDefaultHost(DomainManager.getDefaultHost())
        DomainManager.resetDomainList()


        // This stores the starting ad index; if the ad choice also changed, the branch below
        // overwrites it.
        AppSettings.setAdEnvIndex(adEnvIndex)

        needRestartApp = true
      }

      if (adEnv != adEnvIndex) {
        AppSettings.setAdEnvIndex(adEnv)
        // Choices 1 and 2 pass through; every other value, including 0, maps to SDK environment 3.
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
        // A restart also happens when debugEnabled is set, even if neither environment changed.
        AppManager.restartToSplash()
      }
    }
  }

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
    // Results reach DeviceInfoHelper2 before super runs.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    // The flag stays set until contacts permission is granted, so each resume re-checks and the
    // toast appears once, on the grant.
    if (dnsChanged) {
      val granted = RequestContactsUtil.hasContactsPermission(this)
      LogUtil.d("通讯录测试", "从系统设置页返回，重新检测通讯录权限: granted=$granted")
      if (granted) {
        dnsChanged = false
        ToastManager.showTextIfActive("通讯录权限已开通")
      }
    }
  }

  private fun updateLevelSliders(
    levelConfig: Map<Int, Int>,
    levelMap: Map<Int, LevelSlider>
  ) {
    levelConfig.forEach { (level, rawValue) ->
      val slider = levelMap[level] ?: return@forEach
      // Values are clamped, e.g. 150 becomes 100 and -5 becomes 0; config levels without a slider
      // are skipped.
      val safe = rawValue.coerceIn(0, 100)
      slider.seekBar.progress = safe
    }

    // Every key in levelKeys gets a probability; a level missing from the config counts as 0, and
    // 45 becomes 0.45.
    val levelProbMap = levelKeys.associateWith { level ->
      val pct = (levelConfig[level] ?: 0).coerceIn(0, 100)
      pct / 100f
    }
    // 找到显示结果的 TextView
    val textView = findResultTextView(levelMap) ?: return
    // The simulation is skipped when no result label is found.
    runSimulationAndShow(levelProbMap, textView)
  }

  private fun findResultTextView(levelMap: Map<Int, LevelSlider>): TextView? {
    val seekBar = levelMap.values.firstOrNull() ?: return null
    // This goes two parents up from the first slider's label, then takes the first TextView whose
    // text starts with "结果".
    val labelRow = seekBar.valueLabel.parent?.parent as? LinearLayout ?: return null

    return labelRow.children
      .filterIsInstance<TextView>()
      .firstOrNull { it.text?.toString()?.startsWith("结果") == true }
  }

  fun EditText.safeToDoubleWithHint(defaultValue: Double): Double {
    val text = this.text?.toString()?.trim()
    // Non-empty text wins even when it fails to parse, so text "abc" with hint "2" returns
    // defaultValue; text is trimmed, the hint is not.
    return if (!text.isNullOrEmpty()) {
      text.toDoubleOrNull() ?: defaultValue
    } else {
      hint?.toString()?.toDoubleOrNull() ?: defaultValue
    }
  }

  fun EditText.safeToIntWithHint(defaultValue: Int): Int {
    val text = this.text?.toString()?.trim()
    // Same order as safeToDoubleWithHint; "2.5" fails toIntOrNull and yields defaultValue.
    return if (!text.isNullOrEmpty()) {
      text.toIntOrNull() ?: defaultValue
    } else {
      hint?.toString()?.toIntOrNull() ?: defaultValue
    }
  }

  override fun initData() {}

}
