/*
 * Shows one book's reviews as a score header above a paged list of review cells, and lets the user
 * like, edit, delete or report reviews or publish their own. initData merges the JSON score config
 * from the launch intent into the view model, asks it for the first page and reads the locally
 * stored watch time. The view model reports progress through stateEvent, and subscribeObserver
 * turns each state into a loading view, a full rebuild, an append, a single-cell update or a
 * removal. Publishing passes a login check and a watch-time gate before the publish page opens,
 * and that page's callback hands the result back to the view model.
 */
package com.dz.business.video.evaluation

import androidx.lifecycle.LifecycleOwner
import com.dz.business.DataRepository
import com.dz.business.base.BBaseMR
import com.dz.business.base.data.BBaseKV
import com.dz.business.base.detail.intent.EvaluationPublishIntent
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.intent.LoginCallback
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.video.VideoMR
import com.dz.business.repository.entity.BookEntity
import com.dz.business.video.databinding.VideoEvaluationActivityBinding
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.evaluation.data.ReviewInfo
import com.dz.business.video.evaluation.network.EvaluationListItemComp
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.router.onDismiss
import com.dz.platform.common.router.onShow
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.LinkedHashMap

/**
 * Log tag shared by every log line in this activity.
 */
private const val TAG = "EvaluationListActivity"

/**
 * The view model holds reviewList, scoreBean, myReview and currentReview; this activity only
 * mirrors that state into the header component and recycler cells.
 */
class EvaluationListActivity : BaseActivity<VideoEvaluationActivityBinding, EvaluationListVM>() {


    /**
     * 记录上一次已加载到列表中的评论数量，用于增量追加
     */
    private var loadedCount: Int = 0

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun getPageName(): String {
        return "剧评列表页"
    }

    override fun getTrackProperties(): JSONObject {
        val trackProperties = super.getTrackProperties()
        // BookName comes from tabTitle, which initData fills from the config, the intent or a
        // fallback title.
        trackProperties.put("BookID", mViewModel.intent?.bookId)
        trackProperties.put("BookName", mViewModel.tabTitle)
        return trackProperties
    }

    override fun initData() {
        // videoScoreVo arrives as a JSON string; config may be null, so every later read of it is
        // null-safe.
        val config = JsonUtil.fromJson(mViewModel.intent?.videoScoreVo, VideoScoreVo::class.java)
        LogUtil.d(
            TAG,
            "config: config=" + config + " "
        )
        // A bookId already in the intent wins; the config's numeric id is only used, as a string,
        // when the intent has none.
        if (mViewModel.intent?.bookId.isNullOrEmpty()) {
            config?.bookId?.let { mViewModel.intent?.bookId = it.toString() }
        }

        // Runs only when the intent has no preselected score. The config label "不行" maps to
        // SCORE_BAD, "一般" to SCORE_NORMAL and "推荐" to SCORE_RECOMMEND; any other label, or no
        // label, leaves it null.
        if (mViewModel.intent?.preselectedScore == null) {
            mViewModel.intent?.preselectedScore =
                if (mViewModel.intent?.preselectedScore != null) mViewModel.intent?.preselectedScore else {
                    config?.recSelect?.let {
                        when (it) {
                            "不行" -> EvaluationScoreBean.SCORE_BAD
                            "一般" -> EvaluationScoreBean.SCORE_NORMAL
                            "推荐" -> EvaluationScoreBean.SCORE_RECOMMEND
                            else -> null
                        }
                    }
                }
        }

        // Title order: the config's bookName, then the intent's bookName, then the fixed "剧评".
        mViewModel.tabTitle = config?.bookName ?: mViewModel.intent?.bookName ?: "剧评"
        // A positive recLevel in the config marks the user as having scored; a null or zero
        // recLevel leaves isScore unchanged.
        if ((config?.reviewInfo?.recLevel ?: 0) > 0) {
            mViewModel.intent?.isScore = 1
        }
        // The first page arrives later through stateEvent, while getTheaterChapters fills the
        // watch time in its own coroutine.
        mViewModel.loadList(true)
        getTheaterChapters()
    }

