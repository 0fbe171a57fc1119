/*
 * Shows one transient tip banner at a time over the playback screen, choosing among a plot banner,
 * a download toast, a VIP tip, a menu or lag hint and a recommendation toast. updateTips turns
 * caller flags into one tip type. setToastUI then toggles the child containers, fills their text
 * and sends exposure events. Timer jobs hide most tips again after a delay. The state in compJob,
 * tipsType, hasShowTips, thisChapterId and playMode is shared by the show, hide and play-mode
 * methods, and picture-in-picture mode suppresses every tip.
 */
package com.dz.business.detail.ui.component

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.DetailConfigHelper
import com.dz.business.base.utils.OCPCManager
import com.dz.business.detail.R
import com.dz.business.detail.data.DetailDataStore
import com.dz.business.detail.databinding.DetailVipTipsCompBinding
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.util.DetailRecommendUtil
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.BootClock
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineUtils

class FunctionTipsComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<DetailVipTipsCompBinding, String>(context, attrs, defStyleAttr) {

    /**
     * Pending auto-hide job for the current tip. Callers cancel it before showing a new tip, so
     * that an older timer does not hide the newer one.
     */
    private var compJob: Job? = null

    /**
     * Set by setCompJob whenever a timed tip appears. It stops the VIP tip from showing again, and
     * it is reset only just before a download toast.
     */
    private var hasShowTips: Boolean = false
    /**
     * While true, setToastUI returns at once, so no tip of any type can be shown.
     */
    var isShowFontToast: Boolean = false

    /**
     * Last non-empty chapter id passed to updateTips. The download toast shows only when the id
     * differs from this one, which limits it to once per chapter change.
     */
    private var thisChapterId: String? = null

    enum class TipsType(val value: String) {
        PlotType("Plot"), DownloadType("Download"), VipType("Vip"),
        MenuType("Menu"), LagType("lag"), RecommendType("recommend")
    }

    /**
     * Type of the tip now on screen, or null when hidden. The ivMenu click handler and
     * onPlayModeChanged read it.
     */
    private var tipsType: TipsType? = null

    private var playMode: PlayMode = PlayMode.NORMAL

    /**
     * Set when the recommendation toast is shown, so that a later updateTips call with
     * showRecommend false knows there is a toast to close.
     */
    private var isShowRecommendToast: Boolean = false  // 兜底方案 判断toast 显示 隐藏

    /**
     * Scope used only for the recommendation timer. A fresh scope replaces it each time that tip
     * shows, cancelling any timer still running in the old one.
     */
    private var coroutineScope: CoroutineScope? = CoroutineUtils.newScope()


    /**
     * 关闭 卡顿视频关闭按钮页面埋点
     */
    private fun closeButtonLay() {
        DzTrackEvents.instance().buttonClick().setPopupName("视频卡顿提示弹窗")
            .setButtonName("视频卡顿提示弹窗关闭按钮").send()
    }

    /**
     * 关闭按钮
     */
    private fun closeButtonMenu() {
        DzTrackEvents.instance().buttonClick().setPopupName("二级播放页多选提示弹窗")
            .setButtonName("二级播放页多选提示弹窗关闭按钮").send()
    }

    private fun closePlot() {
        DzTrackEvents.instance().operationClick().setOperationId("顶端描述弹窗被关闭").send()
    }

    /**
     * Starts a timer on the IO dispatcher. After delay milliseconds (3000 by default) it switches
     * to Main, hides the whole component and clears tipsType. It does not cancel an earlier
     * compJob itself.
     */
    private fun setCompJob(delay: Long = 3000) {
        hasShowTips = true
        compJob =
            CoroutineScope(Dispatchers.IO).launch {
                // 时间到了 隐藏
                kotlinx.coroutines.delay(delay)
                withContext(Dispatchers.Main) {
                    visibility = GONE
                    tipsType = null
                }
            }
    }

