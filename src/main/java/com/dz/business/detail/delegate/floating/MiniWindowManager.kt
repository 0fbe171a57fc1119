package com.dz.business.detail.delegate.floating

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.detail.vm.VideoListVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.platform.player.player.PlayerCore2

/**
 * The floating mini player of a drama: the detail page's episodes (its VideoListVM) played on in a
 * small window (container) with a pager of its own. Its player follows the page selected and the
 * network (lost: it pauses; back: the episode loads again, networkChangedDelayed).
 */
class MiniWindowManager(
    private val container: ViewGroup?,
    private val vm: VideoListVM?,
    private val player: PlayerCore2?,
) {
    /** The network state last taken (null until read again after a change). */
    private var networkAvailable: Boolean? = null

    fun videoListVm(): VideoListVM? = vm

    fun getContainerGroup(): ViewGroup? = container

    /** The play source the window's plays are reported under (the page's second-tier source). */
    fun currentPlaySource(): String? = vm?.getVideoListIntent()?.secondTierPlaySource

    fun currentVideoInfo(): VideoInfoVo? = vm?.getBookInfoByChapter(vm.currentChapter)

    fun isNetworkAvailable(): Boolean = container?.context?.let { NetworkUtil.isNetworkAvailable(it) } ?: false

    fun updateNetworkState(available: Boolean) {
        networkAvailable = available
    }

    fun resetNetworkState() {
        networkAvailable = null
    }

    /**
     * The window's player plays the episode selected: without a network it pauses; with one the
     * episode loads again when forced (or when nothing was loaded yet), else it plays on.
     */
    fun refreshPlayer(reason: String, videoInfo: VideoInfoVo?, force: Boolean) {
        LogUtil.logDebug("mini_window", "refresh ($reason) ${videoInfo?.bookId} force=$force net=$networkAvailable")
        val player = player ?: return
        if (networkAvailable == false) {
            player.pause()
            return
        }
        val chapter = vm?.currentChapter ?: return
        if (force || player.vid != chapter.chapterId) {
            val url = chapter.content?.mp4Url ?: chapter.downLoadUrl ?: chapter.m3u8720pUrl ?: return
            player.vid = chapter.chapterId
            player.playWhenReady = true
            player.setUrl(url)
        } else {
            player.start()
        }
    }

    /** A page of the window's pager is selected: its episode becomes the current one and plays. */
    fun handlePageSelected(position: Int, pager: ViewPager2) {
        vm?.setCurrentPosition(position)
        refreshPlayer("pageSelected ${pager.currentItem}", currentVideoInfo(), false)
    }

    /** A page leaves the selection: its episode pauses. */
    fun handlePageChanged(position: Int, isSelected: Boolean) {
        if (!isSelected && vm?.pageData?.getOrNull(position)?.chapterId == player?.vid) player?.pause()
    }

    /** The pager came to rest: the route intent follows the episode on screen. */
    fun handlePageStopped(vm: VideoListVM) {
        vm.syncChapterToIntent()
    }

    /**
     * An over-scroll past the last episode (direction > 0) or before the first (direction < 0) is
     * taken by the window (there is no page to go to); any other goes on to the pager.
     */
    fun interceptOverScroll(direction: Int, distance: Int, pager: ViewPager2, view: View?, vm: VideoListVM): Boolean {
        val last = vm.pageData.lastIndex
        LogUtil.logDebug("mini_window", "over-scroll $direction by $distance at ${pager.currentItem}/$last on $view")
        return (direction > 0 && pager.currentItem >= last) || (direction < 0 && pager.currentItem <= 0)
    }
}
