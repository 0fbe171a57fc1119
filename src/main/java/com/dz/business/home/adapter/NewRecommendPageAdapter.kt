/*
 * Adapts a mutable list of VideoInfoVo items into a vertical home feed whose rows can be videos,
 * ads, aggregation cards, novel audio cards, linked audio videos, community short videos or
 * operation slots. Data enters through setData, updateItemsAsync or appendItems, and each of these
 * runs HomeInsertCardUtil.insertCards to add extra cards before RecyclerView is notified.
 * getItemViewType turns each item's cardType into a view type, and onCreateViewHolder picks the
 * matching factory, which hands the listeners stored by the setters to the new holder. Binding is
 * skipped until setRecommendVM has been called. Video holders get players from the shared
 * RecommendPlayerController pool on attach, through payloads, or through direct bindPlayer and
 * prepareCreatePlayer calls, and they release them on recycle.
 */
package com.dz.business.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.SpeedUtil
import com.dz.business.base.data.bean.CardType
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.ui.component.InteractionPopComp
import com.dz.business.base.ui.player.adapter.BaseViewHolder
import com.dz.business.base.utils.HmAdapterListUpdateCallback
import com.dz.business.base.utils.HomeInsertCardUtil
import com.dz.business.base.utils.ItemDiffCallback
import com.dz.business.bcommon.utils.CardBookUtil
import com.dz.business.home.R
import com.dz.business.home.databinding.HomeRecommendListNovelAudioCardBinding
import com.dz.business.home.databinding.HomeRecommendListNovelAudioVideoBinding
import com.dz.business.home.databinding.HomeRecommendOperationListBinding
import com.dz.business.home.databinding.HomeRecommendShortVideoItemBinding
import com.dz.business.home.ui.component.RecommendPlayerController
import com.dz.business.home.vm.RecommendVM
import com.dz.business.track.utis.ColdStartTrace
import com.dz.business.video.interfaces.VideoPlayerListener
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.SkinLayoutInflaterFactory
import com.dz.foundation.ui.theme.SkinThemeSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 新推荐页面适配器
 *
 * 说明：
 * - 承载首页不同类型的信息流内容（视频/广告/卡片/有声书相关）。
 * - 通过 `VideoInfoVo.cardType` 决定卡片类型与渲染策略。
 */
