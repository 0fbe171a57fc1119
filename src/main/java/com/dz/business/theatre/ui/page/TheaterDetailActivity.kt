/*
 * Shows a short-drama detail screen: a RecyclerView of cells built from the view model's detail
 * data, under a title that fades in on scroll and a gradient background tinted from an integer the
 * view model pushes. The view model owns all data. The activity observes its LiveData streams,
 * rebuilds the whole cell list when a detail arrives, and patches the first (basic-info) cell in
 * place for progress, cover color, follow state and score. Clicks inside the cells come back
 * through three listener objects, which send analytics events and start routes to the player,
 * score dialog, evaluation publishing or login. Page-view analytics fire once on the first named
 * detail and again on every later resume.
 */
package com.dz.business.theatre.ui.page

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.home.HomeMR
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.intent.LoginCallback
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.video.VideoMR
import com.dz.business.theatre.data.recommendLabel
import com.dz.business.theatre.data.TheaterDetailRecommendItemVo
import com.dz.business.theatre.data.TheaterDetailVideoScoreVo
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.business.theatre.databinding.TheatreActivityTheaterDetailBinding
import com.dz.business.theatre.ui.component.TheaterDetailBasicInfoComp
import com.dz.business.theatre.ui.component.TheaterDetailBindBookComp
import com.dz.business.theatre.ui.component.TheaterDetailChapterComp
import com.dz.business.theatre.ui.component.TheaterDetailRecommendSectionComp
import com.dz.business.theatre.vm.TheaterDetailVM
import com.dz.business.track.base.TrackEventBuilder
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.toast.ToastManager
import com.gyf.immersionbar.BarHide
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class TheaterDetailActivity : BaseActivity<TheatreActivityTheaterDetailBinding, TheaterDetailVM>() {

    /**
     * Pixel distance over which the title fades in. It stays 0 until initImmersionBar sets it, and
     * every scroll event passes it to updateScrollFraction.
     */
    var titleBarHeight = 0f
    /**
     * Stays true until the first onResume finishes. onResume checks it so the first resume neither
     * refetches nor re-tracks, leaving that to initData and the detail observer.
     */
    var isFirstResume = true
    /**
     * Makes the page-view events in the detail observer go out at most once per activity instance,
     * however often detailLiveData emits (each later resume refetches).
     */
    var hasTrackedPageView = false
    /**
     * Last non-null value from bgColorLiveData, or null before the first one. buildCells applies
     * it through applyStoredProgress, so a rebuilt basic-info cell keeps it instead of the fetched
     * value.
     */
    var currentProgress: Int? = null
    /**
     * The basic-info cell of the current list, replaced on every buildCells. updateProgress writes
     * into it.
     */
    var basicInfoCell: RecyclerCell2<TheaterDetailVo>? = null

    companion object {
        private const val TAG = "TheaterDetailActivity"
    }

    /**
     * Only starts the first load; the result arrives through detailLiveData in subscribeObserver.
     */
    override fun initData() {
        mViewModel.fetchDetail()
    }

    override fun initImmersionBar() {
        // 56dp converted to pixels, e.g. 168px on a density-3 screen.
        titleBarHeight = ScreenUtil.dip2px(this, 56f).toFloat()
        immersionBar.transparentStatusBar()
            .statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .init()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) {
            finish()
        }
        // Sends the total vertical offset rather than the per-event dy, so the view model maps the
        // absolute scroll position against titleBarHeight into the alpha it emits on
        // scrollFractionLiveData.
        mViewBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeVerticalScrollOffset().toFloat()
                mViewModel.updateScrollFraction(offset, titleBarHeight)
            }
        })
    }

    override fun initView() {
        // Both start invisible, and this class afterwards changes only tvTitle's alpha, through
        // scrollFractionLiveData.
        mViewBinding.tvTitle.alpha = 0f
        mViewBinding.clTitle.alpha = 0f
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        // Each non-null detail sets the title and background cover, may send the page-view events,
        // and then rebuilds the whole cell list.
        mViewModel.detailLiveData.observe(owner) { detail ->
            if (detail == null) return@observe
            LogUtil.logInfo(TAG, "detailData updated bookName=${detail.videoInfo?.bookName}")
            mViewBinding.tvTitle.text = detail.videoInfo?.bookName
            val coverWap = detail.videoInfo?.coverWap
            // A missing or empty cover URL leaves whatever image was loaded before.
            if (!coverWap.isNullOrEmpty()) {
                mViewBinding.ivCoverBg.loadImage(coverWap)
            }
            val bookName = detail.videoInfo?.bookName
            // Waits for a non-empty book name, so a first detail without a name leaves the
            // tracking to a later emission.
            if (!hasTrackedPageView && !bookName.isNullOrEmpty()) {
                hasTrackedPageView = true
                // The nested withParam calls add BookID, BookName and ChaptersID, innermost first,
                // to the screen-view event before it is tracked.
                TrackEventBuilder.withParam(
                    TrackEventBuilder.withParam(
                        TrackEventBuilder.withParam(
                            DzTrackEvents.instance().appViewScreen()
                                .setScreenName("短剧详情页")
                                .setTitle("短剧详情页"),
                            "BookID",
                            detail.videoInfo?.bookId
                        ),
                        "BookName",
                        bookName
                    ),
                    "ChaptersID",
                    detail.videoInfo?.chapterId
                ).track()
                // A second page-view event on the hive channel, carrying registration time,
                // channel time and a 1/0 login flag in its omap.
                DzTrackEvents.instance().hivePv().withEventName("page_view")
                    .withOmap(
                        OmapNode().apply {
                            rgts = AppSettings.instance.registerTime()
                            nowChTime = AppSettings.instance.nowChannelTime()
                            is_login = if (CommInfoUtil.isLogin()) 1 else 0
                            pageName = "短剧详情页"
                        }
                    )
                    .withQmap(QmapNode().apply {
                        eventType = "page_view"
                    })
                    .track()
                LogUtil.logInfo(TAG, "appViewScreen first load bookName=$bookName")
            }
            buildCells(detail)
        }
        // Each value is stored, painted as the gradient color, written as the basic-info cell's
        // progress and passed to the cover as a color. Null values are ignored and keep the
        // previous state.
        mViewModel.bgColorLiveData.observe(owner) { progress ->
            if (progress == null) return@observe
            currentProgress = progress
            applyBackgroundColor(progress)
            updateProgress(progress)
            updateCoverColor(progress)
        }
        // The alpha is applied as received; its range is whatever the view model derives from the
        // offset and titleBarHeight.
        mViewModel.scrollFractionLiveData.observe(owner) { alpha ->
            mViewBinding.tvTitle.alpha = alpha
        }
        // Follow and score updates go straight to the basic-info view at position 0. If that view
        // is not laid out, the update is dropped here.
        mViewModel.followLiveData.observe(owner) { favoriteShelf ->
            updateFollowState(favoriteShelf)
        }
        mViewModel.scoreLiveData.observe(owner) { scoreVo ->
            updateScoreVo(scoreVo)
        }
    }

    override fun subscribeEvent(owner: LifecycleOwner, tag: String) {
        super.subscribeEvent(owner, tag)
        // A book put on the shelf elsewhere comes as its bookId (nameEvent), books taken off as their ids (tagListEvent).
        HomeEvents.get().nameEvent.observe(tag) { bookId ->
            mViewModel.updateFollowState(bookId, true)
        }
        HomeEvents.get().tagListEvent.observe(tag) { bookIds ->
            bookIds.forEach { bookId ->
                mViewModel.updateFollowState(bookId, false)
            }
        }
        // A score sent from the score dialog: the page asks for its score again.
        DetailEvents.get().getScoreEvent().observe(tag) { mViewModel.refreshScore() }
    }

    override fun onResume() {
        // The begin/end instrumentation calls bracket the superclass work. onCreate, onRestart and
        // onStart below use the same pairing.
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Later resumes refetch and resend both page-view events. The book fields are read from
        // detailLiveData.value right after fetchDetail is called; if no detail with a name is
        // held, nothing is tracked.
        if (!isFirstResume) {
            mViewModel.fetchDetail()
            val bookName = mViewModel.detailLiveData.value?.videoInfo?.bookName
            if (!bookName.isNullOrEmpty()) {
                TrackEventBuilder.withParam(
                    TrackEventBuilder.withParam(
                        TrackEventBuilder.withParam(
                            DzTrackEvents.instance().appViewScreen()
                                .setScreenName("短剧详情页")
                                .setTitle("短剧详情页"),
                            "BookID",
                            mViewModel.detailLiveData.value?.videoInfo?.bookId
                        ),
                        "BookName",
                        bookName
                    ),
                    "ChaptersID",
                    mViewModel.detailLiveData.value?.videoInfo?.chapterId
                ).track()

                DzTrackEvents.instance().hivePv().withEventName("page_view")
                    .withOmap(
                        OmapNode().apply {
                            rgts = AppSettings.instance.registerTime()
                            nowChTime = AppSettings.instance.nowChannelTime()
                            is_login = if (CommInfoUtil.isLogin()) 1 else 0
                            pageName = "短剧详情页"
                        }
                    )
                    .withQmap(QmapNode().apply {
                        eventType = "page_view"
                    })
                    .track()
                LogUtil.logInfo(TAG, "appViewScreen 短剧详情页 bookName=$bookName")
            }
        }
        // Cleared after the first pass whether or not anything was tracked.
        isFirstResume = false
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Rebuilds from scratch by removing every cell, then adding cells in this order: basic info
     * always; chapters when chapterInfo is present; the bound book only when
     * getPollingIntervalMs() returns exactly 1 and originNovelBookVo is present; recommendations
     * when their list is non-empty. The basic-info cell is therefore always at position 0, which
     * updateCoverColor, updateFollowState and updateScoreVo rely on.
     */
    fun buildCells(detail: TheaterDetailVo) {
        mViewBinding.rv.removeAllCells()
        basicInfoCell = null
        val cells = mutableListOf<RecyclerCell2<*>>()
        val basicCell = RecyclerCell2<TheaterDetailVo>().apply {
            setViewClass(TheaterDetailBasicInfoComp::class.java)
            // Only this cell gets the stored progress; the other cells receive the detail
            // unchanged.
            setViewData(applyStoredProgress(detail))
            setActionListener(basicInfoListener)
        }
        basicInfoCell = basicCell
        cells.add(basicCell)

        if (detail.chapterInfo != null) {
            val chapterCell = RecyclerCell2<TheaterDetailVo>().apply {
                setViewClass(TheaterDetailChapterComp::class.java)
                setViewData(detail)
                setActionListener(chapterListener)
            }
            cells.add(chapterCell)
        }

        if (AppSettings.instance.getPollingIntervalMs() == 1L && detail.originNovelBookVo != null) {
            val bookCell = RecyclerCell2<TheaterDetailVo>().apply {
                setViewClass(TheaterDetailBindBookComp::class.java)
                setViewData(detail)
            }
            cells.add(bookCell)
        }

        val recommendList = detail.recommendVideo?.recommendVideoList
        if (!recommendList.isNullOrEmpty()) {
            val recommendCell = RecyclerCell2<TheaterDetailVo>().apply {
                setViewClass(TheaterDetailRecommendSectionComp::class.java)
                setViewData(detail)
                setActionListener(recommendListener)
            }
            cells.add(recommendCell)
        }
        mViewBinding.rv.addCells(cells)
        LogUtil.logDebug(TAG, "buildCells total=${cells.size}")
    }

    /**
     * Returns the detail unchanged when no progress has arrived or videoInfo is null. Otherwise it
     * returns a copy with videoInfo.progress set, e.g. currentProgress 42 gives progress 42L, and
     * the view model's own detail object is left as it was.
     */
    fun applyStoredProgress(detail: TheaterDetailVo): TheaterDetailVo {
        val progress = currentProgress ?: return detail
        val videoInfo = detail.videoInfo ?: return detail
        return detail.copy(videoInfo = videoInfo.copy(progress = progress.toLong()))
    }

    /**
     * The int is used as an ARGB color. The vertical gradient starts at that color with alpha
     * 0xC4, reaches the full color at gradientEnd of the height and stays solid to the bottom. For
     * example, on a 750px-tall view the fade ends near 250px, since 125/375 ≈ 0.333.
     */
    fun applyBackgroundColor(progress: Int) {
        val warmColor = progress
        // 顶部三分之一处由半透明过渡到不透明
        val gradientEnd = 125f / 375f
        val drawable = ShapeDrawable(RectShape()).apply {
            // Building the shader in resize recreates it with the real height whenever the
            // drawable's bounds change, so the stops scale with the view.
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    return LinearGradient(
                        0f, 0f, 0f, height.toFloat(),
                        intArrayOf(
                            ColorUtils.setAlphaComponent(warmColor, 0xC4), // #C4 ≈ 77%
                            warmColor,
                            warmColor
                        ),
                        floatArrayOf(0f, gradientEnd, 1f),
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
        mViewBinding.viewGradient.background = drawable
        LogUtil.logDebug(TAG, "applyBackgroundColor gradientEnd=$gradientEnd")
    }

    /**
     * Swaps the cell's data for a copy whose videoInfo.progress is the new value. It returns
     * silently when there is no cell yet, no data or no videoInfo.
     */
    fun updateProgress(progress: Int) {
        val cell = basicInfoCell ?: return
        val detail = cell.getViewData() ?: return
        val videoInfo = detail.videoInfo ?: return
        cell.setViewData(detail.copy(videoInfo = videoInfo.copy(progress = progress.toLong())))
    }

    /**
     * Only the child laid out at position 0 is touched, and only if it is a
     * TheaterDetailBasicInfoComp. When it is scrolled off or not yet laid out, findViewByPosition
     * gives null and the color is not applied.
     */
    fun updateCoverColor(color: Int) {
        val basicComp = (mViewBinding.rv.layoutManager
            ?.findViewByPosition(0)) as? TheaterDetailBasicInfoComp ?: return
        basicComp.updateCoverColor(color)
    }

    fun updateFollowState(favoriteShelf: Boolean?) {
        // Same position-0 lookup as updateCoverColor; a missing view skips the update.
        val basicComp = (mViewBinding.rv.layoutManager?.findViewByPosition(0)) as? TheaterDetailBasicInfoComp
        basicComp?.updateFollowState(favoriteShelf)
    }

    fun updateScoreVo(scoreVo: TheaterDetailVideoScoreVo?) {
        // Same position-0 lookup; a missing view means the score is not shown until the cell is
        // bound again.
        val basicComp = (mViewBinding.rv.layoutManager?.findViewByPosition(0))
            as? TheaterDetailBasicInfoComp
        basicComp?.updateScoreVo(scoreVo)
    }

    /**
     * Handles the basic-info cell's actions: play, follow or unfollow, open the score dialog and
     * pick a score.
     */
    val basicInfoListener = object : TheaterDetailBasicInfoComp.ActionListener {
        override fun onPlayClick() {
            val detail = mViewModel.detailLiveData.value ?: return
            val videoInfo = detail.videoInfo ?: return
            // Uses the detail's chapterIndex when it parses as an int, otherwise the index from
            // the route this page was opened with. For example, "3" gives 3, while "" or null
            // falls back to the route value, which may itself be null.
            val chapterIndex = videoInfo.chapterIndex?.toIntOrNull()
                ?: mViewModel.getRouteIntent()?.chapterIndex
            DzTrackEvents.instance().buttonClick()
                .buttonName("继续播放")
                .positionName("短剧详情页")
                .bookId(videoInfo.bookId)
                .bookName(videoInfo.bookName)
                .track()
            playChapter(videoInfo.bookId, videoInfo.chapterId, chapterIndex)
        }

        override fun onFollowClick() {
            val detail = mViewModel.detailLiveData.value ?: return
            val videoInfo = detail.videoInfo ?: return
            // Only an explicit true counts as followed, so null is treated like false. Unfollowing
            // first asks for confirmation and is not tracked here.
            if (videoInfo.inBookShelf == true) {
                showUnfollowConfirm(videoInfo.bookId)
            } else {
                DzTrackEvents.instance().buttonClick()
                    .buttonName("加入追剧")
                    .positionName("短剧详情页")
                    .bookId(videoInfo.bookId)
                    .bookName(videoInfo.bookName)
                    .track()
                mViewModel.addToShelf()
            }
        }

        override fun onScoreClick() {
            // Needs both a loaded score and a book id, or no dialog opens. Null text fields are
            // passed as empty strings, and myScoreLimit is set to 0.
            val scoreVo = mViewModel.scoreLiveData.value ?: return
            val bookId = mViewModel.detailLiveData.value?.videoInfo?.bookId ?: return
            // The router may return null, in which case nothing starts.
            DetailMR.get().showVideoScoreDialog()?.apply {
                this.bookId = bookId
                bookScore = scoreVo.bookScore ?: ""
                bookScoreExtend = scoreVo.bookScoreExtend ?: ""
                score = scoreVo.score
                unlockScoreLimit = scoreVo.unlockScoreLimit
                commentRules = scoreVo.commentRules ?: ""
                bookScoreStare = scoreVo.bookScoreStare
                myScoreLimit = 0
                scoreCount = scoreVo.scoreCount ?: ""
            }?.start()
            LogUtil.logInfo(TAG, "showVideoScoreDialog bookId=$bookId")
        }

        override fun onScoreSelected(score: Int) {
            // When logged out, opens login and stops. A successful login only refetches the
            // detail, so the picked score is not carried over. When logged in, the view model
            // checks eligibility and either opens publishing with this score or toasts its
            // message.
            if (!CommInfoUtil.isLogin()) {
                val intent = PersonalMR.get().login()
                intent.setRouteCallback(TAG, object : LoginCallback {
                    override fun onLoginSuccess() {
                        mViewModel.fetchDetail()
                        LogUtil.logInfo(TAG, "onScoreClick loginSuccess, fetchDetail")
                    }

                    override fun onLoginFailed(code: Int, msg: String) {
                        LogUtil.logInfo(TAG, "onScoreClick loginFailed code=$code msg=$msg")
                    }
                })
                intent.start()
                return
            }
            mViewModel.checkEvaluationEligibility(
                onEligible = {
                    navigateToEvaluationPublish(score)
                },
                onIneligible = { message ->
                    ToastManager.showTextIfActive(message)
                }
            )
            LogUtil.logInfo(TAG, "onScoreClick score=$score")
        }
    }

    /**
     * Group taps go to the view model. Chapter taps play that chapter of the current book through
     * playChapter, which ignores them while no book id is loaded.
     */
    val chapterListener = object : TheaterDetailChapterComp.ChapterActionListener {
        override fun onGroupSelected(groupId: Int) {
            mViewModel.selectChapterGroup(groupId)
        }

        override fun onChapterSelected(chapterId: String?, chapterIndex: Int?) {
            val bookId = mViewModel.detailLiveData.value?.videoInfo?.bookId
            playChapter(bookId, chapterId, chapterIndex)
        }
    }

    /**
     * Tracks the tap with the current book's id and name, and the target's name only as element
     * content, then routes to the target.
     */
    val recommendListener = object : TheaterDetailRecommendSectionComp.RecommendActionListener {
        override fun onRecommendItemClick(
            targetBookId: String?,
            targetBookName: String?,
            item: TheaterDetailRecommendItemVo,
            position: Int
        ) {
            val currentBookId = mViewModel.detailLiveData.value?.videoInfo?.bookId
            val currentBookName = mViewModel.detailLiveData.value?.videoInfo?.bookName
            TrackEventBuilder.withParam(
                TrackEventBuilder.withParam(
                    DzTrackEvents.instance().appClick()
                        .withScreenName("短剧详情页")
                        .withTitle("短剧详情页")
                        .withElementPosition("短剧详情页")
                        .withElementType("切剧")
                        .withElementContent(targetBookName ?: ""),
                    "BookID",
                    currentBookId
                ),
                "BookName",
                currentBookName
            ).track()

            playRecommendItem(targetBookId, item, position)
        }

        override fun onRecommendEmpty() {
        }
    }

    /**
     * Opens the player for a chapter of the current book. It copies playPosition, origin and
     * channel fields from this page's route and fills the source tiers with fixed strings. It does
     * nothing for a null or empty bookId or when the router returns no intent. Teen mode uses a
     * separate player route.
     */
    fun playChapter(bookId: String?, chapterId: String?, chapterIndex: Int?) {
        if (bookId.isNullOrEmpty()) return
        val firstPlaySource = mViewModel.getRouteIntent()?.firstPlaySource
        LogUtil.logInfo(
            TAG,
            "playChapter bookId=$bookId chapterId=$chapterId chapterIndex=$chapterIndex firstPlaySource=$firstPlaySource"
        )
        val intent = if (CommInfoUtil.isTeenMode()) {
            DetailMR.get().videoListTeen()
        } else {
            DetailMR.get().videoList()
        } ?: return
        intent.bookId = bookId
        intent.chapterId = chapterId
        intent.chapterIndex = chapterIndex
        intent.playPosition = mViewModel.getRouteIntent()?.playPosition
        intent.origin = mViewModel.getRouteIntent()?.origin
        intent.originName = mViewModel.getRouteIntent()?.originName
        intent.channelId = mViewModel.getRouteIntent()?.channelId
        intent.channelName = mViewModel.getRouteIntent()?.channelName
        intent.sourcePosition = "flutter/TheaterDetailPage"
        intent.firstPlaySource = firstPlaySource
        intent.firstTierPlaySource = "独立场景"
        intent.secondTierPlaySource = "独立场景-详情页"
        intent.thirdTierPlaySource = "独立场景-详情页"
        LogUtil.logInfo(
            "TheaterPlayerRoute",
            "routeStart type=chapter sourceBookId=${mViewModel.detailLiveData.value?.videoInfo?.bookId} targetBookId=${intent.bookId} targetChapterId=${intent.chapterId} targetChapterIndex=${intent.chapterIndex} playPosition=${intent.playPosition} sourcePosition=${intent.sourcePosition} firstPlaySource=${intent.firstPlaySource}"
        )
        intent.start()
    }

    /**
     * Opens the player for a recommended book. The item's omap is serialized to JSON only when it
     * is non-empty, then parsed into StrategyInfo. The JSON goes to omap and the parsed object to
     * cOmap. An empty omap or a failed parse is only logged, and the route still starts with null
     * in those fields. Origin, channel and play-source values are fixed; the column fields carry
     * the current book and the item's position.
     */
    fun playRecommendItem(
        targetBookId: String?,
        item: TheaterDetailRecommendItemVo,
        position: Int
    ) {
        if (targetBookId.isNullOrEmpty()) {
            LogUtil.logError(TAG, "playRecommendItem bookId is empty position=$position")
            return
        }

        val sourceBookId = mViewModel.detailLiveData.value?.videoInfo?.bookId
        val sourceBookName = mViewModel.detailLiveData.value?.videoInfo?.bookName
        val omapMap = item.omap
        val omapJson = omapMap
            ?.takeIf { it.isNotEmpty() }
            ?.let { JsonUtil.toJson(it) }
        val strategyInfo = JsonUtil.fromJson(omapJson, StrategyInfo::class.java)
        if (omapMap.isNullOrEmpty()) {
            LogUtil.logInfo(
                TAG,
                "playRecommendItem omap is empty bookId=$targetBookId position=$position"
            )
        } else if (strategyInfo == null) {
            LogUtil.logError(
                TAG,
                "playRecommendItem parse omap failed bookId=$targetBookId position=$position"
            )
        }

        val intent = if (CommInfoUtil.isTeenMode()) {
            DetailMR.get().videoListTeen()
        } else {
            DetailMR.get().videoList()
        } ?: return
        intent.bookId = targetBookId
        intent.origin = "ydq"
        intent.originName = "阅读器"
        intent.channelId = "djxqtj"
        intent.channelName = "短剧详情推荐"
        intent.channelPos = 0
        intent.columnId = sourceBookId
        intent.columnName = sourceBookName
        intent.columnPos = position
        intent.cOmap = strategyInfo
        intent.omap = omapJson
        intent.sourcePosition = "flutter/TheaterDetailPage"
        intent.firstPlaySource = "ydq_djxqtj"
        intent.firstTierPlaySource = "独立场景"
        intent.secondTierPlaySource = "独立场景-详情页"
        intent.thirdTierPlaySource = "独立场景-详情页"
        LogUtil.logInfo(
            "TheaterPlayerRoute",
            "routeStart type=recommend sourceBookId=$sourceBookId sourceBookName=$sourceBookName targetBookId=${intent.bookId} columnPos=${intent.columnPos} sourcePosition=${intent.sourcePosition} firstPlaySource=${intent.firstPlaySource} omapKeys=${item.omap?.keys} logId=${strategyInfo?.logId} sceneId=${strategyInfo?.sceneId} strategyId=${strategyInfo?.strategyId} extendMap=${strategyInfo?.extendMap}"
        )
        intent.start()
    }

    /**
     * Sends the current score data to the publish page as JSON, stopping with an error log if
     * videoInfo, bookId or the score value is missing. The object held by scoreLiveData is
     * modified in place before serialization, so the bookId, bookName and recSelect written here
     * remain on it afterwards.
     */
    fun navigateToEvaluationPublish(score: Int) {
        val videoInfo = mViewModel.detailLiveData.value?.videoInfo
        if (videoInfo == null) {
            LogUtil.logError(TAG, "navigateToEvaluationPublish: videoInfo is null")
            return
        }
        val bookId = videoInfo.bookId
        if (bookId.isNullOrEmpty()) {
            LogUtil.logError(TAG, "navigateToEvaluationPublish: bookId is null or empty")
            return
        }
        val videoScoreVo = mViewModel.scoreLiveData.value
        if (videoScoreVo == null) {
            LogUtil.logError(TAG, "navigateToEvaluationPublish: scoreVo is null, bookId=$bookId")
            return
        }
        // 填充 bookId/bookName/recSelect 到 videoScoreVo
        videoScoreVo.bookId = bookId
        videoScoreVo.bookName = videoInfo.bookName
        videoScoreVo.recSelect = recommendLabel(score)
        // Null when there is no reviewInfo or reviewId; otherwise the id as a Long for the publish
        // page.
        val existingReviewId = videoScoreVo.reviewInfo?.reviewId?.toLong()
        LogUtil.logInfo(TAG, "navigateToEvaluationPublish score=$score bookId=$bookId reviewId=$existingReviewId")
        val intent = VideoMR.get().evaluationPublishActivity()
        intent.videoScoreVo = JsonUtil.toJson(videoScoreVo)
        intent.existingReviewId = existingReviewId
        intent.start()
    }

    /**
     * Removal happens only when the user confirms. A null bookId, or no dialog from the router,
     * shows nothing.
     */
    fun showUnfollowConfirm(bookId: String?) {
        if (bookId == null) return
        HomeMR.get().favoriteDialog()?.apply {
            cancelText = "再想想"
            sureText = "确认"
            title = "确认取消追剧吗？"
            content = "取消后可能找不到本剧哦~"
            onSure { _ ->
                mViewModel.removeFromShelf(bookId)
            }
        }?.start()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Each touch is reported to the instrumentation before normal dispatch, and the
        // superclass's result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Each key press is reported before normal handling, and the superclass decides the
        // result.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Unlike the begin/end pairs above, onStop makes a single instrumentation call before
        // super.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
