/*
 * Shows one book's chapters in a six-column grid where the user taps or drags to pick chapters,
 * confirms the download, or cancels one already queued. The view model is the single source of
 * state: the chapter list, the selected ids, the selection mode and a size value, all LiveData.
 * The adapter and the swipe listener read that state through lambdas, and the swipe listener
 * writes back only through setSelectedIds. Download events and the IO-thread disk size lookup feed
 * the view model, whose observers redraw the grid, buttons, badge and storage hint. The adapter
 * and swipe listener are built in initView and torn down in onDestroy, and the observers bail out
 * if the adapter is already null.
 */
package com.dz.business.download.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.dz.business.base.R as BaseR
import com.dz.business.base.download.DownloadEvents
import com.dz.business.base.download.DownloadMR
import com.dz.business.base.download.DownloadService2
import com.dz.business.base.home.HomeMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.download.R
import com.dz.business.download.data.ChapterClickAction
import com.dz.business.download.data.PageState
import com.dz.business.download.data.SelectChapterItem
import com.dz.business.download.databinding.ActivitySelectChapterDownloadBinding
import com.dz.business.download.ui.touch.SwipeSelectTouchListener
import com.dz.business.download.vm.SelectChapterDownloadVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.tracker.Tracker
import com.dz.foundation.base.utils.CacheFileUtil
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.PreferenceUtil
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.common.router.Router
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 剧集下载页 Activity
 */
