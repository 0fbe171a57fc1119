package com.lanvivio.feedwall

import android.app.Activity
import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.data.constant.AdActionType
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.jump.AdJumpDetectInfo
import com.lanvivio.base.listener.sky.DzFeedInteractionListener
import com.lanvivio.base.listener.sky.LoadCancelType

/**
 * 一次加载得到的信息流墙：墙上的每条广告（各自的 FeedSky）。展示时把每条素材的交互转成墙的回调，
 * 全部素材都关闭后回调墙关闭；任务完成（点击并拿到奖励）的条目记为已完成。
 */
class FeedWallAd(val adId: String, val items: List<FeedSky>) {
    private val completed = HashSet<String>()
    private val closed = HashSet<String>()
    var isShown = false
        private set

    fun showFeedWallAd(activity: Activity, listener: FeedWallShowListener) {
        isShown = true
        FeedWallManager.onTaskStart(adId)
        items.forEach { sky -> sky.resultList.firstOrNull()?.setInteractionListener(ItemListener(sky, listener)) }
        listener.onFeedWallShow()
    }

    private fun allClosed(listener: FeedWallShowListener) {
        FeedWallManager.onTaskEnd(adId)
        listener.onFeedWallClose()
    }

    private inner class ItemListener(private val item: FeedSky, private val listener: FeedWallShowListener) : DzFeedInteractionListener {
        override fun onShow(ad: FeedSky?) = listener.onItemAdShow(item)
        override fun onAdCost(ad: FeedSky?) = listener.onItemAdCost(item)
        override fun onClick(ad: FeedSky?) {
            val done = completed.contains(item.getAgentId())
            listener.onItemClick(item, done, completed.size == items.size, if (done) "已完成" else "去完成")
        }

        override fun onReward(ad: FeedSky?) {
            completed.add(item.getAgentId())
            listener.onItemReward(item)
        }

        override fun onClose(ad: FeedSky?) {
            closed.add(item.getAgentId())
            if (closed.size == items.size) allClosed(listener)
        }

        override fun onShowFail(ad: FeedSky?, errorMsg: String?) = onClose(ad)
        override fun onFail(ad: FeedSky?, code: String?, message: String?) {}
        override fun onLoadCancel(type: LoadCancelType) {}
        override fun onDownloadStart() {}
        override fun onDownloadProgress10() {}
        override fun onDownloadProgress50() {}
        override fun onDownloadProgress80() {}
        override fun downloadProgress(progress: Float) {}
        override fun onDownloadFinish(appName: String?) {}
        override fun onDownloadStop() {}
        override fun onInstallStart() {}
        override fun onInstallFail() {}
        override fun onInstalled() {}
        override fun isTimingInVideoView(isTiming: Boolean) {}
        override fun onVideoError(errorMsg: String?) {}
        override fun onVideoStart(adDuration: Long) {}
        override fun onVideoProgress(currentDuration: Long, totalDuration: Long) {}
        override fun onVideoComplete() {}
        override fun onVideoSilence(isSilence: Boolean) {}
        override fun onVideoPlayStateChange(playSate: DZFeedSky.PlaySate?) {}
        override fun onVideoClick() {}
        override fun onLongClick(ad: FeedSky?) {}
        override fun onWakeupReturn(jumpTimeMs: Long) {}
        override fun onAdAction(ad: FeedSky?, actionType: AdActionType?) {}
        override fun onAdJumpDetect(ad: FeedSky?, jumpInfo: AdJumpDetectInfo?) {}
        override fun onAdJumpBack(ad: FeedSky?, success: Boolean, durationMs: Long) {}
        override fun onAdAppOpened() {}
    }
}
