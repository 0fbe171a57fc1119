/*
 * Contract for the community video player screen, which also binds VmEvent2 callbacks through
 * EventCallbackBinder. Mutable properties hold playback state that callers both read and write:
 * playing, prepared, duration, position, book id and loading. LiveData members publish the
 * community bean, comment counts, messages and like or collect results. Its methods cover list
 * paging, index changes, player control and binding list items and book info to the current item.
 */
package com.dz.business.community.interfaces

import androidx.lifecycle.LiveData
import com.dz.business.base.community.data.CollectOrLikeBean
import com.dz.business.base.community.data.CommunityBean
import com.dz.business.base.community.data.CommunityListItemBean
import com.dz.business.base.community.intent.CommunityPlayIntent
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.video.data.CommentNumBean
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.community.emums.PlayState

interface CommunityPlayActions : EventCallbackBinder<VmEvent2> {
    var isAutoPlay: Boolean
    var isPlaying: Boolean
    var isPrepared: Boolean
    var duration: Long
    var playPosition: Long
    val speed: Float
    val playerIndex: Int
    var bookId: Long
    val isLiked: Boolean
    val isCollect: Boolean
    var isLoading: Boolean
    val currentItem: CommunityListItemBean?
    val communityBean: LiveData<CommunityBean>
    var discussId: Long?
    val commentNumLive: LiveData<CommentNumBean>
    val messageLive: LiveData<String>
    val playIntent: CommunityPlayIntent?
    val extraParams: Map<String, Any?>?

    fun setVisible(visible: Boolean)
    fun isFullScreen(): Boolean
    /**
     * Both parameters have defaults, so getDataList() means isRefresh false with needDelay 0.
     */
    fun getDataList(isRefresh: Boolean = false, needDelay: Int = 0)
    fun loadMoreData()
    fun onVideoPlay(position: Long)
    fun onIndexChange(index: Int)
    fun resetPlayer()
    fun bindCurrentItem(item: CommunityListItemBean)
    fun reportCommunityClickEvent(eventId: String, sourceType: String, content: String)
    /**
     * Every argument defaults to null, so a caller can pass just one of them, e.g.
     * updateVideoPlayData(progress = 5000L).
     */
    fun updateVideoPlayData(
        bookId: Long? = null,
        chapterId: Long? = null,
        progress: Long? = null,
        duration: Long? = null
    )
    fun setPlayState(playState: PlayState)
    fun onPause()
    fun onResume()
    fun seekTo(position: Long)
    fun setTopic(topic: String)
    /**
     * onLike and onCollect take the target state as a Boolean, while isLiked and isCollect expose
     * the current state.
     */
    fun onLike(isLiked: Boolean)
    fun onCollect(isCollect: Boolean)
    val collectOrLikeLive: LiveData<CollectOrLikeBean?>
    val collectResultLive: LiveData<CollectOrLikeBean?>
    fun updatePlayItem(item: CommunityListItemBean?)
    fun canPlay(): Boolean
    /**
     * The count is passed in rather than read from a list, so the caller decides which size the
     * index is checked against.
     */
    fun isIndexInRange(index: Int, count: Int): Boolean
    fun removeItem(item: CommunityListItemBean)
    fun setSpeed(currentSpeed: Float)
    fun playNext()
    fun bindBookInfo(bookInfoVo: BookInfoVo?)
    fun bindItemEntity(item: CommunityListItemBean, bookInfoVo: BookInfoVo?)
}
