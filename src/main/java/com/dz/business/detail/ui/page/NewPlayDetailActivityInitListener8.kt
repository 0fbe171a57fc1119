/*
 * A ViewPager2 page callback that turns swipes on the play-detail pager into calls on
 * NewPlayDetailActivity and its mViewModel. Releasing a page is the main path: it refreshes charge
 * state, counts locked-page visits, stops playback and reports the swipe. It then frees the
 * outgoing video or ad holder and tells the view model which page was selected. Loading past the
 * end either declines when too few pages exist, shows recommendations, or finishes the activity.
 * Drag, settle and scroll events adjust preloading, the status bar and trial reporting.
 */
package com.dz.business.detail.ui.page

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.data.AppSettings
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.base.ui.viewpager2.OnPageChangeCallbackCompat
import com.dz.business.base.ui.viewpager2.ViewPagerHelper
import com.dz.business.detail.adapter.AdVideoViewHolder
import com.dz.business.detail.adapter.NewDetailVideoViewHolder
import com.dz.business.detail.layer.PreviewUnlockLayer
import com.dz.business.detail.util.DetailRecommendUtil
import com.dz.business.detail.util.DrawAdManager
import com.dz.business.video.utils.VideoTrackReporter
import com.dz.foundation.base.utils.LogUtil

/**
 * Holds the activity so it can read and change its player, binding and flags; the pager is only
 * handed to the base class.
 */
class NewPlayDetailActivityInitListener8(private val activity: NewPlayDetailActivity, pager: ViewPager2) : OnPageChangeCallbackCompat(pager) {
    override fun onPageLoadMore(vp: ViewPager2, position: Int) {
        super.onPageSelected(vp, position)
        LogUtil.logDebug("player_detail", "onPageLoadMore 章末推荐/剧末承接")
        val state = activity.mViewModel
        // When more chapters are pending, one page is not enough to leave: with pageData size 1,
        // or an adapter holding at most one item while pageData holds more, load-more is switched
        // off and the method stops.
        val mHasMoreChapters = state.hasMoreChapters()
        if (mHasMoreChapters) {
            val size = state.pageData.size
            if (size <= 1) {
                state.setLoadMore(false)
                return
            } else if (activity.mPageAdapter.itemCount <= 1 && size > 1) {
                state.setLoadMore(false)
                return
            }
        }
        if (activity.canShowTip) {
            activity.reportSwitch(1, endPart = "205")
            activity.resetPlayer()
        }
        // With DetailRecommendUtil off, recommendations are shown in place and the activity stays
        // open; otherwise the view model is told to finish after recommending and keeps the
        // current duration before the activity finishes.
        if (!DetailRecommendUtil.isEnabled()) {
            activity.showRecommend(state.recommendData.value)
            return
        }
        state.setFinishAfterRecommend(true)
        state.recordCurrentDuration(activity.currentDuration)
        activity.finish()
    }

    override fun onPageDrag(vp: ViewPager2, position: Int, offset: Int) {
        super.onPageDrag(vp, position, offset)
        val state = activity.mViewModel
        val chapter = state.currentChapter
        // Trial reporting fires only when the current chapter is in preview-unlock mode.
        if (chapter != null && PreviewUnlockLayer.isPreviewUnlock(chapter)) state.reportTrial(
            "试看-拖动"
        )
    }

    override fun onPageSettle(vp: ViewPager2, position: Int, offset: Int) {
        super.onPageSettle(vp, position, offset)
        // preloadCount is 0 when offset is larger than position and 1 otherwise; for example,
        // offset 3 at position 2 gives 0, and offset 2 at position 2 gives 1.
        activity.preloadCount = if (offset > position) 0 else 1
        activity.updateStatusBarHeight(offset)
        val state = activity.mViewModel
        val chapter = state.currentChapter
        if (chapter != null && PreviewUnlockLayer.isPreviewUnlock(chapter)) state.reportTrialSettle(
            "试看-拖动"
        )
    }

