package com.dz.business.home.adapter

import android.view.View
import android.widget.TextView
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.component.InteractionPopComp
import com.dz.business.home.R
import com.dz.business.home.utils.VideoEpisodeTextUtil
import com.dz.business.home.vm.RecommendVM
import com.dz.business.video.interfaces.VideoPlayerListener
import kotlinx.coroutines.CoroutineScope

/** 推荐页短剧卡片: an episode of a drama — its name and episode over the player. */
class NewRecommendVideoViewHolder(
    view: View,
    coroutineScope: CoroutineScope
) : NewRecommendBaseVideoViewHolder(view, coroutineScope) {

    override val mLazyFiledMap: MutableMap<String, Any> = LinkedHashMap()
    private var playerListener: VideoPlayerListener? = null
    private var interactionPopListener: InteractionPopComp.InteractionPopListener? = null

    fun setPlayerListener(listener: VideoPlayerListener?) {
        playerListener = listener
    }

    fun setInteractionPopListener(listener: InteractionPopComp.InteractionPopListener?) {
        interactionPopListener = listener
    }

    override fun bindData(data: VideoInfoVo, vm: RecommendVM, position: Int) {
        super.bindData(data, vm, position)
        setRecommendVM(vm)
        itemView.findViewById<TextView>(R.id.tvBookName).text = data.bookName
        itemView.findViewById<TextView>(R.id.tvIntroduction).text = data.introduction
        getPlayerController()?.setData(
            parent = getParentView(),
            videoInfoVo = data,
            isPause = false,
            isFitVideo = isFitVideo(),
            coverChapterId = 0,
            isAdLoaded = vm.isAdLoaded,
            videoDescFrag = null,
            videoIndexFrag = null,
            videoPlayFrag = null
        )
        getPlayerController()?.setData(itemView.context, data, false, data.inBookShelf, position, false, vm.getContinueWatchVo(), null, vm.actorJump)
        getPlayerController()?.setVideoIndex(VideoEpisodeTextUtil.getEpisodeText(data), data.introduction, false)
    }
}
