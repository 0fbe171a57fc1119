/*
 * Shows a drama's episode picker as two horizontal lists: group labels that each cover 30
 * episodes, and numbered episode tiles where the playing episode shows a looping Lottie icon.
 * bindData works out the current episode from chapterId or chapterIndex, picks the active group,
 * builds both adapters, then scrolls the tile list to the current episode. The two lists stay in
 * step through the shared activeGroupIndex: tapping a group jumps the tile list, and the user
 * scrolling the tiles re-highlights the group. isProgrammaticScroll tells the scroll listener to
 * ignore jumps started by a group tap. Group and episode taps are reported through
 * ChapterActionListener.
 */
package com.dz.business.theatre.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.dz.business.theatre.data.TheaterDetailChapterVo
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailChapterBinding
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.foundation.ui.widget.DzTextView
import com.dz.platform.common.R
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * Binds a TheaterDetailVo to the picker and holds a ChapterActionListener through
 * ActionListenerOwner.
 */
class TheaterDetailChapterComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompTheaterDetailChapterBinding, TheaterDetailVo>(
    context, attrs, defStyleAttr!!
),
    ActionListenerOwner<TheaterDetailChapterComp.ChapterActionListener> {

    companion object {
        private const val TAG = "TheaterDetailChapterComp"
        /**
         * Episodes per group, used for the group count, the group labels, the active group ((index
         * - 1) / 30) and each group's first tile position (group * 30).
         */
        private const val CHAPTER_GROUP_SIZE = 30
    }

    override var mActionListener: ChapterActionListener? = null
    /**
     * When non-empty, this id decides which tile counts as playing, ahead of currentChapterIndex.
     */
    private var currentChapterId: String? = null
    /**
     * 1-based episode number, matching the numbers shown on the tiles.
     */
    private var currentChapterIndex: Int? = null
    /**
     * 0-based group index shared by both adapters; GroupAdapter reads it on every bind to choose
     * the highlight.
     */
    private var activeGroupIndex = 0

    override fun initView() {
        // 使用XML中定义的RecyclerView
    }

    override fun initListener() {}
    override fun initData() {}

    /**
     * Uses ActionListenerOwner's implementation of the getter; the setter below does the same.
     */
    override fun getActionListener(): ChapterActionListener? {
        return super<ActionListenerOwner>.getActionListener()
    }

    override fun setActionListener(actionListener: ChapterActionListener?) {
        super<ActionListenerOwner>.setActionListener(actionListener)
    }

    /**
     * onGroupSelected receives a 0-based group index, while onChapterSelected receives the chapter
     * id and a 1-based episode number.
     */
    interface ChapterActionListener : ActionListener {
        fun onGroupSelected(groupIndex: Int)
        fun onChapterSelected(chapterId: String?, chapterIndex: Int?)
    }

    /**
     * 数据刷新
     */
    override fun bindData(data: TheaterDetailVo?) {
        super.bindData(data)
        // When the data, chapterInfo or chapterList is null, it returns before touching any view,
        // so the lists already shown stay as they were.
        if (data == null) return
        val chapterInfo = data.chapterInfo ?: return
        val chapters = chapterInfo.chapterList ?: return
        LogUtil.logDebug(TAG, "bindData chapterCount=${chapters.size} 初始化的时候剧章节id=data.videoInfo?.chapterId=$currentChapterId")
        currentChapterId = data.chapterId
        currentChapterIndex = data.chapterIndex
        // 如果当前播放的集数的chapterIndex为空，通过chapterId反推出剧章节index
        if (!currentChapterId.isNullOrEmpty() && currentChapterIndex == null) {
            val index = chapters.indexOfFirst { it.chapterId == currentChapterId }
            if (index >= 0) {
                currentChapterIndex = index + 1 // 转换为从1开始的序号
            }
            LogUtil.logDebug(TAG, "chapterId→chapterIndex: chapterId=$currentChapterId → index=$currentChapterIndex")
        }
        // 初始化tv_chapter_extend文案
        mViewBinding.tvChapterExtend.text = chapterInfo.chapterExtend ?: ""

        // 初始化的时候，高亮分组
        activeGroupIndex = currentChapterIndex?.takeIf { it > 0 }?.let { (it - 1) / CHAPTER_GROUP_SIZE } ?: 0
        // activeGroupIndex has to be set before this call so that the new group adapter binds with
        // the right highlight.
        setupGroupList(chapters.size)
        setupChapterList(chapters)

        // 初始化时滚动到目标集数
        scrollToCurrentChapter(chapters.size)

    }

    private fun setupGroupList(totalChapters: Int) {
        // Ceiling division: 61 episodes give (61 + 29) / 30 = 3 groups, and 0 episodes give 0.
        val groupCount = (totalChapters + CHAPTER_GROUP_SIZE - 1) / CHAPTER_GROUP_SIZE
        mViewBinding.rvGroups.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvGroups.adapter = GroupAdapter(groupCount, totalChapters)
    }

    /**
     * Sets a fresh adapter each time, so the tiles rebind with the newly set current chapter.
     */
    private fun setupChapterList(chapters: List<TheaterDetailChapterVo>) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mViewBinding.rvChapters.layoutManager = layoutManager
        mViewBinding.rvChapters.adapter = ChapterAdapter(chapters)

        // 监听滚动以更新组选择状态（仅滚动期间，不影响programmatic）

        chapterScrollListener?.let { mViewBinding.rvChapters.removeOnScrollListener(it) }
        // The old listener is removed first so that repeated bindData calls don't stack listeners
        // that each notify the action listener.
        chapterScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Ignores scroll events while the flag set by a group tap is still up.
                if (isProgrammaticScroll) return
                val firstVisible =
                    (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                        ?: 0
                // Converts the 0-based first visible tile to its group; tile position 45 falls in
                // group 1.
                val newGroupIndex = firstVisible / CHAPTER_GROUP_SIZE
                // Only acts when the group actually changes, so the group list and the listener
                // aren't hit on every scrolled pixel.
                if (newGroupIndex != activeGroupIndex) {
                    activeGroupIndex = newGroupIndex
                    mViewBinding.rvGroups.adapter?.notifyDataSetChanged()
                    // 可滚动分组到可见位置（optional UX）
                    mViewBinding.rvGroups.scrollToPosition(newGroupIndex)
                    // 通知分组变化（可选）
                    mActionListener?.onGroupSelected(activeGroupIndex)
                }
            }
        }.also { mViewBinding.rvChapters.addOnScrollListener(it) }
    }
    private var chapterScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set by a group tap and cleared in a runnable posted to rvChapters.
     */
    private var isProgrammaticScroll = false // 标记程序化滚动

    inner class GroupAdapter(
        private val groupCount: Int, private val totalChapters: Int
    ) : RecyclerView.Adapter<GroupAdapter.VH>() {

        inner class VH(val textView: DzTextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val textView: DzTextView = DzTextView(context).apply {
                textSize = 14f
                gravity = android.view.Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return VH(textView)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {

            // With 61 episodes, position 1 gives start 31 and end 60, shown as "31-60". Position 2
            // gives start 61 and end min(61, 90) = 61, shown as the single number "61".
            val start = position * CHAPTER_GROUP_SIZE + 1
            val end = minOf(totalChapters, (position + 1) * CHAPTER_GROUP_SIZE)
            val label = if (start == end) "$start" else "$start-$end"
            holder.textView.text = label
            // Each label gets 12dp of padding on both sides, except the first, which has none on
            // its left.
            val rightMargin = ScreenUtil.dip2px(context, 12)
            holder.textView.setPadding(
                if (position == 0) 0 else rightMargin,
                0,
                rightMargin,
                0
            )
            // The active group is drawn bold with one color resource; the others use a second,
            // non-bold color.
            val isActive = position == activeGroupIndex
            holder.textView.setTextColor(
                resources.getColor(
                    if (isActive) R.color.common_FFFFFFFF_keep else R.color.common_99FFFFFF_keep,
                    null
                )
            )
            holder.textView.paint.isFakeBoldText = isActive

            holder.textView.setOnClickListener {
                // 选中该组（高亮，并可滚动chapters RV）
                activeGroupIndex = position
                // Rebinds every label so the old highlight clears.
                notifyDataSetChanged()  // 更新高亮

                // 滚动chapters RV到该组起始位置
                isProgrammaticScroll = true  // 标记程序化
                // Group 2 jumps to tile position 60, aligned with the list's left edge.
                val startPos = position * CHAPTER_GROUP_SIZE
                (mViewBinding.rvChapters.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    startPos,
                    0
                )
                mViewBinding.rvChapters.post {
                    isProgrammaticScroll = false  // 清除标记
                }

                // Reports the tap itself, because the scroll listener's own group notification is
                // suppressed during this jump.
                mActionListener?.onGroupSelected(position)
            }
        }

        override fun getItemCount(): Int = groupCount
    }

    inner class ChapterAdapter(val chapters: List<TheaterDetailChapterVo>) :
        RecyclerView.Adapter<ChapterAdapter.VH>() {

        /**
         * Looks up the child views by the framework ids that onCreateViewHolder assigns to them.
         */
        inner class VH(root: View) : RecyclerView.ViewHolder(root) {
            val titleView: DzTextView = root.findViewById(android.R.id.text1)
            val animationView: LottieAnimationView = root.findViewById(android.R.id.icon)

            // 添加监听器引用以便后续移除
            var lottieListener: LottieOnCompositionLoadedListener? = null
        }

        /**
         * Builds each tile in code: a 64dp square with a 5dp end margin and a rounded 6dp
         * translucent background, a centered bold number that fills the tile, and a 16dp icon
         * inset 5dp at the bottom-start.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // Create FrameLayout dynamically
            val itemWidth = ScreenUtil.dip2px(context, 64)
            val itemHeight = ScreenUtil.dip2px(context, 64)
            val spacing = ScreenUtil.dip2px(context, 5)
            val padding = ScreenUtil.dip2px(context, 16)
            val smallPadding = ScreenUtil.dip2px(context, 5)
            val root = FrameLayout(context)
            root.layoutParams = ViewGroup.MarginLayoutParams(itemHeight, itemWidth).apply {
                marginEnd = spacing
            }

            val bg = GradientDrawable().apply {
                setColor(root.resources.getColor(R.color.common_1AFFFFFF_keep, null))
                cornerRadius = ScreenUtil.dip2px(root.context, 6).toFloat()
            }
            root.background = bg

            // TextView
            val textView = DzTextView(context).apply {
                id = android.R.id.text1
                textSize = 18f
                setTextColor(resources.getColor(R.color.common_FFFFFFFF_keep, null))
                paint.isFakeBoldText = true
                gravity = android.view.Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // LottieAnimationView
            val lottie = LottieAnimationView(context).apply {
                id = android.R.id.icon
                val iconSize = ScreenUtil.dip2px(context, 16)
                layoutParams = FrameLayout.LayoutParams(iconSize, iconSize).apply {
                    gravity = Gravity.START or Gravity.BOTTOM
                    leftMargin = smallPadding
                    bottomMargin = smallPadding
                }
                // Once played, the animation loops forever. When the composition loads, the
                // KeyPath("**") callbacks tint the fill and stroke of every matched layer white.
                setAnimation("detail_chapter_playing.json")
                repeatCount = LottieDrawable.INFINITE
                addLottieOnCompositionLoadedListener {
                    // ARGB

                    val color = Color.WHITE

                    addValueCallback(
                        KeyPath("**"), LottieProperty.COLOR, LottieValueCallback(color)
                    )
                    addValueCallback(
                        KeyPath("**"), LottieProperty.STROKE_COLOR, LottieValueCallback(color)
                    )
                }
            }

            // Keeps the tile out of automatic click tracking; the click handler below sends its
            // own event.
            SensorTracker.ignoreAutoTrack(root)
            LogUtil.logDebug(TAG, "ignore chapter item auto track")
            root.addView(textView)
            root.addView(lottie)
            return VH(root)
        }


        override fun onBindViewHolder(holder: VH, position: Int) {
            val chapter = chapters[position]
            // The number shown is the 1-based list position, not a field of the chapter.
            holder.titleView.text = (position + 1).toString()
            val curChapterId = currentChapterId
            val curIndex = currentChapterIndex
            // The id wins whenever it is set, and the index is used only when the id is null or
            // empty. For example, an empty id with index 3 marks position 2 as playing.
            val isPlaying = if (!curChapterId.isNullOrEmpty()) {
                chapter.chapterId == curChapterId
            } else {
                curIndex == position + 1
            }
            LogUtil.logDebug(
                TAG,
                "onBindViewHolder 第几集=$position: isPlaying=$isPlaying currentChapterId=$currentChapterId  chapter.chapterId = ${chapter.chapterId} 是否正在播放的=${chapter.chapterId == currentChapterId} ${holder.animationView.composition != null}"
            )
            if (isPlaying) {
                holder.animationView.visibility = View.VISIBLE

                // 移除旧的监听器（如果有）
                holder.lottieListener?.let { oldListener ->
                    holder.animationView.removeLottieOnCompositionLoadedListener(oldListener)
                }
                holder.lottieListener = null

                // If the composition is already loaded, the animation starts now (unless it is
                // already running); otherwise it starts from the load callback.
                if (holder.animationView.composition != null) {
                    if (!holder.animationView.isAnimating) {
                        holder.animationView.playAnimation()
                    }
                } else {
                    // 创建新的监听器并保存引用
                    val newListener =
                        LottieOnCompositionLoadedListener { composition: LottieComposition ->
                            holder.animationView.playAnimation()
                            LogUtil.logDebug(
                                TAG,
                                "LottieOnCompositionLoadedListener 第几集=$position: isPlaying=$isPlaying ${holder.animationView.composition != null}"
                            )
                        }
                    holder.lottieListener = newListener
                    holder.animationView.addLottieOnCompositionLoadedListener(newListener)
                }
            } else { // 当前没有播放的时候，不允许播放动画
                // 移除监听器
                holder.lottieListener?.let { listener ->
                    holder.animationView.removeLottieOnCompositionLoadedListener(listener)
                }
                holder.lottieListener = null

                // Hiding the icon and cancelling the animation keeps a recycled tile from showing
                // it.
                holder.animationView.visibility = View.GONE
                holder.animationView.cancelAnimation()
            }

            // Sends a click event with the 1-based number and the book id and name from mData,
            // then passes the chapter to the listener. It does not change currentChapterId here;
            // the highlight moves only when bindData runs again.
            holder.itemView.setOnClickListener {
                DzTrackEvents.get().appClick().withScreenName("短剧详情页").withTitle("短剧详情页")
                    .withPositionName("短剧详情页").withElementType("切集")
                    .withElementContent((position + 1).toString())
                    .addParam("BookID", mData?.videoInfo?.bookId)
                    .addParam("BookName", mData?.videoInfo?.bookName).track()
                mActionListener?.onChapterSelected(chapter.chapterId, position + 1)
            }
        }

        override fun getItemCount(): Int = chapters.size
    }
    private fun scrollToCurrentChapter(totalChapters: Int) {
        // A null index becomes 0, which leads to the early return below.
        val targetIndex = (currentChapterIndex?.let { it - 1 } ?: 0) // 转换为0-based index

        // Episode 1 (target 0) is already at the start, and an out-of-range target has no tile to
        // scroll to.
        if (targetIndex <= 0 || targetIndex >= totalChapters) {
            // 目标为第0集或无效时，无需滚动（默认位于开头）
            return
        }

        // Posted so that rvChapters has a measured width when the offset is computed.
        mViewBinding.rvChapters.post { // 使用post确保View布局完成，避免时序问题
            val layoutManager = mViewBinding.rvChapters.layoutManager as? LinearLayoutManager ?: return@post
            // 使用scrollToPositionWithOffset使目标item居中显示
            val rvWidth = mViewBinding.rvChapters.width
            val itemWidth = ScreenUtil.dip2px(context, 64) // 假设item宽度为64dp
            // This 64dp value matches the tile width built in onCreateViewHolder. Example: a
            // 1080px-wide list with 192px tiles gives an offset of 444, which centers the target
            // tile.
            val offset = (rvWidth - itemWidth) / 2
            layoutManager.scrollToPositionWithOffset(targetIndex, offset)

        }
    }
}