    override fun onPageRelease(
        isDragged: Boolean, position: Int, currentPosition: Int, v: View?
    ): Boolean {
        super.onPageRelease(isDragged, position, currentPosition, v)
        LogUtil.logDebug("detail_vp_tag", "onPageRelease    position==$position   currentPosition==${currentPosition}")
        val state = activity.mViewModel
        // isCharge is only logged here; refreshChargeState runs before chargeStatus is read below.
        val chapterAt = state.getChapterAt(currentPosition)
        val isCharge = chapterAt?.isCharge
        LogUtil.logDebug("player_detail", "切换页面 new mViewModel.mChapterInfoVo?.isCharge = ${isCharge}")
        state.refreshChargeState()
        // 收费章节累计解锁页次数
        state.getChapterAt(currentPosition)
            ?.let { chapterInfoVo ->
                if (chapterInfoVo.isCharge == 1 || chapterInfoVo.isCharge == 4) {
                    // A visit counts only for charge types 1 or 4, with remainingTime zero or more
                    // and chargeStatus 2 or 3. isTimeoutHandled stops lockTimes from rising more
                    // than once while the flag stays set, but the log line still runs on every
                    // such visit.
                    if (state.remainingTime >= 0) {
                        if (state.chargeStatus == 2 || state.chargeStatus == 3) {
                            if (!activity.isTimeoutHandled) {
                                AppSettings.lockTimes = AppSettings.lockTimes + 1
                                activity.isTimeoutHandled = true
                            }
                            LogUtil.logDebug(
                                "operation_pendant",
                                "需要的解锁页次数 BBaseKV.lockTimes = ${AppSettings.lockTimes} "
                            )
                        }
                    }
                }
            }
        // 同一页被重新选中时只同步当前位置
        val viewHolder = ViewPagerHelper.getViewHolder(activity.mViewBinding.vp, currentPosition)
        // Reselection needs the same holder instance with equal data; returning false here skips
        // the stop, report and release steps below.
        if (viewHolder is BaseViewHolder<*, *> && viewHolder.mData == activity.videoViewHolder?.mData && viewHolder == activity.videoViewHolder) {
            LogUtil.logDebug(
                "detail_vp_tag",
                "${"onPageRelease    "}重新选中     ${state.getChapterAt(currentPosition)?.chapterName}     ${activity.videoViewHolder?.mData?.chapterName}"
            )
            activity.currentPosition = currentPosition
            state.setCurrentPosition(currentPosition)
            activity.onSeekProgress(currentPosition)
            return false
        }

        // 标记正在切换页面
        activity.isSwitchingPage = true

        activity.stopPlayback()

        // 页面被划走
        val detailInfoBean = state.videoDetail
        // The report reads the book and current chapter from the view model before
        // notifyPageSelected runs further down.
        VideoTrackReporter.reportPageRelease(
            detailInfoBean?.videoInfo?.bookId,
            detailInfoBean?.videoInfo?.bookName,
            state.currentChapter?.chapterIndex,
            state.currentChapter?.m3u8720pUrl,
            activity.pageName,
            "切集",
            activity.currentDuration,
            activity.playerPosition,
            activity.nextBufferDuration
        )
        activity.activePause = false
        LogUtil.logDebug("player", "页面被划走 ${"onPageRelease position:"}${position}")
        // Both branches free the outgoing page the same way. They differ only in the endPart code
        // passed to reportSwitch and in the extra loadVideoAd call made when the released position
        // is the activity's current one.
        if (activity.currentPosition == position) {
            LogUtil.logDebug("detail_vp_tag", "onPageRelease    页面离开")
            // With a view, its holder decides the cleanup: a video holder records lastPosition and
            // frees the video and player, while an ad holder only releases its ad and reports the
            // swipe from the stored touch point and the view size. Without a view, the activity's
            // own video holder is released.
            v?.let { view ->
                val holder = ViewPagerHelper.findHolderByView(activity.mViewBinding.vp, view)
                if (holder is NewDetailVideoViewHolder) {
                    activity.lastPosition = position
                    holder.releaseVideo()
                    if (!activity.isFirstLoad && activity.canShowTip) {
                        activity.reportSwitch(1, endPart = "手动滑动")
                    }
                    activity.loadVideoAd(true, "切集")
                    activity.releasePlayer()
                } else if (holder is AdVideoViewHolder) {
                    holder.getSkyAd()?.release()
                    DrawAdManager.reportAdSwipe(
                        activity.downX, activity.downY, view.width, view.height,
                        state.isAdDrawEnabled, adViewHolder = holder
                    )
                }
            } ?: run {
                activity.lastPosition = position
                activity.videoViewHolder?.releaseVideo()
                if (!activity.isFirstLoad && activity.canShowTip) {
                    activity.reportSwitch(1, endPart = "208")
                }
                activity.releasePlayer()
            }
            // The view model learns the new selection only after the outgoing player has been
            // released.
            state.notifyPageSelected(position, isDragged, activity)
        } else {
            LogUtil.logDebug(
                "detail_vp_tag",
                "${"onPageRelease    mCurrentPosition=="}${activity.currentPosition}${"   position=="}${position}${"   "}${"mViewBinding.vp.position=="}${activity.mViewBinding.vp.currentItem}"
            )
            v?.let { view ->
                val holder = ViewPagerHelper.findHolderByView(activity.mViewBinding.vp, view)
                if (holder is NewDetailVideoViewHolder) {
                    activity.lastPosition = position
                    holder.releaseVideo()
                    if (!activity.isFirstLoad && activity.canShowTip) {
                        activity.reportSwitch(1, endPart = "207")
                    }
                    activity.releasePlayer()
                } else if (holder is AdVideoViewHolder) {
                    holder.getSkyAd()?.release()
                    DrawAdManager.reportAdSwipe(
                        activity.downX, activity.downY, view.width, view.height,
                        state.isAdDrawEnabled, adViewHolder = holder
                    )
                }
            } ?: run {
                activity.lastPosition = position
                activity.videoViewHolder?.releaseVideo()
                if (!activity.isFirstLoad && activity.canShowTip) {
                    activity.reportSwitch(1, endPart = "206")
                }
                activity.releasePlayer()
            }
            state.notifyPageSelected(position, isDragged, activity)
        }

        // canShowPendant decides whether the welfare pendant becomes visible; it is never hidden
        // here.
        if (activity.canShowPendant()) {
            LogUtil.logDebug("operation_pendant", "ad holder release show pendant")
            activity.welfarePendantView?.visibility = View.VISIBLE
        }

        // With a pending dialog, both trial labels get a release report and hasReportedExit is
        // reset to false.
        if (state.pendingDialog != null) {
            state.reportTrialRelease("试看结束")
            state.reportTrialRelease("试看-拖动")
            activity.hasReportedExit = false
        }

        // The result comes from the base class, which is also called at the top of this method.
        return super.onPageRelease(isDragged, position, currentPosition, v)
    }

    override fun onPageSelected(vp: ViewPager2, position: Int) {
        super.onPageSelected(vp, position)
        activity.selectedPosition = position
        val list = activity.chapterList
        // Only page 0 triggers a chapter-list refresh, posted to the pager so it runs after this
        // callback returns rather than during it.
        if (list != null && activity.selectedPosition == 0) {
            activity.mViewBinding.vp.post {
                activity.updateChapterList(list)
            }
        }
    }

    override fun onPageScrolled(
        vp: ViewPager2, position: Int, isUserAction: Boolean
    ) {
        super.onPageScrolled(vp, position, isUserAction)
        // Scroll and scroll-state events reach the activity only after the base class has handled
        // them.
        activity.handlePageSelected(position, isUserAction)
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        activity.onPageSelected2(state)
    }
}
