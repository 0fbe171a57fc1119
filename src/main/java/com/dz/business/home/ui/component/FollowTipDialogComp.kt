/*
 * Shows a follow-success tip dialog that reports an exposure event when shown and closes itself
 * after five seconds unless it is closed earlier. Tapping the content reports a click event, opens
 * the main screen on a tab chosen through MainService, then dismisses. Both tracking calls read
 * fields from the view model's followTipIntent, and any of those fields may be null. The timer
 * handle is shared between show and dismiss so that only the latest pending auto-close can be
 * cancelled.
 */
package com.dz.business.home.ui.component

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.dz.business.base.R
import com.dz.business.base.main.MainMR
import com.dz.business.base.main.MainService
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.home.databinding.HomeDialogFollowTipCompBinding
import com.dz.business.home.vm.FollowTipDialogVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

// 追剧成功提示弹窗
class FollowTipDialogComp(context: Context) :
    BaseDialogComp<HomeDialogFollowTipCompBinding, FollowTipDialogVM>(context) {

    /**
     * Pending auto-close job, set in show and cleared in dismiss; null when nothing is scheduled.
     */
    private var autoDismissTask: com.dz.foundation.base.manager.task.Task? = null
    companion object{
        const val TAG = "FollowTipDialog"
    }

    override fun initData() {
        dialogSetting.apply {
            isCancelOnTouchOutside = true
            backgroundColor = getColor(R.color.transparent)
            isDimBehind = true
        }
    }

    override fun show() {
        super.show()
        // Exposure is tracked after super.show, once per show call.
        trackExposureEvent()
        // 5秒后自动消失
        autoDismissTask = TaskManager.schedule(5000) {
            dismiss()
        }
    }
    override fun dismiss() {
        // Cancelling first stops a dismiss from a tap or outside touch leaving the timer to fire a
        // second dismiss later. When the timer itself fires, this cancel is a no-op on the
        // finished job.
        autoDismissTask?.cancel()
        autoDismissTask = null
        super.dismiss()
    }

    override fun initListener() {
        // 点击整个弹窗，跳转到「在追」或「我的」Tab
        registerClickAction(mViewBinding.contentRoot) {
            trackClickEvent()
            // Any failure in service lookup or navigation is logged and swallowed, so the dismiss
            // below still runs.
            try {
                val mainService = MainService.holder.getInstance()
                val isWatchingTabExist = mainService?.isFirstOpen()
                LogUtil.logDebug(TAG, "onDialogClick,isWatchingTabExist=$isWatchingTabExist")
                // Only an explicit true from isFirstOpen picks "watching". A false result or a
                // null service both pick "personal".
                val path = if (isWatchingTabExist == true) "watching" else "personal"
                MainMR.getInstance().main().apply {
                    selectedTab = path
                }.start()
            } catch (e: Throwable){
                LogUtil.logError(TAG,"追剧提示点击跳转失败：${e.message}")
            }

            dismiss()
        }
    }

    override fun initView() {
        val text = mViewBinding.tvTitle.text.toString()
        val targetStr = "前往查看"
        // Example: for the title "追剧成功，前往查看", startIndex is 5 and the span covers 5 to 9, coloring
        // the target and everything after it. If the target is absent, the plain title is kept.
        val startIndex = text.indexOf(targetStr)
        if (startIndex >= 0) {
            val spannableString = SpannableStringBuilder(text)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, com.dz.business.home.R.color.common_FFF8C038)),
                startIndex,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mViewBinding.tvTitle.text = spannableString // 给 TextView 设置带颜色的文本
        }
    }

    // ==================== SensorsData ====================
    /**
     * 点击事件埋点
     */
    private fun trackClickEvent() {
        // Null intent fields make JSONObject.put drop that key rather than store a null value.
        val propertiesObj = JSONObject()
        propertiesObj.put("\$element_content", "追剧成功提示") // 元素内容
        propertiesObj.put("\$element_position", mViewModel.followTipIntent?.positionName) // 元素位置
        propertiesObj.put("\$element_type", "追剧成功提示") // 元素类型
        propertiesObj.put("\$title", mViewModel.followTipIntent?.positionName) // 弹窗名称
        propertiesObj.put("ContentDetails", "追剧成功，前往查看") // 具体内容
        propertiesObj.put("BookID", mViewModel.followTipIntent?.bookId) // 剧ID
        propertiesObj.put("ChaptersNum", mViewModel.followTipIntent?.chapterNum) // 观看集数
        propertiesObj.put("BookName", mViewModel.followTipIntent?.bookName) // 剧名
        PageTracker.trackEvent(
            "\$AppClick",
            propertiesObj
        )
    }
    private fun trackExposureEvent() {
        DzTrackEvents.get().popupExposure()
            .setPopupName("追剧提示")
            .setPositionName(mViewModel.followTipIntent?.positionName)
            .setBookId(mViewModel.followTipIntent?.bookId)
            .setChapterNum(mViewModel.followTipIntent?.chapterNum)
            .setBookName(mViewModel.followTipIntent?.bookName)
            .track()
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
