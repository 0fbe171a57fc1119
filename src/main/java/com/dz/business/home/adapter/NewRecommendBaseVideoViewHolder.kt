package com.dz.business.home.adapter

import android.view.View
import android.view.ViewGroup
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.home.R
import com.dz.business.home.ui.component.PlayerControllerComp
import com.dz.business.home.vm.RecommendVM
import com.dz.platform.player.player.PlayerCore2
import kotlinx.coroutines.CoroutineScope

/**
 * 推荐页视频卡片基类: an item that plays — its controller (view id "controller") shows the cover and
 * draws the pooled player the adapter hands it.
 */
abstract class NewRecommendBaseVideoViewHolder(
    itemView: View,
    protected val coroutineScope: CoroutineScope
) : BaseViewHolder<VideoInfoVo, RecommendVM>(itemView) {

    /** Values the holder works out once per item, by name. */
    abstract val mLazyFiledMap: MutableMap<String, Any>

    private var recommendVM: RecommendVM? = null

    fun setRecommendVM(vm: RecommendVM) {
        recommendVM = vm
    }

    fun getRecommendVM(): RecommendVM? = recommendVM

    open fun getPlayerController(): PlayerControllerComp? = itemView.findViewById(R.id.controller)

    fun getParentView(): ViewGroup? = itemView as? ViewGroup

    fun setClickListener(view: View, block: (View) -> Unit) {
        view.setOnClickListener { block(it) }
    }

    /** The item changed in place (PAYLOAD_UPDATE_ITEM_DATA). */
    open fun updateData(data: VideoInfoVo) {
        mData = data
    }

    fun updateItemData(data: VideoInfoVo) = updateData(data)

    open fun unbind(position: Int) {
        getPlayerController()?.unbind(position)
    }

    open fun isFitVideo(): Boolean = false

    open fun getDiscussId(): String? = null

    open fun getVideoUrl(): String? = mData?.content?.mp4Url

    fun getPlayUrl(): String? = getVideoUrl()

    /** The id the pool keeps the item's player under: one per episode. */
    fun getPlayerOptions(): String? = mData?.let { "${it.bookId}_${it.chapterId}" }

    open fun prePrepare(position: Int, isFitVideo: Boolean?) {
        getPlayerController()?.prePrepared(position, isFitVideo)
    }

    fun attachPlayer(player: PlayerCore2?, startTime: Int) {
        getPlayerController()?.attachPlayer(player)
        if (startTime > 0) getPlayerController()?.startTime = startTime.toLong()
    }

    /** The player is on the item: a prepared (pre-created) one only loads, the shown one also starts. */
    fun onPlayerAttached(index: Int, isPrepare: Boolean) {
        getPlayerController()?.prepareAndStart(index, !isPrepare, true)
    }

    fun releasePlayer(index: Int) {
        getPlayerController()?.unbind(index)
    }
}
