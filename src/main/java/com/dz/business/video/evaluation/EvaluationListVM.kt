/*
 * Backs a paged review list for one book: loadList fetches score totals and reviews from
 * VideoNetwork, and the like, delete and upsert methods change the same in-memory state
 * (scoreBean, myReview, reviewList, currentReview). Each result is reported as an integer code on
 * stateEvent, with messages for the user on toastEvent. A refresh resets pageFlag and the list,
 * and a later load-more sends the stored pageFlag, so a refresh has to succeed before loading more
 * has a cursor. The user's own review is found by comparing a review's userId as text with
 * AppSettings uid.
 */
package com.dz.business.video.evaluation

import androidx.lifecycle.viewModelScope
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.intent.EvaluationListIntent
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.business.base.vm.PageVM
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.evaluation.data.ReviewInfo
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event.EventLiveData
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 剧评列表 ViewModel
 */
class EvaluationListVM : PageVM<EvaluationListIntent>() {

    companion object {
        private const val TAG = "EvaluationListVM"

        /** 页面状态 */
        const val STATE_INIT = 0
        /**
         * STATE_LIST_UPDATE is posted after a successful refresh and after upsertMyReview, while
         * STATE_LOAD_MORE is posted after a later page has been appended.
         */
        const val STATE_LIST_UPDATE = 1
        const val STATE_LIST_EMPTY = 2
        const val STATE_LOAD_MORE = 3
        const val STATE_LIKE_UPDATE = 4
        const val STATE_DELETE_SUCCESS = 5
    }

    /** bookId 从 intent 获取 */
    val bookId: String
        get() = intent?.bookId ?: ""

    /** 是否还有更多 */
    var hasMore = false

    /** 评论分页标识 */
    private var pageFlag: String? = null

    /** 评分聚合数据 */
    var scoreBean: EvaluationScoreBean? = null

    /** 我的评论 */
    var myReview: ReviewInfo? = null

    /** 评论列表 */
    val reviewList = mutableListOf<ReviewInfo>()

    /** 当前操作的评论 */
    var currentReview: ReviewInfo? = null
        /**
         * likeEvaluation and deleteEvaluation set this before their requests, so an observer of
         * their state codes can find the affected item; nothing in this class clears it again.
         */
        private set

    /** 页面标题 */
    var tabTitle = "剧评"

    var scoreType = 0

    /** 状态事件 */
    val stateEvent = EventLiveData<Int>()

    /** Toast 事件 */
    val toastEvent = EventLiveData<String>()

    /**
     * 加载评论列表
     * @param isRefresh 是否刷新（true 重新加载，false 加载更多）
     */
    fun loadList(isRefresh: Boolean) {
        // Resetting here, before the coroutine starts, lets the page show STATE_INIT at once and
        // makes the request start without a cursor.
        if (isRefresh) {
            pageFlag = null
            reviewList.clear()
            stateEvent.value = STATE_INIT
        }

        viewModelScope.launch(Dispatchers.Main) {
            VideoNetwork.instance
                .getEvaluateReport()
                .withBookPageFlagScore(bookId, if (isRefresh) null else pageFlag, intent?.isScore ?: 0)
                .onSuccess {
                    val data = it.data
                    // A null payload posts STATE_LIST_EMPTY even on load-more, and the reviews
                    // already loaded are kept.
                    if (data == null) {
                        stateEvent.value = STATE_LIST_EMPTY
                        return@onSuccess
                    }
                    // 更新评分数据（刷新时）
                    if (isRefresh) {
                        // The list is cleared a second time so that a refresh result replaces
                        // anything appended while the request was in flight.
                        reviewList.clear()
                        data.videoScoreVo?.let { scoreVo ->
                            scoreBean = scoreVo
                            // myScore is taken from the aggregate score through toScoreLevel, and
                            // a null score is passed as 0.
                            scoreBean?.myScore = EvaluationScoreBean.toScoreLevel(scoreBean?.score ?: 0)
                        }
                        // 提取我的评论
                        myReview = data.reviewInfoList?.firstOrNull {
                            // A review counts as mine when its userId as text equals
                            // AppSettings.instance.uid; the same test is used in delete
                            // and upsert.
                            it.userId.toString() == AppSettings.instance.uid
                        }
                    }

                    // 添加列表数据
                    data.reviewInfoList?.let { reviewList.addAll(it) }

                    // 更新分页状态
                    hasMore = data.hasMore
                    // The next loadList(false) sends this flag, and hasMore tells the caller
                    // whether such a call should be made.
                    pageFlag = data.pageFlag

                    // 检查是否有自己的评论
                    if (!isRefresh && myReview == null) {
                        // On later pages myReview is filled only if it was not found before, so
                        // the first match wins.
                        myReview = data.reviewInfoList?.firstOrNull {
                            it.userId.toString() == AppSettings.instance.uid
                        }
                    }

                    stateEvent.value = if (isRefresh) STATE_LIST_UPDATE else STATE_LOAD_MORE
                }
                .onError { e ->
                    LogUtil.d(TAG, "loadList error: ${e.message}")
                    // Any failure, on refresh or on load-more, posts STATE_LIST_EMPTY and leaves
                    // reviewList as it is.
                    stateEvent.value = STATE_LIST_EMPTY
                }
                .request()
        }
    }