    /**
     * In picture-in-picture mode it hides the view and returns before tipsType is stored. A tip
     * refused this way is therefore not restored by onPlayModeChanged.
     */
    private fun setToastUI(tipsType: TipsType, actionNo: String? = null, plotId: String? = null) {
        if (isShowFontToast) return

        if (playMode == PlayMode.PIP) {
            visibility = GONE
            return
        }

        visibility = VISIBLE

        this@FunctionTipsComp.tipsType = tipsType
        when (tipsType) {
            TipsType.PlotType -> { //顶端描述
                mViewBinding.clPlot.visibility = VISIBLE
                mViewBinding.clToast.visibility = GONE
                mViewBinding.tvToast.visibility = GONE
                mViewBinding.clTips.visibility = GONE
                mViewBinding.tvTips.visibility = GONE
                mViewBinding.clMenu.visibility = GONE
                // If guideTip contains "{media}" and guideMedia is present, the placeholder is
                // replaced and the inserted text is bolded and coloured. For example, "watch
                // {media} now" with "XY" gives "watch XY now" with spans over 6..8. Without
                // guideMedia the raw placeholder text is shown. Without guideTip the plot
                // container is hidden, but the timer below still starts.
                OCPCManager.plotOcpcConfig()?.guideTip?.let { guideTip ->
                    val mediaIndex = guideTip.indexOf("{media}")
                    var spannableString = SpannableString(guideTip)
                    if (mediaIndex > -1) {
                        OCPCManager.plotOcpcConfig()?.guideMedia?.let {
                            val s = guideTip.replace("{media}", it)
                            spannableString = SpannableString(s)
                            spannableString.setSpan(
                                StyleSpan(Typeface.BOLD), mediaIndex, mediaIndex + it.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context, R.color.common_FFB033
                                    )
                                ), mediaIndex, mediaIndex + it.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    mViewBinding.tvPlotTip.text = spannableString
                    trackExposePlot(actionNo, plotId)
                } ?: let {
                    mViewBinding.clPlot.visibility = GONE
                }

                // guideShow is in seconds, so 5 becomes a 5000 ms timer. When it is absent the
                // plot banner stays for 10 s.
                OCPCManager.plotOcpcConfig()?.guideShow?.let {
                    setCompJob((it.toInt() * 1000).toLong())
                } ?: let {
                    setCompJob(10000)
                }

        // The plot config is consumed here. A later PlotType call finds no config, hides clPlot
        // and only runs the timer.
        AppSettings.plotGuideShown = false
        OCPCManager.setPlotOcpcConfig(null)
      }

            // The download toast uses the default 3 s timer.
            TipsType.DownloadType -> { //下载
        mViewBinding.clPlot.visibility = GONE
        mViewBinding.clToast.visibility = VISIBLE
        mViewBinding.tvToast.visibility = VISIBLE
        mViewBinding.clTips.visibility = GONE
        mViewBinding.tvTips.visibility = GONE
        mViewBinding.clMenu.visibility = GONE
        setCompJob()
      }

      TipsType.VipType -> { //会员
        mViewBinding.clPlot.visibility = GONE
        mViewBinding.clToast.visibility = GONE
        mViewBinding.tvToast.visibility = GONE
        mViewBinding.clTips.visibility = VISIBLE
        mViewBinding.tvTips.visibility = VISIBLE
        mViewBinding.clMenu.visibility = GONE
        setCompJob()
      }

            // The menu hint starts no timer. It stays until ivMenu is tapped or hideMenuTips or
            // hideTips runs. Each show also bumps pageCount and records the show time.
            TipsType.MenuType -> {//菜单
                AppSettings.pageCount = AppSettings.pageCount.plus(1)
                DetailDataStore.menuShowTime = BootClock.now()
                mViewBinding.clPlot.visibility = GONE
                mViewBinding.clToast.visibility = GONE
                mViewBinding.tvToast.visibility = GONE
                mViewBinding.clTips.visibility = GONE
                mViewBinding.tvTips.visibility = GONE
                mViewBinding.tvMenu.text =
                    DetailConfigHelper.functionTipsConfig?.tips
                        ?: "点击屏幕右上角邀请您体验切换清晰度"

                mViewBinding.clMenu.visibility = VISIBLE
                //菜单提示弹窗曝光
                trackExposeMenu()
            }

            // The lag hint reuses the clMenu container with different text and, like the menu
            // hint, has no auto-hide timer.
            TipsType.LagType -> {//卡顿视频
                mViewBinding.clPlot.visibility = GONE
                mViewBinding.clToast.visibility = GONE
                mViewBinding.tvToast.visibility = GONE
                mViewBinding.clTips.visibility = GONE
                mViewBinding.tvTips.visibility = GONE
                mViewBinding.tvMenu.text =
                    DetailConfigHelper.resolutionRateConfig?.tips
                        ?: "视频卡顿可以试一试540P清晰度"

                mViewBinding.clMenu.visibility = VISIBLE
                //视频卡顿提示弹窗曝光
                trackExposeLay()
            }

            // Only clToastRec is shown here, and other branches never hide it. Its timer hides
            // just that view, leaving the component VISIBLE and tipsType set.
            TipsType.RecommendType -> {//推荐短剧
                mViewBinding.clPlot.visibility = GONE
                mViewBinding.clToast.visibility = GONE
                mViewBinding.tvToast.visibility = GONE
                mViewBinding.clTips.visibility = GONE
                mViewBinding.tvTips.visibility = GONE
                mViewBinding.clMenu.visibility = GONE
                mViewBinding.clToastRec.visibility = VISIBLE
                // This may cancel a timer started for another tip type, so that tip will not
                // auto-hide.
                compJob?.cancel()
                //推荐短剧醒目提示时长：到时自动消失
                coroutineScope?.cancel()
                coroutineScope = null
                coroutineScope = CoroutineUtils.newScope()
                compJob = coroutineScope?.launch {
                    LogUtil.logDebug(
                        "isRecommendTipsShow1",
                        "isRecommendTipsShow tipShowTime =" + DetailRecommendUtil.videoEndStyle?.tipShowTime + " "
                    )
                    val tipShowTime = DetailRecommendUtil.videoEndStyle?.tipShowTime
                    // tipShowTime is in seconds: 3 gives 3000 ms, and no style gives 5000 ms.
                    val finalTipShowTime =
                        tipShowTime?.let { it * 1000L } ?: 5000L
                    delay(finalTipShowTime) // 时间到了 隐藏
                    LogUtil.logDebug("isRecommendTipsShow1", "isRecommendTipsShow == GONE ")
                    withContext(Dispatchers.Main) {
                        mViewBinding.clToastRec.visibility = GONE
                    }
                };
            }
        }
    }

    private fun trackExposeLay() {
        //视频卡顿提示弹窗曝光
        val popupShowTE = DzTrackEvents.instance().popupExposure()
        popupShowTE.setPlayerName("二级播放器")
        popupShowTE.setPopupName("视频卡顿提示弹窗")
        popupShowTE.send()
    }

    private fun trackExposeMenu() {
        //菜单提示弹窗曝光
        val popupShowTE = DzTrackEvents.instance().popupExposure()
        popupShowTE.setPlayerName("二级播放器")
        popupShowTE.setPopupName("二级播放页多选提示弹窗")
        popupShowTE.send()
    }

    private fun trackExposePlot(actionNo: String?, plotId: String?) {
        val operationExposureTE = DzTrackEvents.instance().operationExposure()
        operationExposureTE.setOperationId("顶端描述弹窗曝光")
        operationExposureTE.setPositionId(plotId)
        operationExposureTE.setRemark(actionNo)
        operationExposureTE.send()
    }

    /**
     * Acts only when clMenu is visible, so any other tip and its timer are left alone. The
     * component itself stays VISIBLE.
     */
    fun hideMenuTips() {
        if (mViewBinding.clMenu.visibility == VISIBLE) {
            mViewBinding.clMenu.visibility = GONE
            tipsType = null
            compJob?.cancel()
        }
    }

    /**
     * Same pattern as hideMenuTips, but for the plot banner.
     */
    fun hidePlotTips() {
        if (mViewBinding.clPlot.visibility == VISIBLE) {
            mViewBinding.clPlot.visibility = GONE
            tipsType = null
            compJob?.cancel()
        }
    }

    /**
     * Hides every tip at once and clears the timer and type, so onPlayModeChanged will not bring
     * the view back.
     */
    fun hideTips() {
        visibility = GONE
        compJob?.cancel()
        tipsType = null
    }

    override fun initData() {

    }

    override fun initListener() {
        // 拦截点击，避免穿透到下层
        registerClickAction(mViewBinding.clTips) { }
        registerClickAction(mViewBinding.clMenuBg) { }
        registerClickAction(mViewBinding.clPlot) { }
        // Closing the plot banner sends its close event and then hides the whole component.
        registerClickAction(mViewBinding.ivPlotClose) {
            //顶端描述弹窗被关闭
            closePlot()
            hideTips()
        }
        // ivMenu is shared by the menu and lag hints, so tipsType decides which close event is
        // sent.
        registerClickAction(mViewBinding.ivMenu) {
            if (tipsType == TipsType.MenuType) {
                closeButtonMenu()
            } else if (tipsType == TipsType.LagType) {
                closeButtonLay()
            }
            hideTips()
        }
    }

    /**
     * The view starts hidden. The menu and plot containers are pushed below the status bar by 45
     * dp and 50 dp. For example, a 72 px status bar plus 45 dp at density 3 gives a top margin of
     * 207 px.
     */
    override fun initView() {
        visibility = GONE

        (mViewBinding.clMenu.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = ScreenUtil.statusBarHeight(context) + ScreenUtil.dpToPx(
                context, 45
            )
        }

        (mViewBinding.clPlot.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = ScreenUtil.statusBarHeight(context) + ScreenUtil.dpToPx(
                context, 50
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the auto-hide timer so it cannot touch the view after detachment.
        compJob?.cancel()
        tipsType = null
        super.onDetachedFromWindow()
    }

    /**
     * Leaving picture-in-picture shows the view again only if a tip type is still recorded, so a
     * tip that already timed out stays hidden.
     */
    fun onPlayModeChanged(playMode: PlayMode) {
        this.playMode = playMode
        if (playMode == PlayMode.PIP) {
            visibility = GONE
        } else {
            if (tipsType != null) visibility = VISIBLE
        }
    }

    fun showLayTips() {
        // The flag is set before showing, even when setToastUI then refuses to show the tip.
        DetailDataStore.isLagTipShown = true
        setToastUI(TipsType.LagType)
    }

    fun updateTips(
        isDeloaded: Boolean?, chapterId: String?, showToast: Boolean?,
        playError: String? = null, plotId: String? = null,
        showMenu: Boolean? = false, showPlot: Boolean? = false,
        showRecommend: Boolean? = false
    ) {
        // A null chapterId skips everything, including the thisChapterId update, and an empty one
        // returns early. Order of precedence: a plot banner not already visible comes first. Then,
        // only while clPlot is hidden, come the menu hint, the download toast, the recommendation
        // toast and the VIP tip.
        chapterId?.let { id ->
            if (id.isEmpty()) return@updateTips
            if (showPlot == true) {
                if (mViewBinding.clPlot.visibility == GONE) {
                    compJob?.cancel()
                    setToastUI(TipsType.PlotType, playError, plotId)
                }
            } else if (mViewBinding.clPlot.visibility == GONE) {
                if (showMenu == true) {
                    compJob?.cancel()
                    setToastUI(TipsType.MenuType)
                } else if (showToast == true && id != this.thisChapterId && mViewBinding.clMenu.visibility != VISIBLE) {
                    compJob?.cancel()
                    hasShowTips = false
                    setToastUI(TipsType.DownloadType)
                } else if (showRecommend == true) {
                    // 推荐短剧醒目提示
                    LogUtil.logDebug("isRecommendTipsShow", "isRecommendTipsShow == true ")
                    compJob?.cancel()
                    isShowRecommendToast = true
                    setToastUI(TipsType.RecommendType)
                    mViewBinding.tvToastRec.text = DetailRecommendUtil.getRecommendText()
                } else if (AppSettings.dataKey044 == 1 && !hasShowTips && mViewBinding.clMenu.visibility != VISIBLE && mViewBinding.clToastRec.visibility != VISIBLE) {
                    if (isDeloaded == true) {
                        AppSettings.avatarPath().ifEmpty { return@updateTips }
                            .let {
                                mViewBinding.tvTips.text = it
                            }
                    } else {
                        AppSettings.entryKey151().ifEmpty { return@updateTips }.let {
                            mViewBinding.tvTips.text = it
                        }
                    }
                    setToastUI(TipsType.VipType)
                }

                // 兜底方案 显示参数变化 关闭提示
                if (showRecommend == false) {
                    if (DetailRecommendUtil.getShowCount() == 1) {
                        if (!DetailRecommendUtil.isRecommendHidden() && isShowRecommendToast) {
                            LogUtil.logDebug("isRecommendTipsShow", "isRecommendTipsShow == false ")
                            isShowRecommendToast = false
                            compJob?.cancel()
                            mViewBinding.clToastRec.visibility = GONE
                        }
                    }

                }
            }

            // Stored only after the decisions above, so the download check compares against the
            // previous chapter.
            this.thisChapterId = id
        }
    }


}