@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class SelectChapterDownloadActivity : BaseActivity<ActivitySelectChapterDownloadBinding, SelectChapterDownloadVM>() {

    /**
     * Nullable because onDestroy clears it; every LiveData observer checks it for null before use.
     */
    var chapterAdapter: SelectChapterDownloadAdapter? = null
    /**
     * Created in initView, cancelled in onPause and detached and cleared in onDestroy, so a drag
     * selection never outlives the visible page.
     */
    var swipeTouchListener: SwipeSelectTouchListener? = null
    companion object {
        private const val TAG = "SelectChapterDownloadActivity"
        /**
         * Number of grid columns for the chapter GridLayoutManager.
         */
        private const val SPAN_COUNT = 6
        /**
         * The badge pulse scales from 1.0 to 1.3 and back, each leg 100 ms, so one pulse lasts 200
         * ms.
         */
        private const val BADGE_SCALE_ANIM_UP = 1.3f
        private const val BADGE_SCALE_ANIM_NORMAL = 1.0f
        private const val DURATION_BADGE_ANIM = 100L
    }

    // ==================== 初始化 ====================

    override fun initData() {
        // Without a bookId the page finishes at once, skipping view model setup and the disk size
        // refresh.
        val pageIntent = mViewModel.getRouteIntent()
        if (pageIntent?.bookId.isNullOrEmpty()) {
            LogUtil.logError(TAG, "initData: bookId is null, finishing")
            finish()
            return
        }
        mViewModel.initData()
        refreshAvailableDiskSize("initData")
    }

    override fun initListener() {
        // In selection mode this button reads "取消" and clears the selection by setting an empty
        // set; otherwise it hands select-all to the view model.
        registerClickAction(mViewBinding.btnSelectAll) {
            val isSelectionMode = mViewModel.selectionModeLiveData.value ?: false
            if (isSelectionMode) {
                mViewModel.setSelectedIds(emptySet())
            } else {
                mViewModel.toggleSelectAll()
            }
        }
        // In selection mode this confirms the chosen chapters; otherwise the button reads "查看下载"
        // and routes to the download main page.
        registerClickAction(mViewBinding.btnConfirm) {
            val isSelectionMode = mViewModel.selectionModeLiveData.value ?: false
            if (isSelectionMode) {
                mViewModel.confirmDownload()
            } else {
                DownloadMR.get().downloadMain().start()
            }
        }
    }

    /**
     * Places the status overlay below the title bar so loading or empty states do not cover the
     * back arrow.
     */
    override fun initStatusComponent(): StatusComponent {
        return super.initStatusComponent()
            .bellow(mViewBinding.tvTitle)
            .background(R.color.common_FFF7F8FA)
    }

    override fun initView() {
        // Falls back to the fixed "剧集下载" title when the route carries no bookName.
        mViewBinding.tvTitle.setTitle(mViewModel.getRouteIntent()?.bookName ?: "剧集下载")
        // The adapter gets a lambda rather than a set, so each bind reads the current
        // selectedIdsLiveData value and refreshSelection only needs to redraw.
        chapterAdapter = SelectChapterDownloadAdapter(
            selectedIds = { mViewModel.selectedIdsLiveData.value ?: emptySet() },
            listener = object : SelectChapterDownloadAdapter.OnItemClickListener {
                override fun onItemClick(item: SelectChapterItem, view: View) {
                    onChapterClick(item, view)
                }
            }
        )
        mViewBinding.rv.layoutManager = GridLayoutManager(this, SPAN_COUNT)
        mViewBinding.rv.adapter = chapterAdapter
        // The swipe listener reads chapters and selection lazily and reports each new id set to
        // the view model, which then drives the same selection observer that taps use.
        swipeTouchListener = SwipeSelectTouchListener(
            chapters = { mViewModel.chapterListLiveData.value ?: emptyList() },
            selectedIds = { mViewModel.selectedIdsLiveData.value ?: emptySet() },
            onSelectChanged = { newIds ->
                mViewModel.setSelectedIds(newIds)
            }
        )
        // Non-null here because the field was assigned just above.
        mViewBinding.rv.addOnItemTouchListener(swipeTouchListener!!)
        val downloadTips = mViewModel.getRouteIntent()?.downloadTips
        val itemMargin = this.resources.getDimensionPixelSize(R.dimen.common_dp11)
        // With tips shown, the VIP header sits above the grid, so top padding is 0; without tips
        // all four sides get dp11. For example, if dp11 is 33 px, padding is (33, 33, 33, 33)
        // without tips and (33, 0, 33, 33) with them.
        val rvTopOffset = if (downloadTips.isNullOrEmpty()) itemMargin else 0
        mViewBinding.rv.setPaddingRelative(itemMargin, rvTopOffset, itemMargin, itemMargin)
        if (!downloadTips.isNullOrEmpty()) {
            mViewBinding.llVipHeader.visibility = View.VISIBLE
            mViewBinding.tvVipTips.text = downloadTips
        } else {
            mViewBinding.llVipHeader.visibility = View.GONE
        }
        // Applies the current theme once at setup; notifyThemeApplied repeats it on later theme
        // changes.
        applyThemeUi(ThemeHelper.current())
        showGuideDialogIfNeeded()
    }

    // ==================== 数据绑定 ====================

    override fun subscribeEvent(owner: LifecycleOwner, tag: String) {
        super.subscribeEvent(owner, tag)
        // The UI state is read before the view model update so the log shows both sides of each
        // transition. The disk size is refreshed afterwards because a state change can alter
        // stored bytes.
        DownloadEvents.getEvents().getDownloadEvent().observe(tag) { item ->
            val uiBefore = mViewModel.chapterListLiveData.value?.find { it.chapterId == item.chapterId }?.downloadState
            LogUtil.logDebug(TAG, "chapterDownloadStateUpdate receive: bookId=${item.bookId}, chapterId=${item.chapterId}, eventState=${item.downloadState}, uiStateBefore=$uiBefore, thread=${Thread.currentThread().name}")
            mViewModel.onDownloadStateChanged(item.bookId, item.chapterId, item.downloadState)
            refreshAvailableDiskSize("chapterDownloadStateUpdate")
        }
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        super.subscribeObserver(owner)
        // Each list change re-renders the grid, re-evaluates the select-all button and recounts
        // the badge.
        mViewModel.chapterListLiveData.observe(owner) { chapterList ->
            val adapter = chapterAdapter
            if (adapter == null) {
                LogUtil.logError(TAG, "chapterList changed: adapter is null")
                return@observe
            }
            val items = chapterList ?: emptyList()
            LogUtil.logDebug(TAG, "chapterList render: size=${items.size}, states=${items.groupingBy { it.downloadState }.eachCount()}")
            adapter.updateChapters(items)
            val isSelectionMode = mViewModel.selectionModeLiveData.value ?: false
            // Outside selection mode, list content decides whether select-all is enabled; in
            // selection mode the button acts as cancel and stays enabled.
            if (!isSelectionMode) {
                updateSelectAllButton(hasActiveDownload(items))
            }
            updateBadgeCount(mViewModel.getDownloadingCount())
        }
        // Fires on every tap or drag change: it redraws checkmarks, recomputes the storage hint
        // and badge, and shows the selected count on the confirm button.
        mViewModel.selectedIdsLiveData.observe(owner) { selectedIds ->
            val adapter = chapterAdapter
            if (adapter == null) {
                LogUtil.logError(TAG, "selectedChapterIds changed: adapter is null")
                return@observe
            }
            adapter.refreshSelection()
            updateStorageHint(selectedIds ?: emptySet())
            updateBadgeCount(mViewModel.getDownloadingCount())
            val isSelectionMode = mViewModel.selectionModeLiveData.value ?: false
            if (isSelectionMode) {
                // Only updates the label in selection mode, so "查看下载" is not overwritten outside
                // it.
                mViewBinding.btnConfirm.text = "确认下载(${selectedIds?.size ?: 0})"
            }
        }
        // Swaps both button labels when the mode flips. The confirm button gets the same text
        // color in both branches, and the select-all state is recomputed for the new mode.
        mViewModel.selectionModeLiveData.observe(owner) { isSelectionMode ->
            val selectedCount = mViewModel.selectedIdsLiveData.value?.size ?: 0
            if (isSelectionMode == true) {
                mViewBinding.btnConfirm.text = "确认下载($selectedCount)"
                mViewBinding.btnConfirm.setTextColor(this.getColor(R.color.common_FF7B8288_keep))
                mViewBinding.btnSelectAll.text = "取消"
                updateSelectAllButton(true)
            } else {
                mViewBinding.btnConfirm.text = "查看下载"
                mViewBinding.btnConfirm.setTextColor(this.getColor(R.color.common_FF7B8288_keep))
                mViewBinding.btnSelectAll.text = "全选"
                // Outside selection mode, select-all is enabled only if some chapter has
                // downloadState 3 or 5.
                updateSelectAllButton(hasActiveDownload(mViewModel.chapterListLiveData.value ?: emptyList()))
            }
        }
        // Page state is only logged here; the grid and buttons are not changed by it.
        mViewModel.pageStateLiveData.observe(owner) { pageState ->
            when (pageState) {
                PageState.LOADING -> LogUtil.logDebug(TAG, "page loading")
                PageState.SUCCESS -> LogUtil.logDebug(TAG, "page loaded")
                PageState.EMPTY -> LogUtil.logInfo(TAG, "chapter list empty")
                PageState.FAIL -> LogUtil.logError(TAG, "page load failed")
                else -> {}
            }
        }
        // A new size value rebuilds the storage hint using the current selection.
        mViewModel.selectedSizeLiveData.observe(owner) {
            updateStorageHint(mViewModel.selectedIdsLiveData.value ?: emptySet())
        }
    }

    override fun notifyThemeApplied(mode: ThemeMode) {
        super.notifyThemeApplied(mode)
        applyThemeUi(mode)
    }

    // ==================== 气泡动画 ====================

    fun animateBadge() {
        // Skips hidden badges. X and Y scale run in two AnimatorSets started back to back, each
        // going up then down over 200 ms.
        val badge = mViewBinding.tvBadge
        if (badge.visibility != View.VISIBLE) return
        val scaleXUp = ObjectAnimator.ofFloat(badge, "scaleX", BADGE_SCALE_ANIM_NORMAL, BADGE_SCALE_ANIM_UP)
        val scaleXDown = ObjectAnimator.ofFloat(badge, "scaleX", BADGE_SCALE_ANIM_UP, BADGE_SCALE_ANIM_NORMAL)
        scaleXUp.duration = DURATION_BADGE_ANIM; scaleXDown.duration = DURATION_BADGE_ANIM
        AnimatorSet().apply { playSequentially(scaleXUp, scaleXDown); start() }
        val scaleYUp = ObjectAnimator.ofFloat(badge, "scaleY", BADGE_SCALE_ANIM_NORMAL, BADGE_SCALE_ANIM_UP)
        val scaleYDown = ObjectAnimator.ofFloat(badge, "scaleY", BADGE_SCALE_ANIM_UP, BADGE_SCALE_ANIM_NORMAL)
        scaleYUp.duration = DURATION_BADGE_ANIM; scaleYDown.duration = DURATION_BADGE_ANIM
        AnimatorSet().apply { playSequentially(scaleYUp, scaleYDown); start() }
    }

    // ==================== 工具方法 ====================

    fun appendColoredValue(builder: SpannableStringBuilder, value: String) {
        // Recording the length before append makes both spans cover exactly the new value. For
        // example, with builder "剩余" (length 2) and value "1.2GB", the spans cover 2 to 7. The
        // color is resolved through ThemeColors at build time, so the text must be rebuilt after a
        // theme change.
        val start = builder.length; builder.append(value)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, ThemeColors.resolve(R.color.common_FF161718).first)),
            start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * A null or empty selectedSize drops the first part, giving "剩余Y可用"; otherwise the result is
     * "预计添加X / 剩余Y可用" with X and Y bold and colored.
     */
    fun buildStorageHint(selectedSize: String?, availableSize: String): CharSequence {
        val builder = SpannableStringBuilder()
        if (!selectedSize.isNullOrEmpty()) { builder.append("预计添加"); appendColoredValue(builder, selectedSize); builder.append(" / ") }
        builder.append("剩余"); appendColoredValue(builder, availableSize); builder.append("可用")
        return builder
    }

    /**
     * Returns true if any chapter has downloadState 3 or 5; an empty list gives false.
     */
    fun hasActiveDownload(chapterList: List<SelectChapterItem>): Boolean =
        chapterList.any { it.downloadState == 3 || it.downloadState == 5 }

    /**
     * Runs on the IO dispatcher and uses postValue to hand the result back to the main thread. The
     * result of getDownloadedSize is stored in selectedSizeLiveData, which updateStorageHint
     * formats as the "剩余" figure. If the service is null, nothing is posted and the hint keeps its
     * previous value.
     */
    fun refreshAvailableDiskSize(source: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val downloadService = DownloadService2.get()
            if (downloadService == null) {
                LogUtil.logError(TAG, "refreshAvailableDiskSize: DownloadMS is null, source=$source")
                return@launch
            }
            val size = downloadService.getDownloadedSize()
            mViewModel.selectedSizeLiveData.postValue(size)
            LogUtil.logDebug(TAG, "refreshAvailableDiskSize: source=$source, size=$size")
        }
    }

    /**
     * The view model decides what a tap means. ADD_DOWNLOAD plays the fly-in animation,
     * SHOW_CANCEL_DIALOG asks for confirmation, and any other result does nothing here.
     */
    fun onChapterClick(item: SelectChapterItem, view: View) {
        when (mViewModel.onChapterClick(item.chapterId)) {
            ChapterClickAction.ADD_DOWNLOAD -> { startFlyInAnimation(view); LogUtil.logInfo(TAG, "single chapter added: ${item.chapterId}") }
            ChapterClickAction.SHOW_CANCEL_DIALOG -> showCancelDownloadDialog(item.chapterId)
            else -> {}
        }
    }

    // ==================== 主题 ====================

    fun applyThemeUi(mode: ThemeMode) {
        // Re-resolves the back arrow for the theme, redraws the cells, and rebuilds the hint
        // because its color spans hold colors fixed when they were built.
        mViewBinding.tvTitle.setBackArrowImageResource(ThemeColors.resolve(BaseR.drawable.bbase_arrow_back).first)
        chapterAdapter?.refreshTheme()
        updateStorageHint(mViewModel.selectedIdsLiveData.value ?: emptySet())
        LogUtil.logInfo(TAG, "refreshThemeUi: theme=$mode")
    }

    // ==================== UI 更新 ====================

    fun updateBadgeCount(count: Int) {
        // A count of 0 or less hides the badge instead of showing "0".
        if (count > 0) { mViewBinding.tvBadge.visibility = View.VISIBLE; mViewBinding.tvBadge.text = "$count" }
        else mViewBinding.tvBadge.visibility = View.GONE
    }

    fun updateSelectAllButton(enabled: Boolean) {
        mViewBinding.btnSelectAll.isEnabled = enabled
        val baseColor = ContextCompat.getColor(this, R.color.common_FF7B8288_keep)
        // Disabled text keeps the base color at alpha 102 of 255, which is 40% opacity.
        mViewBinding.btnSelectAll.setTextColor(ColorUtils.setAlphaComponent(baseColor, if (enabled) 255 else 102))
        LogUtil.logDebug(TAG, "updateSelectAllButton: enabled=$enabled")
    }

    fun updateStorageHint(ids: Set<String>) {
        val formatter = CacheFileUtil.uriProvider
        // A missing size value formats as 0. The "预计添加" part only appears when at least one id is
        // selected.
        val availableSize = formatter.formatSize(mViewModel.selectedSizeLiveData.value ?: 0L)
        val selectedSize = if (ids.isNotEmpty()) formatter.formatSize(mViewModel.getSelectedTotalSize()) else null
        mViewBinding.tvStorageHint.text = buildStorageHint(selectedSize, availableSize)
    }

    // ==================== 飞入动画 ====================

    fun startFlyInAnimation(clickedView: View) {
        // The animation is only decoration, so any failure is logged and the tap's selection still
        // stands.
        try {
            val startRect = Rect(); val endRect = Rect()
            // Global visible rects put the tapped cell and the confirm button in one coordinate
            // space. The icon is added to the decor view so it can fly over the grid's bounds.
            clickedView.getGlobalVisibleRect(startRect); mViewBinding.btnConfirm.getGlobalVisibleRect(endRect)
            val activityRoot = this.window.decorView as ViewGroup
            val flyView = ImageView(this).apply {
                setImageResource(R.drawable.download_ic_chapter_download)
                // The flying icon is a 12 dp square.
                val size = DensityUtil.dpToPx(12f).toInt()
                layoutParams = android.widget.FrameLayout.LayoutParams(size, size)
            }
            val startX = startRect.centerX().toFloat(); val startY = startRect.centerY().toFloat()
            val endX = endRect.centerX().toFloat(); val endY = endRect.centerY().toFloat()
            activityRoot.addView(flyView)
            // Offsets by half the size so the icon's center sits on the cell center. For example,
            // a center at x 300 with a 36 px icon gives x 282.
            flyView.x = startX - flyView.layoutParams.width / 2f; flyView.y = startY - flyView.layoutParams.height / 2f
            val animX = ObjectAnimator.ofFloat(flyView, "x", flyView.x, endX - flyView.layoutParams.width / 2f)
            val animY = ObjectAnimator.ofFloat(flyView, "y", flyView.y, endY - flyView.layoutParams.height / 2f)
            val animScaleX = ObjectAnimator.ofFloat(flyView, "scaleX", 1f, 0f)
            val animScaleY = ObjectAnimator.ofFloat(flyView, "scaleY", 1f, 0f)
            // Moves and shrinks to zero scale together over 700 ms, slowing near the confirm
            // button.
            AnimatorSet().apply { playTogether(animX, animY, animScaleX, animScaleY); duration = 700L; interpolator = DecelerateInterpolator(); start() }
            // Removal is scheduled at 750 ms, after the 700 ms animation ends; any error while
            // removing is ignored.
            mViewBinding.rv.postDelayed({ try { activityRoot.removeView(flyView) } catch (_: Throwable) {} }, 750)
            // The badge pulse starts at 200 ms, while the icon is still in flight.
            mViewBinding.rv.postDelayed({ animateBadge() }, 200)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "startFlyInAnimation error: ${e.message}")
        }
    }

    // ==================== 引导 & 弹窗 ====================

    fun showGuideDialogIfNeeded() {
        // The guide is scheduled only while this preference flag is false.
        val hasSeen = PreferenceUtil.store.getBoolean("theaterChapterDownloadGuide", false)
        LogUtil.logDebug(TAG, "showGuideDialogIfNeeded, guide seen: $hasSeen")
        if (hasSeen) return
        mViewBinding.rv.postDelayed({
            // Runs after a 700 ms delay, so it checks again that the page is still alive before
            // routing.
            if (isFinishing || isDestroyed) return@postDelayed
            DownloadMR.get().selectChapterGuideDialog().start()
        }, 700L)
    }

    fun showCancelDownloadDialog(chapterId: String) {
        // If the dialog intent cannot be created, no dialog is shown and the download is left as
        // is.
        val dialogIntent = HomeMR.get().favoriteDialog() ?: return
        dialogIntent.setCancelText("继续下载")
        dialogIntent.setSureText("取消下载")
        dialogIntent.setTitle("是否取消该视频下载？")
        // Only the sure button, labelled "取消下载", removes the chapter; the show and dismiss
        // callbacks do nothing.
        Router.onDismiss(Router.onShow(dialogIntent, { }), { }).onSure { mViewModel.removeChapterDownload(chapterId) }.start()
    }

    // ==================== TouchEvent ====================

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Gesture instrumentation sees each event before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this@SelectChapterDownloadActivity)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this@SelectChapterDownloadActivity)
        super.onResume()
        // Each return to the page refreshes the disk size and merges local download state, then
        // sends page-view events to both trackers. A failure in either tracker is only logged.
        refreshAvailableDiskSize("onResume")
        mViewModel.mergeLocal()
        try {
            val properties = JSONObject().apply {
                put("\$screen_name", "选择下载页")
                put("\$title", "选择下载页")
                put("PositionName", "我的")
            }
            Tracker.trackToSensor("\$AppViewScreen", properties)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "onResume track error: ${e.message}")
        }
        runCatching {
            DzTrackEvents.get()
                .hivePv()
                .eventType("page_view")
                .pageNode(
                    OmapNode().apply {
                        pageName = "选择下载页"
                    }
                )
                .qmapNode(
                    QmapNode().apply {
                        eventType = "page_view"
                    }
                )
                .track()
        }.onSuccess {
            LogUtil.logInfo(TAG, "onResume: hive page view dispatched, pageName=选择下载页")
        }.onFailure { throwable ->
            LogUtil.logError(TAG, "onResume hive page view track error: ${throwable.message}")
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this@SelectChapterDownloadActivity)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() { NBSAppInstrumentation.activityStop(this@SelectChapterDownloadActivity); super.onStop() }

    override fun supportSkinTheme() = true

    /**
     * Cancels any drag in progress before pausing, so no half-finished swipe selection stays open.
     */
    override fun onPause() { swipeTouchListener?.cancelSelectionGesture(mViewBinding.rv); super.onPause() }

    override fun onDestroy() {
        // The field is cleared first, then the gesture is cancelled and the listener detached from
        // the grid.
        swipeTouchListener?.let { swipeTouchListener = null; it.cancelSelectionGesture(mViewBinding.rv); mViewBinding.rv.removeOnItemTouchListener(it) }
        // Detaching the adapter before super.onDestroy leaves later observer callbacks with a null
        // adapter, which they check for.
        mViewBinding.rv.adapter = null; chapterAdapter = null; super.onDestroy()
    }

    override fun onRestart() { NBSAppInstrumentation.activityRestartBeginIns(this@SelectChapterDownloadActivity); super.onRestart(); NBSAppInstrumentation.activityRestartEndIns() }
}
