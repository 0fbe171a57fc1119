/*
 * Holds the draft of one user's review of a video and sends it to the server. initWithReview or
 * setInitialContent sets both the current score/content and a baseline copy, so isEdited compares
 * later edits against that baseline and canPublish decides whether publish may run. publish
 * launches a main-dispatcher coroutine that reports progress through publishState, shows any
 * server message through toastMessage, and on a zero result turns the returned counts and review
 * into a VideoScoreVo for the intent's callback. bookId and existingReviewId come from the page
 * intent, and initWithReview may write the review id into it.
 */
package com.dz.business.video.evaluation

import androidx.lifecycle.viewModelScope
import com.dz.business.base.detail.intent.EvaluationPublish
import com.dz.business.base.detail.intent.EvaluationPublishIntent
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.business.base.vm.PageVM
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event.EventLiveData
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 我的评价视频维度 - ViewModel
 *
 */
class EvaluationPublishVM : PageVM<EvaluationPublishIntent>() {
    /**
     * A score of 0 means no rating is chosen, and canPublish rejects it.
     */
    var score: Int = 0
    var content: String = ""
    /**
     * Baseline score from the existing review; a nonzero value marks the page as editing rather
     * than writing a new review.
     */
    var originalScore = 0
        private set
    private var originalContent = ""
    /**
     * Publish progress: 0 while the request is pending, 1 on success, 2 on failure.
     */
    val publishState = EventLiveData<Int>()
    val bookId: String
        get() = intent?.bookId ?: ""
    var isEditing = false
        private set

    /*** LiveData 触发Toast */
    val toastMessage = EventLiveData<String>()
    var title: String = "剧评"
    // 初始化方法
    fun initWithReview(
        initialScore: Int?,
        originalScore: Int,
        existingContent: String,
        existingReviewId: Long?
    ) {
        // For example, originalScore 6 makes isEditing true, and originalScore 0 means a first
        // review.
        this.isEditing = originalScore != 0
        // A passed initialScore wins over the stored score; with initialScore null and
        // originalScore 6, score becomes 6.
        this.score = initialScore ?: originalScore
        this.content = existingContent

        // 存储原始数据
        this.originalScore = originalScore
        // Setting the baseline equal to the current values makes isEdited return false right after
        // init.
        this.originalContent = existingContent

        // 更新当前内容
        this.content = existingContent

        // A null id leaves the intent's existing value in place, and publish sends whatever the
        // intent then holds.
        existingReviewId?.let {
            intent?.existingReviewId = it
        }
    }

    /**
     * Updating both fields keeps this content from counting as an edit.
     */
    fun setInitialContent(plainContent: String) {
        this.content = plainContent
        this.originalContent = plainContent
    }

    fun publish() {
        // Returns without changing publishState, so observers see no loading or failure state.
        if (!canPublish()) return

        viewModelScope.launch(Dispatchers.Main) {
            publishState.value = 0 // loading

            val existingReviewId = intent?.existingReviewId
            LogUtil.d("EvaluationPublishVM", "publish bookId=${bookId} reviewId=${existingReviewId} isEditing=${isEditing}")
            // Sends bookId, score, content and the review id, which is null when there is no
            // existing review.
            VideoNetwork.get().getEvaluateList().withPublishBody(bookId, score, content, existingReviewId)
                .onSuccess { resp ->
                    val data = resp.data
                    val msg = data?.msg
                    // The server message is shown whatever the result code is.
                    if (msg != null) {
                        toastMessage.value = msg
                    }
                    // Only result 0 counts as success; null data or any other code sets state 2.
                    if (data?.result == 0) {
                        intent?.let { intent ->
                            intent.callback?.let { ctn ->

                                val videoScoreVo = data?.videoScoreVo
                                // Counts are narrowed to Int and default to 0 when the server
                                // sends no score data.
                                val totalNum = videoScoreVo?.totalNum?.toInt() ?: 0
                                val recNum = videoScoreVo?.recNum?.toInt() ?: 0
                                val ordNum = videoScoreVo?.ordNum?.toInt() ?: 0
                                val badNum = videoScoreVo?.badNum?.toInt() ?: 0
                                val currentRate = videoScoreVo?.recRate
                                val date = bookId
                                val reviewInfo = videoScoreVo?.reviewInfo?.let { it1 ->
                                    EvaluationPublish(
                                        reviewId = it1.reviewId,
                                        userId = it1.userId,
                                        recLevel = it1.recLevel,
                                        nickname = it1.nickname,
                                        avatar = it1.avatar,
                                        vip = it1.vip,
                                        likeNum = it1.likeNum,
                                        likeStatus = it1.likeStatus,
                                        content = it1.content,
                                        criticizeTime = it1.criticizeTime
                                    )
                                }

                                val params = VideoScoreVo(
                                    totalNum,
                                    recNum,
                                    ordNum,
                                    badNum,
                                    currentRate,
                                    bookId = date,
                                    reviewInfo = reviewInfo
                                )
                                // The callback runs only when both the intent and its callback
                                // exist, but state 1 is set either way.
                                ctn.onVideoScore(params)
                            }
                        }

                        publishState.value = 1 // 成功
                    } else {
                        publishState.value = 2 // 失败
                    }
                }
                .onError { e ->
                    LogUtil.e("EvaluationPublishVM", "publish error: ${e.message}")
                    // Network or parsing errors are only logged, with no toast.
                    publishState.value = 2
                }
                .doRequest()
        }
    }

    fun canPublish(): Boolean {
        // Whitespace-only content is rejected, so a rating alone cannot be published.
        return score != 0 && content.isNotBlank()
    }

    // 是否发生变化
    fun isEdited(): Boolean {
        // Any difference from the baseline score or text counts as a change.
        return  this.score != this.originalScore || this.content != this.originalContent
    }

    companion object
}
