package com.dz.business.home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.FollowSourceType
import com.dz.business.base.data.bean.RecommendVideoInfo
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.home.HomeActionListener
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.home.HomeService
import com.dz.business.base.home.LikesActionListener
import com.dz.business.base.home.RecommendPreRequestManager
import com.dz.business.base.home.data.RecommendPreRequestInfo
import com.dz.business.base.home.RequestCallback
import com.dz.business.base.load.DBHelper
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.network.RequestParams
import com.dz.business.base.splash.data.InitBean
import com.dz.business.base.utils.JsonUtil
import com.dz.business.home.network.HomeNetwork
import com.dz.business.home.repository.HomeRecommendRepository
import com.dz.business.home.repository.RecommendRepository
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException

/** The home module's service: puts dramas on the user's shelf and takes them off it (the pages hear of it by HomeEvents nameEvent/tagListEvent), likes episodes. */
class HomeMSImpl : HomeService {

    override fun getHomeFragment(): Fragment = Fragment()

    override fun launchActivity(activity: Activity, requestCode: Int) {}

    override fun isFavorite(id: String): Boolean = false

    override fun applyInitConfig(isStart: Boolean, initBean: InitBean) {}

    override fun onConfigLoaded(isInit: Boolean, config: CommonConfigBean?) {}

    /** Its callers (the rank's and the drama detail's "remove from shelf") take the ids off the shelf. */
    override fun openPlayer(
        ids: MutableList<String?>,
        videoId: String,
        source: TierPlaySourceVo,
        listener: HomeActionListener
    ) {
        PersonalNetwork.mine.removeCollect()
            .setTierBookIds(ids.filterNotNull(), source)
            .onStart { listener.onStart() }
            .onSuccess {
                listener.onSuccess(it.data ?: BaseEmptyBean()); HomeEvents.get().tagListEvent.post(ids.filterNotNull())
                TaskManager.runOnWorkThread { ids.filterNotNull().forEach { id -> DBHelper.syncFavoriteState(id, false) } }
            }
            .onError { listener.onFail(it) }
            .launch()
    }

    override fun resetPlayer() {}

    override fun onRefresh() {}

    override fun getPlayUrl(item: VideoInfoVo): String? = null

    override fun isLogin(): Boolean = false

    override fun addFavorites(
        ids: MutableList<String>,
        videoId: String,
        seriesId: String,
        listener: HomeActionListener,
        source: TierPlaySourceVo?,
        originType: FollowSourceType,
        receiveExtra: String?
    ) {}

    override fun findVideoInfo(videoId: String): VideoInfoVo? = null

    override fun addFavorite(
        videoId: String,
        seriesId: String,
        strategyInfo: StrategyInfo,
        strategyUid: String,
        fsServer: String,
        listener: HomeActionListener,
        source: TierPlaySourceVo,
        originType: FollowSourceType,
        receiveExtra: String?,
    ) {
        PersonalNetwork.mine.addToShelf()
            .setPlayParams(videoId, seriesId, JsonUtil.getGson().toJsonTree(strategyInfo), source)
            .onStart { listener.onStart() }
            .onSuccess {
                listener.onSuccess(it.data ?: BaseEmptyBean()); HomeEvents.get().nameEvent.post(videoId)
                TaskManager.runOnWorkThread { DBHelper.syncFavoriteState(videoId, true) }
            }
            .onError { listener.onFail(it) }
            .launch()
    }

    override fun reportProgress(videoId: String, playProgress: Float, chapterId: String) {}

    /**
     * 点赞/取消点赞 of an episode (1702; a likeCount above 0 likes, else the like is taken back): once answered,
     * the like goes into the local likes ("bookId_chapterId", while like sync is on) and the listener is told.
     */
    override fun addSubtractLikes(
        videoId: String?,
        chapterId: String?,
        seriesId: String?,
        likeCount: Int?,
        dislikeCount: Int?,
        bookId: String?,
        seriesName: String?,
        cover: String?,
        chapterNum: Int?,
        chapterName: String?,
        tagId: String?,
        indexTag: Int?,
        tagName: String?,
        tagStatus: Int?,
        closeStrategy: Int?,
        strategyInfo: StrategyInfo?,
        onListener: LikesActionListener,
        extra: String?
    ) {
        val isLike = (likeCount ?: 0) > 0
        HomeNetwork.get().fetchPlayletReport()
            .withPlayletInfo(bookId, seriesName, chapterId, chapterNum, if (isLike) 1 else 2,
                null, null, null, null, null, null, null, null, null, null, strategyInfo)
            .onSuccess {
                if (!AppSettings.isLikesSyncDisabled()) TaskManager.runTask { RecommendRepository.saveLikes(isLike, "${bookId}_$chapterId") }
                onListener.onSuccess()
            }
            .onError { onListener.onFail(it) }
            .launch()
    }

    /**
     * Its caller is the start's "preload 1113" (ColdSplashActivity.preloadSplashAd): the recommend feed's
     * first page is asked before the home page exists; its states go to RecommendPreRequestManager, which
     * the recommend page collects (a late page gets the last one, onEnd with the answer).
     */
    override fun release() {
        var answer: HttpResponseModel<RecommendVideoInfo>? = null
        HomeRecommendRepository.requestRecommend(
            RequestParams.RecommendParams(pageFlag = "", refreshType = 2), true,
            object : RequestCallback<HttpResponseModel<RecommendVideoInfo>> {
                override fun onStart() = RecommendPreRequestManager.post(RecommendPreRequestInfo("onStart"))

                override fun onSuccess(data: HttpResponseModel<RecommendVideoInfo>?) {
                    answer = data
                    RecommendPreRequestManager.post(RecommendPreRequestInfo("onSuccess", data))
                }

                override fun onError(e: RequestException?) =
                    RecommendPreRequestManager.post(RecommendPreRequestInfo("onFail", error = e))

                override fun onFinish() = RecommendPreRequestManager.post(RecommendPreRequestInfo("onEnd", answer))
            })
    }

    override fun loadRecommendVideos(
        page: String?,
        index: Int,
        count: Int,
        isRefresh: Boolean,
        ids: MutableList<String?>,
        page1: String?,
        requestCallback: RequestCallback<RecommendVideoInfo>
    ) {}

    override fun updateItem(index: String?, currentIndex: Int, nextPage: String?) {}

    override fun updateChapterInfo(
        videoInfoVo: VideoInfoVo,
        lastItem: ChapterInfoVo?,
        currentItem: ChapterInfoVo,
        strategyInfo: StrategyInfo?
    ) {}
}
