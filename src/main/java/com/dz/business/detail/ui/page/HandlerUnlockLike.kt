/*
 * After a chapter unlocks, reads its liked flag from the database and stores it on the chapter,
 * then on the main thread publishes the chapter, its charge state and the like state to the
 * activity.
 */
package com.dz.business.detail.ui.page

import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.load.DBHelper
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NewPlayDetailActivity.handleUnlockLike(
    chatper: ChapterInfoVo
) {
    val currentBookId = this.mViewModel.getVideoDetailBean()?.videoInfo?.bookId
    // The key joins book id and chapter id with an underscore; with no detail bean loaded the book
    // id prints as "null", e.g. "null_12".
    val chapterId = "${currentBookId}_${chatper.chapterId}"
    chatper.isLiked = DBHelper.queryLiked(chapterId)

    LogUtil.logDebug(
        "tag_likes",
        "handlerUnlock,查询数据库并显示点赞==${chatper.isLiked}"
    )
    // LiveData.value may only be set on the main thread, so these writes run inside
    // Dispatchers.Main.
    withContext(Dispatchers.Main) {
        this@handleUnlockLike.chapterChangedInfo = chatper
        this@handleUnlockLike.mViewModel.getChapterLiveData().value = chatper.isCharge
        this@handleUnlockLike.updateLikeState(false, chatper, true)
    }
}
