package com.dz.business.detail.vm

import androidx.lifecycle.viewModelScope
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.detail.intent.VideoScoreIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.database.DatabaseProvider
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** View model of the drama's score dialog: it carries the dialog's route intent and sends the level picked. */
class VideoScoreDialogVM : PageVM<VideoScoreIntent>() {

    /** The user's own level (10, 6, 4; 0 none) from the intent's score. */
    fun myLevel(): Int = EvaluationScoreBean.toScoreLevel((getRouteIntent()?.score as? Number)?.toInt() ?: 0)

    /**
     * Sends [score] as the user's score of the drama (3121, no review text), then tells the drama page
     * (DetailEvents.getScoreEvent) and runs [onSent]. A user without a score yet must have watched the drama for the
     * intent's unlockScoreLimit minutes; else its commentRules are shown.
     */
    fun submit(score: Int, onSent: () -> Unit) {
        val intent = getRouteIntent() ?: return
        val bookId = intent.bookId ?: return
        val limitMin = (intent.unlockScoreLimit as? Number)?.toInt() ?: 0
        viewModelScope.launch {
            if (myLevel() == EvaluationScoreBean.SCORE_NONE && limitMin > 0) {
                val watchSeconds = withContext(Dispatchers.IO) {
                    runCatching { DatabaseProvider.bookDao().queryBook(bookId)?.getExt1Bean()?.totalWatchTime }.getOrNull()
                } ?: 0
                if (watchSeconds / 60 < limitMin) {
                    ToastManager.showTextIfActive(intent.commentRules?.toString())
                    return@launch
                }
            }
            LogUtil.logInfo("VideoScoreDialogVM", "submit bookId=$bookId score=$score")
            VideoNetwork.get().getEvaluateList().withPublishBody(bookId, score, "", null)
                .onSuccess { resp ->
                    if (resp.data?.result == 0) {
                        DetailEvents.get().getScoreEvent().post(score)
                        onSent()
                    } else {
                        ToastManager.showTextIfActive(resp.data?.msg)
                    }
                }
                .onError { e -> ToastManager.showTextIfActive(e.message) }
                .doRequest()
        }
    }
}
