/*
 * Declares the detail page's events as an interface of getters, each returning an EventChannel
 * typed by its payload: Boolean or Int for flags and counts, String for text, a data object for
 * richer events, or Any where only the signal matters. There is no handwritten implementation. The
 * companion's get() asks EventLiveDataManager for a runtime proxy built from this interface. So
 * adding an event means adding a getter here with its payload type.
 */
package com.dz.business.base.detail

import com.dz.business.base.data.AdRewardResult
import com.dz.business.base.data.bean.RemoveAdWayVo
import com.dz.business.base.data.bean.ResolutionRateVo
import com.dz.business.base.data.bean.ToastVo
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager
import com.dz.platform.ad.vo.MallAdVo

interface DetailEvents : EventBase {

    companion object {
        /**
         * A new proxy is requested on every call, unlike DetailMR, which keeps one instance. The
         * as cast throws ClassCastException if the returned object does not implement
         * DetailEvents.
         */
        fun get(): DetailEvents =
            EventLiveDataManager.createProxy(DetailEvents::class.java) as DetailEvents
    }

    /**
     * 当前视频进行播放
     */
    fun getAutoPlayEvent(): EventChannel<Boolean>

    /**
     * 当前视频选集信息
     */
    fun getBookListEvent(): EventChannel<List<Any>>


    /**
     * 解锁Episode
     */
    fun getUnlockEvent(): EventChannel<Any>


    /**
     * 剧集选择弹窗弹出VIP
     */
    fun getShowVipEvent(): EventChannel<Any>


    /**
     * 关闭弹窗
     */
    fun getCloseDialogEvent(): EventChannel<Any>

    /**
     * 解锁操作
     */
    fun getUnlockNumEvent(): EventChannel<Int>

    /**
     * 清晰度切换通知
     */
    fun getResolutionRateEvent(): EventChannel<ResolutionRateVo>

    /**
     * 广告开屏埋点
     */
    fun getMallAdEvent(): EventChannel<MallAdVo>

    /**
     * 评分通知
     */
    fun getScoreEvent(): EventChannel<Int>

    /**
     * 展示第几集
     */
    fun getVideoIdEvent(): EventChannel<String>


    /**
     * Toast提示
     */
    fun getToastEvent(): EventChannel<ToastVo>

    /**
     * 浮层刷新/ 用户可见广告结束时机入口
     */
    fun getRefreshEvent(): EventChannel<Any>

    /**
     * 画中画模式广告状态
     */
    fun getAdStateEvent(): EventChannel<Pair<String, Boolean>>

    /**
     * 画中画模式剧集名称
     */
    fun getTitleEvent(): EventChannel<String>


    /**
     * 广告播放失败的时机入口
     */
    fun getErrorEvent(): EventChannel<AdRewardResult>

    /**
     * The tip, next-episode, collect and download channels have no doc. Their payloads are a
     * String, a bare signal (Any), a Boolean and a bare signal.
     */
    fun getTipEvent(): EventChannel<String>

    fun getNextEpisodeEvent(): EventChannel<Any>

    fun getCollectEvent(): EventChannel<Boolean>

    fun getDownloadEvent(): EventChannel<Any>

    /**
     * 移除广告（广告跳过广告时机入口）
     */
    fun getRemoveAdEvent(): EventChannel<RemoveAdWayVo>


    /**
     * 重新初始化播放器信息
     */
    fun getReloadEvent(): EventChannel<Any>

    /**
     * 广告进度条时机
     */
    fun getProgressEvent(): EventChannel<Int>

    /**
     * The finish channel carries Any, so observers can react only to its arrival and not to a
     * value.
     */
    fun getFinishEvent(): EventChannel<Any>

    /**
     * 跳过
     */
    fun getSkipEvent(): EventChannel<Any>

    /**
     * 倒计时
     */
    fun getCountEvent(): EventChannel<Int>


    /**
     * 倒计文案
     */
    fun getTextEvent(): EventChannel<String>
}
