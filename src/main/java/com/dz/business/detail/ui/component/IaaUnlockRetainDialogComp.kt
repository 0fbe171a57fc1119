/*
 * Shows a retention dialog when a charge-type-5 episode is being unlocked by watching ads, and
 * routes the user's choice back through the route intent. The companion check lets callers decide
 * beforehand whether the dialog may appear. Once shown, initView builds the button label and
 * subtitle from the route intent's config, and initListener wires the two buttons. Both buttons
 * dismiss the dialog before they call back into the route intent.
 */
package com.dz.business.detail.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UnlockRetainHelper
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.ContinuousConfigVo
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailIaaUnlockRetainDialogCompBinding
import com.dz.business.detail.vm.IaaUnlockRetainDialogVM
import com.dz.business.video.unlock.ad.AdShowCountManager
import com.dz.foundation.base.utils.LogUtil

/**
 * IaaUnlockRetainDialog
 * @param context Context
 */
class IaaUnlockRetainDialogComp @JvmOverloads constructor(
  context: Context
) : BaseDialogComp<DetailIaaUnlockRetainDialogCompBinding, IaaUnlockRetainDialogVM>(context) {
  companion object {
    const val TAG = "IaaUnlockRetainDialogComp"
    
    /**
     * 是否显示挽留弹窗
     */
    fun shouldShowRetainDialog(
      chapter: ChapterInfoVo?,
      config: ContinuousConfigVo?,
      type: Int
    ): Boolean {
      LogUtil.d(
        TAG,
        "检测是否需要显示挽留弹窗 剧集解锁状态=${chapter?.isCharge} 集数挽留开关=${config?.epiRetain},type=$type"
      )
      // The uid value is passed to the ad count check under this name, together with the book id
      // and the epiRetainFre threshold; a missing threshold becomes 0.
      val languageCode = AppSettings.instance.uid
      val bookId = chapter?.bookId ?: ""
      val threshold = config?.epiRetainFre ?: 0
      // 是否iAA弹窗
      val canAdShowDialog = AdShowCountManager.canAdShowDialog(languageCode, bookId, threshold)
      LogUtil.d(
        "打印",
        "是否iAA:chapter?.isCharge=${chapter?.isCharge} ${chapter?.isCharge != 5} config?.epiRetain=${config?.epiRetain} ${config?.epiRetain != 1} chapter.bookId=${chapter?.bookId} ${chapter?.bookId.isNullOrBlank()}  =${!canAdShowDialog}  type=$type"
      )
      // All four conditions must hold. A chapter that is not charge type 5, a config whose
      // epiRetain switch is not 1, or a blank bookId returns false whatever the ad count says.
      val result = if (chapter?.isCharge == 5
        && config?.epiRetain == 1
        && !chapter?.bookId.isNullOrBlank()
        && canAdShowDialog
      ) {
        LogUtil.d("打印", "是否iAA: type == IAA_UNLOCK_BACK=￥${type == 2}")
        // 是否iAA返回拦截弹窗 需要再判断是否达到配置的返回拦截频率还是弹出
        val show = type != 2 || UnlockRetainHelper.shouldShowRetainDialog(
          config?.retainPopFre ?: 0
        )
        LogUtil.d("打印", "是否iAA: result=￥$show")
        show
      } else {
        LogUtil.d(
          TAG,
          "不满足弹窗显示条件，canAdShowDialog=$canAdShowDialog,config?.epiRetain != 1吗?${config?.epiRetain != 1},isCharge类型对吗${chapter?.isCharge != 5}"
        )
        false
      }
      return result
    }
  }
  /**
   * 将文案中的 __COIN__ 占位符替换为金色高亮的 "+金币数"，
   * 不满足条件时返回 null
   */
  private fun formatCoinTitle(
    canTakeDrop: Int?,
    coinTitle: String?,
    coin: Int?
  ): CharSequence? {
    // A non-null result needs canTakeDrop equal to 1, a non-empty title and a positive coin; the
    // caller then falls back to epiRetainDoc.
    if (canTakeDrop != 1 || coinTitle.isNullOrEmpty() || coin == null || coin <= 0) return null
    val text = "+$coin"
    val idx = coinTitle.indexOf("__COIN__")
    // Without the placeholder, the title is used as it is, unstyled.
    if (idx < 0) return coinTitle
    val sb = SpannableStringBuilder()
    var start = 0
    // Only the first placeholder is replaced. For "领__COIN__金币" with coin 50, "领" is copied, "+50"
    // takes indices 1 to 4 with the highlight colour, and copying resumes at 1 + 8 = 9 with "金币".
    sb.append(coinTitle, start, idx)
    start = sb.length
    sb.append(text)
    sb.setSpan(
      ForegroundColorSpan(getColor(R.color.common_FFAE2C_keep)),
      start,
      sb.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    start = idx + "__COIN__".length
    sb.append(coinTitle, start, coinTitle.length)
    return sb
  }

  override fun initData() {
    dialogSetting.forbidCancel(false)
  }

  override fun initListener() {
    mViewBinding.tvOpen.registerClickAction {
      dismiss()
      mViewModel.getRouteIntent()?.let {
        // The unlock click continues only when the route intent carries a chapter; otherwise the
        // dialog just closes.
        it.chapterInfoVo?.let { it1 -> mViewModel.getRouteIntent()?.doOnClick(it1, "") }
      }
    }
    mViewBinding.tvNextTime.registerClickAction {
      dismiss()
      mViewModel.getRouteIntent()?.let {
        // doOnClose runs only when adRetain is 1 and today's count from UnlockRetainHelper does
        // not exceed adRetainFre. The count is raised before the callback.
        if (it.configVo?.adRetain == 1) {
          val config = it.configVo?.adRetainFre ?: 0
          if (UnlockRetainHelper.getDailyShowCount() <= config) {
            UnlockRetainHelper.incrementDailyShowCount()
            mViewModel.getRouteIntent()?.doOnClose()
          }
        }
      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun initView() {
    mViewModel.getRouteIntent()?.let {
      LogUtil.d(
        "打印",
        "弹窗文案：initView: ${it.configVo?.epiRetainDoc} iaaCoin=${it.configVo?.iaaCoin} 集数=${it.onAdNotComplete} ${it.unlockChapterSize + (it.configVo?.epiRetainGift ?: 0)}"
      )
      // The episode count is unlockChapterSize plus epiRetainGift, with a missing gift counted as
      // 0. For example, 3 plus 2 gives "5集". onAdNotComplete picks the re-watch wording.
      val open = if (it.onAdNotComplete) {
        "重新观看解锁${it.unlockChapterSize + (it.configVo?.epiRetainGift ?: 0)}集"
      } else {
        "看视频免费解锁${it.unlockChapterSize + (it.configVo?.epiRetainGift ?: 0)}集"
      }
      mViewBinding.tvSubTitle.apply {
        text = formatCoinTitle(
          it.configVo?.iaaCoin,
          it.configVo?.coinData?.coinTitle,
          it.configVo?.coinData?.coin
        ) ?: (it.configVo?.epiRetainDoc.orEmpty())
      }
      mViewBinding.tvOpen.text = open
    }
  }
  
}
