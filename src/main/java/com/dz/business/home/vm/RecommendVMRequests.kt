package com.dz.business.home.vm

import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.home.RequestCallback
import com.dz.business.base.load.DBHelper
import com.dz.business.base.utils.JsonUtil
import com.dz.business.base.video.data.CommentNumBean
import com.dz.business.bcommon.utils.PlayingStatisticsMgr
import com.dz.business.home.network.HomeNetwork
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.welfare.data.TaskReportResult
import com.dz.business.welfare.interfaces.WelfareTaskCallback
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestException

/** 追剧: puts the recommended drama on the shelf (1409); the video counts one more follower. */
fun requestAddFavorite(
    bookId: String,
    videoInfoVo: VideoInfoVo,
    chapterId: String,
    strategyInfo: StrategyInfo?,
    scene: String,
    source: String,
    tierPlaySource: TierPlaySourceVo?,
    vm: RecommendVM
) {
    LogUtil.logDebug("RecommendVM", "requestAddFavorite bookId=$bookId scene=$scene source=$source")
    PersonalNetwork.mine.addToShelf()
        .setPlayParams(bookId, chapterId, JsonUtil.getGson().toJsonTree(strategyInfo), tierPlaySource ?: TierPlaySourceVo())
        .onSuccess {
            if (it.data?.status == 1) {
                videoInfoVo.inBookShelf = true
                videoInfoVo.setFavoriteNum(true)
                vm.videoLiveData.postValue(videoInfoVo)
                TaskManager.runOnWorkThread { DBHelper.syncFavoriteState(bookId, true) }
            }
        }
        .onError { LogUtil.logError("RecommendVM", "requestAddFavorite failed: ${it.message}") }
        .doRequest()
}

/** 点赞/取消点赞 (1702): likesType 1 likes, 2 takes the like back; the count and the local likes follow the answer. */
fun requestLikeChange(videoInfoVo: VideoInfoVo, isLike: Boolean, code: Int, vm: RecommendVM) {
    HomeNetwork.get().fetchPlayletReport()
        .withPlayletInfo(
            videoInfoVo.bookId, videoInfoVo.bookName, videoInfoVo.chapterId, videoInfoVo.chapterIndex,
            if (isLike) 1 else 2, "sy", null, null, null, null, vm.columnName, null, videoInfoVo.bookId,
            code, null, videoInfoVo.omap
        )
        .onSuccess {
            videoInfoVo.likesChecked = isLike
            videoInfoVo.getRealLikesNum(if (isLike) 1 else -1)
            vm.updateLikes(isLike, "${videoInfoVo.bookId}_${videoInfoVo.chapterId}")
            vm.videoLiveData.postValue(videoInfoVo)
        }
        .onError { LogUtil.logError("RecommendVM", "requestLikeChange failed: ${it.message}") }
        .doRequest()
}

/** The answer to the playing-duration sync: the synced seconds become the server's, the local count starts over. */
class ReportCallback(private val vm: RecommendVM) : WelfareTaskCallback {
    private var playEnd = false
    private var screenType: String? = null

    fun setPlayEnd(playEnd: Boolean) {
        this.playEnd = playEnd
    }

    fun setScreenType(screenType: String?) {
        this.screenType = screenType
    }

    override fun onSuccess(result: TaskReportResult?) {
        LogUtil.logDebug("welfare_report", "播放时长同步成功 playEnd=$playEnd screenType=$screenType")
        PlayingStatisticsMgr.onReadTimeReported()
        vm.setSyncingPlayingDuration(0f)
        vm.updateStageTask(vm.currentPageSource())
    }

    override fun onFail(message: String?) {
        LogUtil.logError("welfare_report", "播放时长同步失败 $message")
        vm.setSyncingPlayingDuration(0f)
    }
}

/** The answer to the read-task report sent when the current video changes. */
class EventListener(private val vm: RecommendVM) : WelfareTaskCallback {
    override fun onSuccess(result: TaskReportResult?) {
        vm.updateStageTask(vm.currentPageSource())
    }

    override fun onFail(message: String?) {
        LogUtil.logError("welfare_report", "阅读任务上报失败 $message")
    }
}

/** The answer to the reward re-sync after a progress exception. */
class RewardSyncCallback : WelfareTaskCallback {
    override fun onSuccess(result: TaskReportResult?) {
        LogUtil.logDebug("welfare_report", "奖励状态同步成功")
    }

    override fun onFail(message: String?) {
        LogUtil.logError("welfare_report", "奖励状态同步失败 $message")
    }
}

/** The comment counts of the recommended episodes reach the page through the view model. */
class CommentNumCallback(
    private val info: VideoInfoVo?,
    private val chapterIds: List<String>?,
    private val vm: RecommendVM
) : com.dz.business.base.video.RequestCallback<CommentNumBean> {
    override fun onStart() {}

    override fun onResponse(data: CommentNumBean?) {
        LogUtil.logDebug("comment", "评论数 bookId=${info?.bookId} chapterIds=$chapterIds")
        data?.let { vm.getCommentNumLiveData().value = it }
    }

    override fun onError(exception: RequestException?) {
        LogUtil.logError("comment", "评论数请求失败 ${exception?.message}")
    }

    override fun onComplete() {}
}
