/*
 * Base class for book item cards that play a cover video. Player, mute and lifecycle calls are
 * forwarded to a CardBookPlayer created in initView. Every RecyclerView exposure hook is forwarded
 * to RecyclerExposeHelper with this component as the argument. The delegate is assigned only in
 * initView and every player call goes through a safe call, so calls made before initView do
 * nothing and the query methods return null. Subclasses supply the player view container, the data
 * binding and the listeners.
 */
package com.dz.business.theatre.refactor.component.autoPlay

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.ui.RoundRelativeLayout
import com.dz.business.base.ui.player.VideoPlayer
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
abstract class AbsUICardBookItemComp<VB : ViewDataBinding, M> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int,
) : UIConstraintComponent<VB, M>(context, attrs, defStyleAttr) {

    //属性
    private var currentPlayTime = 1000L //当前的播放进度
    /**
     * Stays null until initView runs. Code outside may read or replace it, so all members below
     * must keep using safe calls.
     */
    var cardBookItemCompDelegate: CardBookPlayer? = null

    //视图操作方法

    /**
     * 自动播放-开启播放 (父类初始化播放)
     *
     * @param textureView 封面播放layout
     * @param playTime 初始化播放时间 进度
     * @param callback 事件回调
     */
    fun autoPlayVideo(
        textureView: TextureView,
        videoPlayerView: VideoPlayer,
        playTime: Long,
        callback: AutoPlayCallback?
    ) {
        // The texture view, the player view, the callback and the starting position are passed
        // straight to the delegate, so playTime is the position playback starts from.
        cardBookItemCompDelegate?.attachTextureView(textureView, videoPlayerView, callback, playTime)

        AutoPlayLogger.TraceLog.log("autoPlayVideo")
    }

    // ==================== 核心回调（需在子类实现）====================

    /** 获取子类持有的播放器视图容器 */
    abstract fun getPlayerView(): ViewGroup

    /**
     * Creating the delegate here rather than in a field initializer ties its lifetime to the
     * component's view setup, and each initView call replaces the previous instance.
     */
    override fun initView() {
        cardBookItemCompDelegate = CardBookPlayer(this)
    }

    /**
     * 暂停
     */
    fun onPause() {
        cardBookItemCompDelegate?.onPause()
    }

    /**
     * 是否静音
     */
    open fun isMuteVoice(): Boolean? {
        // Returns null, not false, when no delegate exists, so callers must treat null as
        // "unknown" rather than as unmuted.
        return cardBookItemCompDelegate?.isMuted()
    }

    /**
     * 静音
     */
    fun muteVoice(isMute: Boolean) {
        cardBookItemCompDelegate?.setMuted(isMute)
    }

    /**
     * 隐藏喇叭
     */
    open fun hideVoiceUI() {
    }

    /**
     * 显示喇叭
     */
    open fun showVoiceUI() {
    }

    /**
     * 生命周期
     */
    open fun onResume() {
        cardBookItemCompDelegate?.onResume()
    }

    /**
     * 生命周期
     */
    open fun onStart() {
        cardBookItemCompDelegate?.startPlay()
    }

    open fun onStop() {
        cardBookItemCompDelegate?.onStop()
    }

    /**
     * 移除播放视图
     */
    fun removeTextureView() {
        // The player is released first and only then is the speaker UI hidden, so the UI never
        // shows a speaker for a player that is still attached.
        cardBookItemCompDelegate?.release()
        hideVoiceUI()
    }

    /**
     * 数据刷新
     */
    fun initializeWithRequiredData(
        itemData: BookInfoVo,
        rlPlayer: RoundRelativeLayout,
        coverIv: AppCompatImageView
    ) {
        cardBookItemCompDelegate?.bindViews(itemData, rlPlayer, coverIv)

    }

    fun getTextureViewParent(): ViewGroup? {
        return cardBookItemCompDelegate?.getTextureParent()
    }

    /**
     * Every exposure hook from here down passes this to RecyclerExposeHelper, so exposure
     * behaviour is shared by all subclasses and cannot differ per card.
     */
    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    override fun getNestRecyclerView(rootView: View): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, rootView)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    override fun nestExpose(recyclerView: DzRecyclerView?) {
        RecyclerExposeHelper.nestExpose(this, recyclerView)
    }

    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView,
        itemView: View
    ): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, recyclerView, itemView)
    }

    override fun onExpose(animate: Boolean) {
        RecyclerExposeHelper.onExpose(this, animate)
    }

    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    abstract override fun initData()

    abstract override fun initListener()

}