    override fun initListener() {
        mViewBinding.evaluationComp.setOnScoreButtonClickListener(
            object : EvaluationComp.ScoreButtonClickListener {
                override fun onScoreSelected(score: Int) {
                    // Picking the score the user already holds only shows a toast; any other score
                    // opens the publish page with that score preselected. When scoreBean is null,
                    // myScore is null, so every score opens the page.
                    if (score != mViewModel.scoreBean?.myScore) {
                        openEvaluationPublish(score)
                    } else {

                        ToastManager.showTextIfActive("已选择，不可重复操作")
                    }
                }
            })
    }

    override fun initView() {
        mViewBinding.refreshLayout.whenDataNotFullShowFooter = true
        mViewBinding.refreshLayout.isRefreshLayout = false
        // Turns off RecyclerView item animations, so full rebuilds and single-cell removals redraw
        // without animating.
        mViewBinding.rvList.itemAnimator = null
        mViewBinding.refreshLayout.hideFootWhenNoMore = false

        registerClickAction(mViewBinding.ivBack) {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.stateEvent.observe(lifecycleOwner) {
            when (it) {
                /** 加载中 **/
                EvaluationListVM.STATE_INIT -> {
                    this.showLoading()
                }
                /*** 刷新 ***/
                EvaluationListVM.STATE_LIST_UPDATE -> {
                    this.dismissLoading()
                    // A full rebuild: finish the load state, rebind the header, replace every
                    // cell, then set loadedCount so that the next append starts after these
                    // reviews.
                    mViewBinding.refreshLayout.finishDzRefresh(mViewModel.hasMore, false)
                    mViewModel.scoreBean?.isChangeSwitchButton = false
                    mViewBinding.evaluationComp.bindData(mViewModel.scoreBean)
                    mViewBinding.rvList.removeAllCells()
                    mViewBinding.rvList.addCells(createCells(mViewModel.reviewList))
                    loadedCount = mViewModel.reviewList.size
                }
                /** 加载更多错误 **/
                EvaluationListVM.STATE_LIST_EMPTY -> {
                    this.dismissLoading()
                    // Finishes the load-more footer with hasMore and shows a failure toast,
                    // leaving the existing cells in place.
                    mViewBinding.refreshLayout.finishDzLoadMoreSuccess(
                        mViewModel.hasMore, "没有更多了"
                    )
                    ToastManager.showTextIfActive("加载失败，请稍后再试")
                }
                /** 加载更多 **/
                EvaluationListVM.STATE_LOAD_MORE -> {
                    // Example: with loadedCount 20 and reviewList grown to 35, drop(20) yields the
                    // 15 new reviews, and loadedCount becomes 35.
                    val newItems = mViewModel.reviewList.drop(loadedCount)
                    mViewBinding.rvList.addCells(createCells(newItems.toMutableList()))
                    loadedCount = mViewModel.reviewList.size
                    mViewBinding.refreshLayout.finishDzLoadMoreSuccess(
                        mViewModel.hasMore, "没有更多了"
                    )
                }

                /** 更新当前剧评条目 **/
                EvaluationListVM.STATE_LIKE_UPDATE -> {
                    // Cells are built in list order, so the position of currentReview in
                    // reviewList, matched by reviewId, is also its cell position; -1 means the
                    // review isn't listed and nothing is redrawn.
                    val idx = mViewModel.reviewList.indexOfFirst { d ->
                        val cur = mViewModel.currentReview
                        cur != null && d.reviewId == cur.reviewId
                    }
                    if (idx >= 0) {
                        mViewBinding.rvList.updateCell(mViewBinding.rvList.getCell(idx), mViewModel.currentReview)
                    }
                }

                /** 删除成功 **/
                EvaluationListVM.STATE_DELETE_SUCCESS -> {
                    LogUtil.i(TAG, "STATE_DELETE_SUCCESS")
                    ToastManager.showTextIfActive("删除成功")

                    // Same lookup as the like update; the review is removed from the list and from
                    // the recycler at the same position, so both stay aligned.
                    val idx = mViewModel.reviewList.indexOfFirst { d ->
                        val cur = mViewModel.currentReview
                        cur != null && d.reviewId == cur.reviewId
                    }

                    if (idx >= 0) {
                        LogUtil.i(TAG, "idx = $idx")
                        mViewModel.reviewList.removeAt(idx)
                        mViewBinding.rvList.removeCell(mViewBinding.rvList.getCell(idx))
                    }
                    mViewModel.scoreBean?.isChangeSwitchButton = false
                    mViewBinding.evaluationComp.bindData(mViewModel.scoreBean)
                    // Deleting the last review closes the page.
                    if (mViewModel.reviewList.isEmpty()) {
                        finish()
                    }
                }
            }
        }
        mViewModel.toastEvent.observe(lifecycleOwner) {
            // Null or empty toast messages are ignored.
            if (!it.isNullOrEmpty()) {
                ToastManager.showTextIfActive(it)
            }
        }
        mViewBinding.refreshLayout.setDzLoadMoreListener {
            LogUtil.i(TAG, "refreshLayout loadMore")
            // Resynced from the list size before each page request, so any earlier removals don't
            // shift the drop offset used by STATE_LOAD_MORE.
            loadedCount = mViewModel.reviewList.size
            mViewModel.loadList(false)
        }
    }

    /**
     * Builds one EvaluationListItemComp cell per review; each cell's listener captures its own
     * ReviewInfo, so menu actions act on the review that was tapped.
     */
    fun createCells(list: MutableList<ReviewInfo>): MutableList<RecyclerCell2<*>> {
        val cells = mutableListOf<RecyclerCell2<*>>()
        // Shared by every cell from this call: the dialog is set when shown, cleared on dismiss,
        // and closed by menu options 2 and 3.
        var dialog: PDialogComponent<*>? = null
        list.forEach { data ->
            cells.add(RecyclerCell2<ReviewInfo>().apply {
                setCellClass(EvaluationListItemComp::class.java)
                this.data = data
                setListener(object : EvaluationListItemComp.ReviewActionListener {
                    override fun onLikeClick(info: ReviewInfo?) {
                        if (info == null) return
                        mViewModel.likeEvaluation(info)
                    }

                    override fun onMenuClick(data: ReviewInfo?) {
                        // Ownership test: the author's userId, as a string, is compared with the
                        // stored user id, and only a match makes the menu editable. A null data
                        // gives "null", which fails to match a real id.
                        val a = data?.userId.toString() == BBaseKV.userId
                        LogUtil.d(
                            TAG,
                            "onItemClick: data=" + data + " BBaseKV.userId =" + BBaseKV.userId + " a = $a"
                        )
                        VideoMR.get().evaluationMenuDialog().apply {
                            this.isEditAble = data?.userId.toString() == BBaseKV.userId
                        }.onShow {
                            dialog = it
                        }.onSure { dialogComponent, i ->
                            when (i) {
                                1 -> {
                                    // 传入当前点击项的评分作为预选项，传入 data 供弹窗预填内容
                                    this@EvaluationListActivity.openEvaluationPublish(
                                        preselectedScore = data?.recLevel ?: 0,
                                        info = data
                                    )
                                }
                                2 -> {
                                    dialog?.dismiss()
                                    data?.let {
                                        this@EvaluationListActivity.deleteEvaluation(it)
                                    }
                                }

                                3 -> {
                                    dialog?.dismiss()
                                }
                                4 -> {
                                    data?.let {
                                        this@EvaluationListActivity.showReportDialog(it)
                                    }
                                }
                            }
                        }.onDismiss {
                            dialog = null
                        }.start()
                    }

                    override fun onAvatarClick(data: ReviewInfo?) {
                        // profileHome may return null, in which case nothing opens; scene 6 and
                        // the two source labels tag the visit as coming from this list.
                        PersonalMR.get().profileHome()?.apply {
                            uid = data?.userId?.toString()
                            scene = 6
                            avatar = data?.avatar
                            nickname = data?.nickname
                            commentId = data?.reviewId?.toString()
                            firstTierPlaySource = "剧评"
                            secondTierPlaySource = "剧评-列表页"
                        }?.start()
                    }
                })
            })
        }
        return cells
    }

    fun openEvaluationPublish(preselectedScore: Int? = null, info: ReviewInfo? = null) {
        LogUtil.d(
            TAG,
            "mViewModel.watchTime: ${mViewModel.scoreType}   mViewModel.scoreInfo?.unlockScoreLimit: ${mViewModel.scoreBean?.unlockScoreLimit}"
        )

        // A logged-out user is sent to login instead of the publish page; on success the list and
        // watch time reload, and the user must tap again. Login errors are ignored.
        if (!CommInfoUtil.isLogin()) {
            PersonalMR.get().login().apply {
                this.setRouteCallback(
                    "BridgeRouteInterceptor", object : LoginCallback {

                        override fun onLoginSuccess() {
                            mViewModel.loadList(true)
                            getTheaterChapters()
                        }

                        override fun onLoginError(code: Int, msg: String) {
                        }
                    })
            }.start()
            return
        }

        // The gate only applies while the user has no review of their own (no positive recLevel
        // and no content). Example: unlockScoreLimit 5 gives a threshold of 300, so a scoreType of
        // 120 shows commentRules and stops. With no scoreBean the threshold is 0.
        if ((mViewModel.myReview?.recLevel ?: 0) <= 0 && (mViewModel.myReview?.content.isNullOrEmpty())) {
            if (mViewModel.scoreType < (mViewModel.scoreBean?.unlockScoreLimit ?: 0) * 60) {
                ToastManager.showTextIfActive(mViewModel.scoreBean?.commentRules)
                return
            }

        }

        // A review passed from the menu takes priority over the user's own review; when both are
        // null the page opens in new mode with only preselectedScore.
        val newInfo = info ?: mViewModel.myReview
        
        VideoMR.get().evaluationPublishActivity().apply {
            this@apply.bookId = mViewModel.bookId
            this@apply.bookName = mViewModel.tabTitle

            // 如果有现有的剧评（编辑模式），传入剧评信息
            if (newInfo != null) {
                this@apply.existingReviewId = newInfo.reviewId
                this@apply.existingScore = newInfo.recLevel
                this@apply.existingContent = newInfo.content
                this@apply.preselectedScore = preselectedScore
            } else {
                this@apply.preselectedScore = preselectedScore
            }

            // 传入推荐率和各类数量
            mViewModel.scoreBean?.let {
                this@apply.scoreRecRate = it.recRate
                this@apply.totalNum = it.totalNum
                this@apply.recNum = it.recNum
                this@apply.ordNum = it.ordNum
                this@apply.badNum = it.badNum
            }

            // 发布成功后更新我的剧评
            this@apply.callback = object : EvaluationPublishIntent.VideoScoreCallback {
                override fun onVideoScore(data: VideoScoreVo) {

                    LogUtil.d(TAG,"onPublishSuccess: $data")
                    // The published result goes to the view model, which updates its state for
                    // this page.
                    mViewModel.upsertMyReview(data)
                }
            }

        }.start()
    }
    
    /**
     * 显示举报对话框
     */
    fun showReportDialog(reviewInfo: ReviewInfo) {
        // reportDialog may return null, in which case nothing is shown; the report result needs no
        // handling here.
        PersonalMR.get().reportDialog()?.apply {
            this.resultToastContent = "举报成功，我们将尽快核实处理"
            this.reviewId = reviewInfo.reviewId
            this.onReportResult { }
        }?.start()
    }

    fun deleteEvaluation(item: ReviewInfo) {
        // Deletion is requested only after the user confirms; the outcome returns through
        // STATE_DELETE_SUCCESS.
        BBaseMR.get().commonAlertDialog().apply {
            this.title = "确认删除你的剧评？"
            this.onSure {
                mViewModel.deleteEvaluation(item)
            }
        }.onShow {

        }.onDismiss {

        }.start()
    }

    /** 从本地书籍记录读取累计观看时长 */
    fun getTheaterChapters() {
        // Runs on the main dispatcher; any exception leaves scoreType at its previous value.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val bookEntity: BookEntity? =
                    DataRepository.bookDao().queryBook(mViewModel.bookId)
                LogUtil.d(
                    TAG,
                    "getTheaterChapters: bookEntity=" + com.blankj.utilcode.util.GsonUtils.toJson(bookEntity)
                )
                val map: MutableMap<Any?, Any?> = LinkedHashMap<Any?, Any?>()
                // A missing book record or extension data yields 0, which then fails the
                // watch-time gate whenever unlockScoreLimit is positive.
                mViewModel.scoreType = bookEntity?.getExt1Bean()?.totalWatchTime ?: 0
                LogUtil.d(
                    TAG,
                    "getTheaterChapters:  mViewModel.watchTime=" + mViewModel.scoreType
                )

            } catch (e: Exception) {
            }
        }
    }
}
