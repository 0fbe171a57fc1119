/*
 * Shows a membership offer to users on charge-type-5 episodes, limited by a configured frequency.
 * The companion check compares the time since the last display with an interval built from popDay
 * and popTime. It keeps that config and the last show time in DetailDataStore. initView writes the
 * current time back to the store on every display, so the next check counts from that moment. The
 * open button starts a recharge flow, and both buttons close the dialog.
 */
package com.dz.business.detail.ui.component

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.dz.business.base.data.UnlockRetainHelper
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.business.base.recharge.RechargeMR
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.R
import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.databinding.DetailIaaVipRetentionDialogCompBinding
import com.dz.business.detail.vm.DetailIaaVipRetentionDialogVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil

class IaaVipRetentionDialogComp @JvmOverloads constructor(
  context: Context
) : BaseDialogComp<DetailIaaVipRetentionDialogCompBinding, DetailIaaVipRetentionDialogVM>(context) {

  companion object {

    const val TAG = "IaaVipRetention"

    // 根据配置判断是否弹出会员挽留弹窗
    fun shouldShowVipRetentionDialog(
      currentChapter: ChapterInfoVo?,
      config: ContinuousConfigVo?,
      dialogCompHasBeenShown: Boolean
    ): Boolean {
      val chapterIdMatches = currentChapter?.isCharge == 5
      if (!chapterIdMatches) {
        return false
      }
      val unLockRetainData = config
      if (unLockRetainData == null || unLockRetainData.vipUnlock != 1) {
        return false
      }
      // The extra retainPopFre check applies only when the caller reports that the unlock dialog
      // was already shown.
      if (dialogCompHasBeenShown) {
        val unLockStatus = UnlockRetainHelper.shouldShowRetainDialog(unLockRetainData.retainPopFre ?: 0)
        if (!unLockStatus) {
          return false
        }
      }
      val day = unLockRetainData.popDay ?: 0
      val time = unLockRetainData.popTime ?: 0
      if (day == 0 || time == 0) {
        return false
      }
      // When popDay or popTime changes, the stored last show time is reset to 0. The elapsed time
      // then equals the current time in milliseconds, so the next check passes.
      if (day != DetailDataStore.getStoredPopDay() || time != DetailDataStore.getStoredPopTime()) {
        DetailDataStore.setStoredPopDay(day)
        DetailDataStore.setStoredPopTime(time)
        DetailDataStore.setLastShowTime(0)
      }
      var internal = 0f
      val result = runCatching {
        // The interval is popDay/popTime days in milliseconds. For example, day 1 and time 2 give
        // 43,200,000 ms, which is 12 hours.
        internal = day.toFloat() / time * 24 * 60 * 60 * 1000
        val now = System.currentTimeMillis()
        val lastShowTime = DetailDataStore.getLastShowTime()
        val nowInternal = now - lastShowTime
        // A negative elapsed time also allows showing. Any exception yields false.
        nowInternal >= internal || nowInternal < 0
      }.getOrElse { false }
      LogUtil.d(TAG, "needShowIaaVipRetentionDialog:$result, day:$day, time:$time, lastShowTime:${DetailDataStore.getLastShowTime()}, internal:$internal")
      return result
    }
  }

  private fun createTitle(): SpannableStringBuilder? {
    return mViewModel.getRouteIntent()?.let { data ->
      val vipMinAmount = data.vipMinAmount?.takeIf { it.isNotEmpty() } ?: return@let null
      val pre = "仅需¥"
      val text = "$pre$vipMinAmount"
      return@let SpannableStringBuilder(text).apply {
        val completedColor = ContextCompat.getColor(context, R.color.common_FFE1442E)
        // Colour and bold start at index 2, the "¥" sign. The 33dp size starts at index 3 and
        // covers only the amount. For "仅需¥9.9", these are ranges 2 to 6 and 3 to 6.
        setSpan(ForegroundColorSpan(completedColor), 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 2, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(33, true), 3, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
  }

  override fun initData() {
    dialogSetting.forbidCancel(false)
  }

  override fun initListener() {
    mViewBinding.tvOpenVip.registerClickAction {
      RechargeMR.get().recharge().apply {
        // The recharge request is started before the dialog is dismissed and the click is tracked.
        this.sourceType = 20
        start()
      }
      dismiss()
      DzTrackEvents.adClose().operationClick().positionName("iaa_member_entrance").elementName("iaa_member_retention").track()
    }
    mViewBinding.tvNextTime.registerClickAction { dismiss() }
  }

  override fun initView() {
    mViewBinding.tvTitle.text = createTitle().takeIf { !it.isNullOrEmpty() } ?: "开通会员"
    // This timestamp is the last show time that shouldShowVipRetentionDialog measures the interval
    // from.
    DetailDataStore.setLastShowTime(System.currentTimeMillis())
    DzTrackEvents.adClose().operationExposure().positionName("iaa_member_entrance").popupName("iaa_member_retention").track()
  }
}