class NewRecommendPageAdapter(
    private val context: Context,
    private var playerController: RecommendPlayerController,
    private val themePage: SkinThemeSupport,
    private val coroutineScope: CoroutineScope,
) : RecyclerView.Adapter<BaseViewHolder<VideoInfoVo, RecommendVM>>() {
    val logTag = "NEW_RECOMMEND_PAGE_ADAPTER_TAG"
    private val utilLogTag = "HomeInsertCardUtil"

    //视频播放器事件监听
    private var playerListener: VideoPlayerListener? = null
    /**
     * Read only inside createCardHolder, so a callback set after an aggregation card holder exists
     * does not reach that holder.
     */
    private var adapterCallback: DownloadTaskInfo? = null
    /**
     * Read only inside createNovelAudioCardHolder, so it should be set before the first novel
     * audio card row is created.
     */
    private var bindListener: NovelAudioCardListener? = null
    private var interactionPopListener: InteractionPopComp.InteractionPopListener? = null
    //推荐页面VM
    private var recommendVM: RecommendVM? = null
    //运营位事件监听
    private var operationListener: OperationItemListener? = null
    
    // 社区短视频回调
    private var communitySingleTapAction: (() -> Unit)? = null
    /**
     * Like the single-tap action above, this and the restore action are passed to a community
     * short video holder only when that holder is created.
     */
    private var communityJumpCallback: (() -> Unit)? = null
    private var communityRestoreAction: (() -> Unit)? = null
    /**
     * Set from outside and used only in the bind and attach log lines shown here.
     */
    private var currentPosition = 0
    /**
     * Shared by every holder factory, and built from the adapter's own context rather than the
     * parent view's.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    // recommend play video bean list
    protected var items: MutableList<VideoInfoVo> = mutableListOf()
    /**
     * Returns the same list object as items, typed read-only, so it shows every later mutation the
     * adapter makes.
     */
    val data: List<VideoInfoVo>
        get() = items

    /**
     * Out-of-range positions such as -1 or items.size give null instead of throwing.
     */
    fun getItemOrNull(position: Int): VideoInfoVo? {
        return items.getOrNull(position)
    }

    /**
     * A recycled video holder releases its pooled player here, before RecyclerView hands it to
     * another position.
     */
    override fun onViewRecycled(holder: BaseViewHolder<VideoInfoVo, RecommendVM>) {
        LogUtil.logDebug("NewRecommendPageAdapter", "onViewRecycled")
        unbindPlayer(holder)
    }

    /**
     * 移除指定位置之后索引的小说有声书视频卡片
     *
     * @param afterPosition 保留的卡片索引，该索引之后的所有同类卡片都会被移除
     */
    fun removeNovelAudioCardsAfter(afterPosition: Int) {
        // A negative or too-large index leaves the list unchanged; when afterPosition is the last
        // index, the guard passes but the loop below has nothing to visit.
        if (afterPosition < 0 || afterPosition >= items.size) return

        val indicesToRemove = mutableListOf<Int>()
        // Walking down from the end keeps each removeAt from shifting indices that are still to be
        // checked. With 6 items, afterPosition 1 and novel audio cards at 3 and 5, it removes 5,
        // then 3, and records [5, 3].
        for (i in items.size - 1 downTo afterPosition + 1) {
            if (items[i].cardType == CardType.NOVEL_AUDIO_CARD) {
                items.removeAt(i)
                indicesToRemove.add(i)
            }
        }

        if (indicesToRemove.isEmpty()) {
            LogUtil.logDebug(
                utilLogTag,
                "removeNovelAudioCardFromIndex 没有需要移除的卡片"
            )
            return
        }

        // The removals are reported at once, while items has just shrunk, so no layout or bind
        // in between reads the shorter list at the old positions.
        // 索引按从大到小记录，依次通知移除不会互相影响
        indicesToRemove.forEach { notifyItemRemoved(it) }
    }

    fun setCallback(callback: DownloadTaskInfo?) {
        adapterCallback = callback
    }
    
    fun setCommunitySingleTapAction(callback: (() -> Unit)?) {
        communitySingleTapAction = callback
    }
    
    fun setCommunityRestoreAction(callback: (() -> Unit)?) {
        communityRestoreAction = callback
    }
    
    fun setCommunityJumpCallback(callback: (() -> Unit)?) {
        communityJumpCallback = callback
    }
    
    /**
     * Only stored; nothing in this adapter decides anything on this value.
     */
    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    /**
     * 设置全量数据
     *
     * 说明：此方法为主要入口，协调调用其他方法完成数据更新
     *
     * @param list 外部传入的原始数据列表
     */
    fun setData(list: List<VideoInfoVo>?) {
        //1.数据预处理（独立模块）- 插入聚合卡片、有声书卡片等 - 统一调用一次
        LogUtil.logDebug(utilLogTag, "setData")   
        // A null list leaves the current content and insert state untouched. A non-null list
        // replaces items completely, resets the insert state, inserts cards into the fresh copy,
        // and then redraws the whole list.
        if (list != null) {
            items.clear()
            items.addAll(list)
            HomeInsertCardUtil.resetInsertState()
            HomeInsertCardUtil.insertCards(items)
            notifyDataSetChanged()
        }

    }

    fun setPlayerListener(playerListener: VideoPlayerListener?) {
        this.playerListener = playerListener
    }

    fun setInteractionPopListener(listener: InteractionPopComp.InteractionPopListener?) {
        this.interactionPopListener = listener
    }

    /**
     * Writes without notifying, so the caller must send its own change notice, as replaceWithCard
     * does; an invalid position throws from the list.
     */
    fun setItemAt(position: Int, item: VideoInfoVo) {
        items[position] = item
    }

    fun setBindListener(bindListener: NovelAudioCardListener?) {
        this.bindListener = bindListener
    }

    fun setOperationListener(operationListener: OperationItemListener?) {
        this.operationListener = operationListener
    }

    /**
     * 设置推荐页面ViewModel
     */
    fun setRecommendVM(recommendVM: RecommendVM) {
        this.recommendVM = recommendVM
    }

    /**
     * Only video holders hold a player; the index defaults to 0 when the holder has no data.
     */
    fun unbindPlayer(holder: BaseViewHolder<VideoInfoVo, RecommendVM>) {
        if (holder is NewRecommendBaseVideoViewHolder) {
            LogUtil.logDebug("NewRecommendPageAdapter", "unbindPlayer  index == "+holder.mData?.bookName)
            val h = holder as NewRecommendBaseVideoViewHolder
            h.releasePlayer(holder.mData?.index ?: 0)
        }
    }

    /**
     * 处理Payload更新
     */
    private fun handlePayloads(
        position: Int,
        payloads: Any?,
        holder: BaseViewHolder<VideoInfoVo, RecommendVM>
    ) {
        // RecyclerView passes its payloads as a list, so each element is handled in turn by
        // recursion, and a nested list is flattened the same way.
        if (payloads is List<*>) {
            for (data in payloads) {
                handlePayloads(position, data, holder)
            }
        } else if (payloads == "PAYLOAD_UPDATE_ITEM_DATA") {
            // Payload keys are compared as strings, and this one refreshes a video holder from
            // items[position] without a full rebind.
            if (holder is NewRecommendBaseVideoViewHolder) {
                (holder as NewRecommendBaseVideoViewHolder).updateItemData(items[position])
            }
        } else if (payloads == "PAYLOAD_UPDATE_COMMUNITY_INTERACTION") {
            // 增量更新社区短视频的互动数据
            (holder as? NewRecommendShortVideoViewHolder)?.updateInteraction(items[position])
        } else if (payloads == "PAYLOAD_UPDATE_PLAYER_BIND") {
            // Binds with isPrepare true, so the pooled player is attached for pre-rendering rather
            // than started.
            bindPlayer(holder, true)
        } else if (payloads == "payload_pre_create_player") {
            // Only warms a pool player for this holder's index; nothing is attached to the view.
            prepareCreatePlayer(holder, true)
        }
    }

    /**
     * 将指定位置替换为聚合卡片
     * @param position
     */
    fun replaceWithCard(position: Int) {
        // If the util has no replacement card, nothing changes. Otherwise the row is swapped and
        // redrawn, then each book in the card is passed to CardBookUtil with its order, 0, 1, 2
        // and so on.
        val img = HomeInsertCardUtil.getReplaceCard()
        if (img != null) {
            setItemAt(position, img)
            notifyItemChanged(position)
            val cardBooks = img.cardBooks
            if (cardBooks != null) {
                var index = 0
                for (book in cardBooks) {
                    CardBookUtil.handleCardBook(book, index)
                    index++
                }
            }
        }
    }

    /**
     * 局部刷新列表：通过DiffUtil计算差异后更新items并分发变更
     */
    fun updateItemsAsync(newItems: List<VideoInfoVo>) {
        LogUtil.logDebug("interval_chapter_home","局部 刷新列表")
        // Cards are inserted into newItems only when it does not already carry a novel audio card,
        // so an incoming list that already has one is diffed as it is.
        val hasExisted = newItems.any { it.cardType == CardType.NOVEL_AUDIO_CARD }
        if (hasExisted) {
            // 说书人卡片已经展示的前提下，不重复插入
            LogUtil.logDebug(utilLogTag, "updateItemsAsync 小说有声书卡片已存在")
        } else {
            HomeInsertCardUtil.resetInsertState()
            HomeInsertCardUtil.insertCards(newItems)
        }

        var startTime = System.currentTimeMillis()
        LogUtil.logDebug("diffUtil", "io切换耗时：${System.currentTimeMillis() - startTime}")
        // The diff is worked out on the calling thread, against the current items, before anything
        // is replaced.
        val result = calculateDiff2(newItems)
        startTime = System.currentTimeMillis()
        LogUtil.logDebug("diffUtil", "main切换耗时：${System.currentTimeMillis() - startTime}")
        if (result != null) {
            applyDiffResult(newItems, result)
        }
    }

    /**
     * 使用DiffUtil比较新旧数据集
     *
     * @param newItems 新的数据列表
     * @return 用于更新列表的DiffResult对象
     */
    private fun calculateDiff2(newItems: List<VideoInfoVo>): DiffUtil.DiffResult {
        val startTime = System.currentTimeMillis()
        // The callback receives the live items list, so the diff must finish here, before
        // applyDiffResult clears that list.
        val diffCallback = ItemDiffCallback(
            items, newItems
        )
        val result = DiffUtil.calculateDiff(diffCallback)
        LogUtil.logDebug("diffUtil", "diffUtil耗时：${System.currentTimeMillis() - startTime}")
        return result
    }

    /**
     * 应用DiffUtil计算产生的差异结果到列表
     *
     * 说明：将差异结果应用到当前列表，并更新数据源
     *
     * @param newItems 新的数据列表
     * @param diffResult DiffUtil计算的差异结果
     */
    private fun applyDiffResult(newItems: List<VideoInfoVo>, diffResult: DiffUtil.DiffResult) {
        val startTime = System.currentTimeMillis()
        // 更新数据源
        items.clear()
        // items is swapped to newItems before dispatchUpdatesTo, so binds triggered by the
        // dispatched notices read the new list at the new positions.
        items.addAll(newItems)
        // Change notices reach this adapter through HmAdapterListUpdateCallback rather than
        // through the adapter's own notify calls.
        diffResult.dispatchUpdatesTo(HmAdapterListUpdateCallback(this))
        LogUtil.logDebug("diffUtil", "dispatchUpdatesTo耗时：${System.currentTimeMillis() - startTime}")
    }

    /**
     * 追加加载
     *
     * @param list 外部传入的追加数据，与现有items拼接
     */
    fun appendItems(list: List<VideoInfoVo>?) {
        // A null list is ignored. insertCards runs over the whole list without resetting the
        // insert state, and the inserted count is measured after it, so cards it adds are
        // included. For example, 10 items plus 5 appended plus 1 inserted card gives
        // notifyItemRangeInserted(10, 6).
        if (list != null) {
            val originalSize = items.size
            items.addAll(list)
            HomeInsertCardUtil.insertCards(items)
            notifyItemRangeInserted(originalSize, items.size - originalSize)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 添加小说有声书卡片（独立功能）
     *
     * 说明：
     * - 内存内确保存在该卡片。
     * - 直接更新Adapter，不经过setData
     */
    fun addNovelAudioCard() {
        // 检查是否已存在小说有声书卡片
        val hasNovelAudioCard = items.any { it.cardType == CardType.NOVEL_AUDIO_CARD }
        // If a novel audio card is already present, nothing is reset or inserted.
        if (hasNovelAudioCard) {
            LogUtil.logDebug(utilLogTag, "小说有声书卡片已存在")
            return
        }

        // 需要添加：先插入有声书卡片到items
        val beforeSize = items.size

        // The insert state is reset and cards are inserted into the live items; comparing the
        // sizes before and after is the only check of whether anything was added.
        HomeInsertCardUtil.resetInsertState()
        HomeInsertCardUtil.insertCards(items)
        val afterSize = items.size
        LogUtil.logDebug(utilLogTag, "addNovelAudioCard before=$beforeSize after=$afterSize")

        // 使用notifyDataSetChanged刷新整个列表
        if (beforeSize != afterSize) {
            // The full refresh is posted to the main dispatcher through coroutineScope, so it runs
            // later than this call, and only when the size changed.
            coroutineScope.launch(Dispatchers.Main) {
                notifyDataSetChanged()
                LogUtil.logDebug(utilLogTag, "addNovelAudioCard notifyDataSetChanged被调用了")
            }
        }
    }

    /**
     * Besides returning the type, this writes cardType onto the item for linked audio videos, so
     * later reads of that item's cardType see NOVEL_AUDIO_VIDEO; a null cardType is treated as
     * VIDEO.
     */
    override fun getItemViewType(position: Int): Int {
        val itemInfo = items[position]
        var videoType = itemInfo.videoLinkType
        if (videoType == 4) { // 4 对应小说有声书关联视频
            itemInfo.cardType = CardType.NOVEL_AUDIO_VIDEO
            videoType = CardType.NOVEL_AUDIO_VIDEO.id
        } else {
            videoType = (itemInfo.cardType ?: CardType.VIDEO).id
        }
        return videoType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VideoInfoVo, RecommendVM>, position: Int) {
        bindHolder(holder, position)
    }

    /**
     * RecyclerView calls this overload when payloads may be present, and it sends them to
     * bindHolderWithPayloads.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<VideoInfoVo, RecommendVM>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindHolderWithPayloads(holder, position, payloads)
    }

    /**
     * 绑定ViewHolder数据和事件
     *
     * @param holder RecyclerView的视图持有者
     * @param position 当前卡片的位置
     */
    private fun bindHolder(holder: BaseViewHolder<VideoInfoVo, RecommendVM>, position: Int) {
        LogUtil.logDebug(
            logTag,
            "onBindViewHolder   position==" + position + " currentPosition == " + currentPosition
        )
        bindHolderData(holder, position)
    }

    private fun bindHolderData(holder: BaseViewHolder<VideoInfoVo, RecommendVM>, position: Int) {
        // Until setRecommendVM has been called, binding is silently skipped and the holder keeps
        // whatever it showed before.
        if (recommendVM != null)
            holder.bindData(items[position], recommendVM!!, position)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<VideoInfoVo, RecommendVM>) {
        LogUtil.logDebug(logTag, "onViewAttachedToWindow")

        // On attach, only the holder whose data index is 0 gets a player; other rows are bound
        // through the PLAYER_BIND payload or direct bindPlayer calls.
        if (holder is NewRecommendBaseVideoViewHolder) {
            if (holder.mData?.index == 0) bindPlayer(holder)
        }
        // Read only for the log line below.
        val position = holder.absoluteAdapterPosition
        LogUtil.logDebug(
            logTag,
            "onViewAttachedToWindow" + " position==" + position + " currentPosition == " + currentPosition + " holder:" + holder
        )
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<VideoInfoVo, RecommendVM>) {
        LogUtil.logDebug(logTag, "onViewDetachedFromWindow")
    }

    /**
     * 绑定ViewHolder的外部播放器对象
     *
     * @param holder RecyclerView的视图持有者
     */
    fun bindPlayer(holder: BaseViewHolder<VideoInfoVo, RecommendVM>, isPrepare: Boolean = false) {
        // Holders that are not video holders are ignored.
        if (holder is NewRecommendBaseVideoViewHolder) {
            LogUtil.logDebug(logTag, "bindPlayer   holder.mData?.index==" + holder.mData?.bookName)
            val controller = playerController
            // Each SpeedUtil timestamp is written only while it is still 0, so only the first
            // bindPlayer in the process records these three cold-start stages.
            if (SpeedUtil.getDiskPeak() == 0L) {
                SpeedUtil.setDiskPeak(System.currentTimeMillis())
                ColdStartTrace.logStage("播放器开始初始化(bindPlayer)")
            }
            // isPrepare inverts both flags: false asks the pool for a player that plays when
            // ready, and true asks for one that only pre-renders.
            val player = controller?.getPlayerFromPool(
                holder.mData?.index ?: 0,
                playWhenReady = !isPrepare,
                preRender = isPrepare,
                vid = holder.getPlayerOptions()
            )
            if (SpeedUtil.getFpsSum() == 0L) {
                SpeedUtil.setFpsSum(System.currentTimeMillis())
                ColdStartTrace.logStage("播放器初始化完成(bindPlayer)")
            }
            holder.attachPlayer(player, -1)
            if (SpeedUtil.getFpsMax() == 0L) {
                SpeedUtil.setFpsMax(System.currentTimeMillis())
                ColdStartTrace.logStage("播放器开始解码")
            }
            // The holder is told its index, or -1 when it has no data, together with whether this
            // was a prepare bind.
            holder.onPlayerAttached(holder.mData?.index ?: -1, isPrepare)
            // The controller's pre-render offset moves only on prepare binds.
            if (isPrepare) controller?.setPrerenderOffset(holder.mData?.index ?: -1)
        }
    }

    /**
     * IDs are positions, so an item's id changes whenever earlier items are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * 创建视频播放 ViewHolder
     *
     * 说明：创建普通视频播放卡片的 ViewHolder，包含播放器功能。
     */
    private fun createPlayerHolder(parent: ViewGroup): NewRecommendVideoViewHolder {
        // Inflation runs inside inflateWithSkin with the page's theme; the same wrapper is used by
        // the other skinned factories below.
        val view: View = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
            inflater.inflate(
                R.layout.home_new_player_list_item,
                parent,
                false
            )
        }
        val videoViewHolder = NewRecommendVideoViewHolder(
            view, coroutineScope
        )
        // Both listeners are copied in at creation, so later setter calls do not reach holders
        // that already exist.
        videoViewHolder.setPlayerListener(playerListener)
        videoViewHolder.setInteractionPopListener(interactionPopListener)
        return videoViewHolder
    }

    /**
     * 创建广告视频 ViewHolder
     *
     * 说明：创建广告卡片的 ViewHolder，用于展示商业化内容。
     */
    private fun createAdHolder(parent: ViewGroup): HomeAdVideoViewHolder {
        val view: View = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
            inflater.inflate(
                R.layout.home_player_list_ad_item,
                parent,
                false
            )
        }
        return HomeAdVideoViewHolder(view)
    }

    /**
     * 创建聚合卡片 ViewHolder
     *
     * 说明：创建聚合图书卡片的 ViewHolder，用于展示图书推荐卡片。
     */
    private fun createCardHolder(parent: ViewGroup): BaseViewHolder<VideoInfoVo, RecommendVM> {
        val view = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
            inflater.inflate(
                R.layout.home_recommend_list_card,
                parent,
                false
            )
        }
        val cardViewHolder = AggregationCardViewHolder(view)
        cardViewHolder.setCardCallback(adapterCallback)
        return cardViewHolder
    }

    /**
     * 创建小说有声书卡片 ViewHolder
     */
    private fun createNovelAudioCardHolder(parent: ViewGroup): BaseViewHolder<VideoInfoVo, RecommendVM> {
        val dataBinding = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
            HomeRecommendListNovelAudioCardBinding.inflate(inflater, parent, false)
        }
        val novelAudioCardViewHolder = AggregationNovelAudioCardViewHolder(dataBinding)
        novelAudioCardViewHolder.setNovelAudioCardListener(bindListener)
        return novelAudioCardViewHolder
    }

    /**
     * 创建小说有声书关联视频 ViewHolder
     *
     * 说明：创建有声书关联视频的 ViewHolder，支持播放有声书视频内容。
     */
    private fun createNovelAudioLinkVideoHolder(parent: ViewGroup): NewRecommendNovelAudioLinkVideoViewHolder {
        val dataBinding = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
            HomeRecommendListNovelAudioVideoBinding.inflate(inflater, parent, false)
        }
        return NewRecommendNovelAudioLinkVideoViewHolder(dataBinding, coroutineScope)
    }

    /**
     * 创建社区短视频 ViewHolder
     *
     * 说明：创建社区短视频的 ViewHolder，展示短视频内容。
     */
    private fun createCommunityShortVideoHolder(parent: ViewGroup): NewRecommendShortVideoViewHolder {
        val dataBinding = SkinLayoutInflaterFactory.inflateWithSkin(themePage) {
            HomeRecommendShortVideoItemBinding.inflate(inflater, parent, false)
        }
        val communityVideoViewHolder = NewRecommendShortVideoViewHolder(
            dataBinding, coroutineScope
        )
        communityVideoViewHolder.setSingleTapAction(communitySingleTapAction)
        communityVideoViewHolder.setJumpCallback(communityJumpCallback)
        communityVideoViewHolder.setRestoreAction(communityRestoreAction)
        return communityVideoViewHolder
    }

    /**
     * 创建运营位 ViewHolder
     *
     * 说明：创建运营位的 ViewHolder，展示运营位内容。
     */
    private fun createOperationHolder(parent: ViewGroup): BaseViewHolder<VideoInfoVo, RecommendVM> {
        val dataBinding = HomeRecommendOperationListBinding.inflate(inflater, parent, false)
        val operationViewHolder = OperationViewHolder(dataBinding)
        operationViewHolder.setOperationListener(operationListener)
        return operationViewHolder
    }

    /**
     * 创建适当类型的ViewHolder
     *
     * 说明：根据viewType创建对应的ViewHolder
     *
     * @param parent 所有子View的容器
     * @param viewType 视图类型，由getItemViewType根据cardType计算
     * @return BaseViewHolder<VideoInfoVo> 创建的ViewHolder实例
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<VideoInfoVo, RecommendVM> {
        // View types come from getItemViewType, and any id not matched below falls back to the
        // plain video holder.
        return if (viewType == CardType.VIDEO.id) {
            createPlayerHolder(parent)
        } else if (viewType == CardType.AD.id) {
            createAdHolder(parent)
        } else if (viewType == CardType.CARD.id) {
            createCardHolder(parent)
        } else if (viewType == CardType.NOVEL_AUDIO_CARD.id) {
            createNovelAudioCardHolder(parent)
        } else if (viewType == CardType.NOVEL_AUDIO_VIDEO.id) {
            createNovelAudioLinkVideoHolder(parent)
        } else if (viewType == CardType.COMMUNITY_SHORT_VIDEO.id) {
            createCommunityShortVideoHolder(parent)
        }  else if(viewType == CardType.OPERATION.id) {
            createOperationHolder(parent)
        }
        else {
            createPlayerHolder(parent)
        }
    }

    /**
     * 预创建播放器对象
     */
    fun prepareCreatePlayer(holder: BaseViewHolder<VideoInfoVo, RecommendVM>, isPrepare: Boolean) {
        if (holder is NewRecommendBaseVideoViewHolder) {
            LogUtil.logDebug(
                logTag,
                "预创建播放器对象,剧:" + holder.mData?.bookName + "|url:" + holder.getPlayUrl()
            )
            LogUtil.logDebug(
                "player_episode_opt_tag",
                "首页预创建播放器对象,剧:" + holder.mData?.bookName + "|url:" + holder.getPlayUrl()
            )
            // The returned player is not kept or attached; the call only prepares a pool entry for
            // this holder's index.
            playerController?.getPlayerFromPool(
                holder.mData?.index ?: 0, playWhenReady = !isPrepare, preRender = isPrepare,
                vid = holder.getPlayerOptions()
            )
        }
    }

    /**
     * 增量绑定：根据payloads执行不同的更新逻辑
     */
    fun bindHolderWithPayloads(
        holder: BaseViewHolder<VideoInfoVo, RecommendVM>,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list means a full bind, which is RecyclerView's convention for this
        // overload.
        if (payloads.isNotEmpty()) {
            handlePayloads(position, payloads, holder)
        } else {
            bindHolder(holder, position)
        }
    }
}