    /**
     * 点赞/取消点赞
     * @param item 评论项
     */
    fun likeEvaluation(item: ReviewInfo) {
        currentReview = item
        // likeStatus is read as already holding the requested state. A value of 1 sends type 1
        // and, on success, turns likeNum 5 into 6. Any other value sends type 2 and lowers the
        // count, but never below 0.
        val isLiking = item.likeStatus == 1
        viewModelScope.launch(Dispatchers.Main) {
            VideoNetwork.instance
                .getEvaluateLike()
                .withReviewIdAndType(item.reviewId, if (isLiking) 1 else 2)
                .onSuccess {
                    // A missing result defaults to 1, so only an explicit 0 counts as success.
                    val isSuccess = (it.data?.result ?: 1) == 0
                    if (isSuccess) {
                        item.likeNum = if (isLiking) item.likeNum + 1 else maxOf(0, item.likeNum - 1)
                        stateEvent.value = STATE_LIKE_UPDATE
                    } else {
                        // 失败时还原点赞状态
                        item.likeStatus = if (isLiking) 0 else 1
                        val msg = it.data?.msg ?: "操作失败，请稍后再试"
                        toastEvent.value = msg
                        stateEvent.value = STATE_LIKE_UPDATE
                    }
                }
                .onError { e ->
                    LogUtil.d(TAG, "likeEvaluation error: ${e.message}")
                    // Both failure paths set likeStatus back to the opposite of the requested
                    // state and still post STATE_LIKE_UPDATE, so the item gets redrawn.
                    item.likeStatus = if (!isLiking) 1 else 0
                    toastEvent.value = "操作失败，请稍后再试"
                    stateEvent.value = STATE_LIKE_UPDATE
                }
                .request()
        }
    }

    /**
     * 删除评论
     * @param item 评论项
     */
    fun deleteEvaluation(item: ReviewInfo) {
        currentReview = item
        viewModelScope.launch(Dispatchers.Main) {
            VideoNetwork.instance
                .getEvaluateSubmit()
                .withReviewId(item.reviewId)
                .onSuccess {
                    // As in likeEvaluation, only an explicit result of 0 counts as success.
                    val isSuccess = (it.data?.result ?: 1) == 0
                    if (isSuccess) {
                        // 更新评分统计
                        scoreBean?.let { bean ->
                            bean.totalNum = maxOf(0L, bean.totalNum - 1L)
                            // Only the bucket that matches recLevel is lowered. For example,
                            // totalNum 10 with badNum 3 and SCORE_BAD gives 9 and 2, and any other
                            // level changes only totalNum.
                            when (item.recLevel) {
                                EvaluationScoreBean.SCORE_BAD -> bean.badNum = maxOf(0L, bean.badNum - 1L)
                                EvaluationScoreBean.SCORE_NORMAL -> bean.ordNum = maxOf(0L, bean.ordNum - 1L)
                                EvaluationScoreBean.SCORE_RECOMMEND -> bean.recNum = maxOf(0L, bean.recNum - 1L)
                            }
                        }
                        // 清除我的评论
                        if (item.userId.toString() == AppSettings.instance.uid) {
                            scoreBean?.myScore = 0
                            myReview = null
                        }
                        stateEvent.value = STATE_DELETE_SUCCESS
                        toastEvent.value = it.data?.msg ?: "删除成功"
                    } else {
                        toastEvent.value = it.data?.msg ?: "删除失败，请稍后再试"
                    }
                }
                .onError { e ->
                    LogUtil.d(TAG, "deleteEvaluation error: ${e.message}")
                    toastEvent.value = "删除失败，请稍后再试"
                }
                .request()
        }
    }

    /**
     * 更新我的评论
     */
    fun upsertMyReview(vo: VideoScoreVo?) {
        vo ?: return
        // A null vo or a null reviewInfo returns without any change. Otherwise scoreBean is
        // rebuilt from the totals in vo, and the published recLevel becomes myScore.
        val evaluationPublish = vo.reviewInfo ?: return

        // 更新评分
        scoreBean = EvaluationScoreBean(
            recRate = vo.recRate,
            totalNum = vo.totalNum.toLong(),
            recNum = vo.recNum.toLong(),
            ordNum = vo.ordNum.toLong(),
            badNum = vo.badNum.toLong(),
            myScore = evaluationPublish.recLevel
        )

        // 更新或添加评论 - userId 是 Long 类型
        myReview = ReviewInfo(
            reviewId = evaluationPublish.reviewId,
            userId = evaluationPublish.userId.takeIf { it != 0L } ?: AppSettings.instance.uid.toLong(),
            nickname = evaluationPublish.nickname ?: "",
            avatar = evaluationPublish.avatar ?: "",
            recLevel = evaluationPublish.recLevel,
            vip = evaluationPublish.vip,
            content = evaluationPublish.content ?: "",
            criticizeTime = evaluationPublish.criticizeTime ?: "",
            likeNum = evaluationPublish.likeNum,
            likeStatus = evaluationPublish.likeStatus
        )

        // 刷新列表：替换已有的我的评论，否则插入到首位
        val index = reviewList.indexOfFirst { it.userId.toString() == AppSettings.instance.uid }
        // A userId of 0 is replaced by the uid above, so this lookup and later ones match the
        // entry. The same object is stored in both myReview and reviewList, so changing it through
        // one changes the other.
        if (index >= 0) {
            reviewList[index] = myReview!!
        } else {
            reviewList.add(0, myReview!!)
        }

        // STATE_LIST_UPDATE is posted with no network call, so the page redraws from the updated
        // list and scores.
        stateEvent.value = STATE_LIST_UPDATE
    }
}
