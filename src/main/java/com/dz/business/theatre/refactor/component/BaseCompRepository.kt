/*
 * Sends the follow and unfollow requests for a theatre book and reports each outcome through a
 * BookStateCallback. Following first reads the stored BookEntity on the IO dispatcher within the
 * caller's scope to pick the request's scene, then sends a fetchBanner request. Unfollowing sends
 * a fetchConfig request straight away. The object keeps no state of its own.
 */
package com.dz.business.theatre.refactor.component

import com.dz.business.DBHelper
import com.dz.business.base.data.bean.FollowSourceType
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.network.BBaseNetWork
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.repository.entity.BookEntity
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object BaseCompRepository {

    fun updateBookFavoriteState(
        vo: BookInfoVo?,
        viewModelScope: CoroutineScope,
        callBack: BookStateCallback,
    ) {
        // A null vo or a blank bookId fails at once, before any database or network work.
        val bookId = vo?.bookId ?: ""
        if (bookId.isBlank()) {
            callBack.onFail("短剧信息获取失败")
            return
        }
        // The DAO query needs a background thread, so both the lookup and the request run in a
        // coroutine bound to the passed scope.
        viewModelScope.launch(Dispatchers.IO) {
            val bookEntity: BookEntity? =
                DBHelper.bookDao().queryBook(bookId)
            val playSourceVo = TierPlaySourceVo("剧场页", "剧场页-", "剧场页-")
            // A non-null vo.omap is changed in place below, so the caller's BookInfoVo keeps the
            // chosen scene.
            var policy = vo?.omap
            // The scene stored with the local book wins; otherwise fall back to the theatre scene
            val scene = bookEntity?.scene
            // With no stored entity, or an entity whose scene is empty, the fixed scene literal is
            // used. A stored scene replaces whatever omap held.
            if(scene.isNullOrEmpty()){
                if(policy == null) {
                    policy = StrategyInfo().apply { this.scene = "剧场" }
                }else {
                    policy.apply {
                        this.scene = "剧场"
                    }
                }
            }else {
                if(policy != null){
                    policy.apply {
                        this.scene = bookEntity?.scene
                    }
                }else policy = StrategyInfo().apply { this.scene = bookEntity?.scene }
            }
            BBaseNetWork.get().fetchBanner()
                .applyPlayParams(
                    bookId = bookId,
                    stageId = vo?.chapterId,
                    strategyType = "6",
                    strategyInfo = policy,
                    tierPlaySource = playSourceVo,
                    followRootSource = FollowSourceType.ORIGINAL
                ).onSuccess {
                    callBack.onSuccess()
                }.onError {
                    callBack.onFail("网络请求失败")
                }.doRequest()
        }
    }

    fun updateBookFavoriteCancelState(
        vo: BookInfoVo?,
        callBack: BookStateCallback,
    ) {
        // There is no blank-id check or coroutine here, and the id list always holds one entry,
        // which is empty when vo or its bookId is null.
        val playSourceVo = TierPlaySourceVo("剧场页", "剧场页-", "剧场页-")

        BBaseNetWork.get().fetchConfig()
            .applyBookListParams(
                bookList = arrayListOf(
                    vo?.bookId.orEmpty()
                ),
                source = "6",
                tierPlaySource = playSourceVo,
                followSource = null
                ).onSuccess {
                callBack.onSuccess()
            }.onError {
                callBack.onFail("网络请求失败")
            }.doRequest()
    }
}
