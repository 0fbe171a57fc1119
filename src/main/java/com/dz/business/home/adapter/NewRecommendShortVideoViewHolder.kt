/*
 * Binds a community short-video post to a feed item and turns touches on it into playback control,
 * likes, favorites and a swipe-left jump. Each bind copies the post's fields onto the VideoInfoVo,
 * fills the overlay views, lays out the side buttons from remote config and hands the item to the
 * player controller. Gesture and seek-bar listeners are installed once per holder. They share the
 * flags seeking, swiping and longPressing, so that dragging the progress bar, a long-press 2x
 * speed-up and a left swipe do not trigger each other. While any of these modes runs,
 * toggleFunctionView hides the overlay views, and it restores them from mData when the mode ends.
 */
package com.dz.business.home.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dz.business.base.R as BR
import com.dz.business.base.data.CommunityDescBean
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.home.HomeMR
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.ui.component.SpannableHandler
import com.dz.business.home.R
import com.dz.business.home.databinding.HomeRecommendShortVideoItemBinding
import com.dz.business.home.ui.component.RecommendShortVideoPlayerControllerComp
import com.dz.business.home.utils.ShortVideoConfigUtil
import com.dz.business.home.utils.VideoEpisodeTextUtil
import com.dz.business.home.vm.RecommendVM
import com.dz.business.video.utils.VideoInfoHelper
import com.dz.foundation.base.utils.DeviceInfo2
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.imageloader.loadRoundedImage
import com.dz.platform.common.base.ui.UI
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import kotlin.math.max

class NewRecommendShortVideoViewHolder(
    private val binding: HomeRecommendShortVideoItemBinding,
    coroutineScope: CoroutineScope
) : NewRecommendBaseVideoViewHolder(binding.root, coroutineScope), UI {

    companion object {
        private const val TAG = "NewRecommendShortVideoHolder"
    }

    /**
     * Set by the first initOuterViews call so that outer views and listeners are wired once, even
     * though bindData runs again on every rebind.
     */
    private var bound = false
    /**
     * True while the user drags the seek bar. It stops a touch-up from ending fast-forward and
     * makes onScroll ignore the gesture.
     */
    private var seeking = false
    /**
     * Set when a left swipe has fired and cleared in onDown, so each gesture can jump at most
     * once.
     */
    private var swiping = false
    private var longPressing = false
    /**
     * Touch-down coordinates saved by onDown. onScroll measures swipe distance from them.
     */
    private var downX = 0f
    private var downY = 0f

    /**
     * Kept so that a new seek-bar height animation can cancel one still running.
     */
    private var heightAnimator: ValueAnimator? = null
    /**
     * Last position chosen by the user while dragging. It is applied only when the drag ends.
     */
    private var seekPosition = 0L
    private var jumpCallback: (() -> Unit)? = null

    private var singleTapAction: (() -> Unit)? = null
    private var restoreCallback: (() -> Unit)? = null

    override val mLazyFiledMap: MutableMap<String, Any> = LinkedHashMap()

    /**
     * hashCode makes the id differ for each holder instance that shares this tag.
     */
    override fun getUiId(): String = "${TAG}_${hashCode()}"

    override fun getUiTag(): String = TAG

    /**
     * Reports no topic as spannable and supplies no params, so the description shows topics
     * without special spans.
     */
    class EmptyTopicHandler : SpannableHandler.Listener {
        override fun isSpannable(topic: CommunityDescBean): Boolean = false
        override fun getSpannableParams(): Map<String, Any> = emptyMap()
    }

    private val spannableHandler = SpannableHandler(EmptyTopicHandler())

    /**
     * Installs listeners before storing data. If discussInfoVo is missing, it logs and returns,
     * and the views keep whatever an earlier binding left in them.
     */
    override fun bindData(
        data: VideoInfoVo,
        vm: RecommendVM,
        position: Int
    ) {
        initOuterViews()
        mData = data
        setRecommendVM(vm)

        val discussInfo = data.discussInfoVo
        if (discussInfo == null) {
            LogUtil.logError(TAG, "社区短视频缺少discussInfoVo，position=$position")
            return
        }

        // Must run before setData, because the controller reads the VideoInfoVo fields that this
        // copies from the post.
        copyDiscussToVideo(data, discussInfo)
        bindShortVideoData(discussInfo)

        getPlayerController()?.setData(
            parent = getParentView(),
            videoInfoVo = data,
            isPause = false,
            isFitVideo = false,
            coverChapterId = 0,
            isAdLoaded = vm.isAdLoaded,
            videoDescFrag = null,
            videoIndexFrag = null,
            videoPlayFrag = null
        )

        getPlayerController()?.setVideoIndex(
            VideoEpisodeTextUtil.getEpisodeText(data),
            discussInfo.des,
            false
        )
    }

    /**
     * Only the player controller is released here. The view contents stay until the next bind.
     */
    override fun unbind(position: Int) {
        getPlayerController()?.unbind(position)
    }

    /**
     * Rebinds content without resetting the thumbnail. bindShortVideoData always sets ivThumb
     * visible, so the earlier visibility is saved and put back, which keeps a hidden thumb hidden
     * while video plays.
     */
    override fun updateData(data: VideoInfoVo) {
        mData = data
        val discussInfo = data.discussInfoVo
        if (discussInfo == null) {
            LogUtil.logError(TAG, "社区短视频更新缺少discussInfoVo")
            return
        }

        copyDiscussToVideo(data, discussInfo)
        val keepThumbVisible = binding.ivThumb.visibility
        bindShortVideoData(discussInfo)
        binding.ivThumb.visibility = keepThumbVisible
    }

    /**
     * Refreshes only the like, favorite and comment state, leaving images, description and cards
     * untouched. It suits a result that changes only counts.
     */
    fun updateInteraction(data: VideoInfoVo) {
        mData = data
        val discussInfo = data.discussInfoVo
        if (discussInfo == null) {
            LogUtil.logError(TAG, "社区短视频互动状态更新缺少discussInfoVo")
            return
        }
        LogUtil.logDebug(
            TAG,
            "更新社区短视频互动状态，discussId=${discussInfo.discussId}，likeStatus=${discussInfo.likeStatus}，colStatus=${discussInfo.colStatus}"
        )
        bindInteractionStatus(discussInfo)
    }

    private fun bindShortVideoData(discussInfo: DiscussInfoVo) {
        binding.ivHead.loadImage(
            url = discussInfo.avatar,
            placeholder = R.drawable.community_new_default,
            errorId = R.drawable.community_new_default
        )
        binding.tvAuthor.text = discussInfo.nickname?.let { "@$it" } ?: ""

        // A videoResolution of 1 gives FIT_CENTER and any other value gives CENTER_CROP.
        // isFitVideo uses the same test.
        val isFittedScaleType = discussInfo.videoResolution == 1
        val scaleType =
            if (isFittedScaleType) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        binding.ivThumb.apply {
            this.scaleType = scaleType
            // Clears the drawable of a recycled item first, so the old cover is not shown while
            // the new one loads.
            setImageDrawable(null)
            loadImage(url = discussInfo.img)
            visibility = View.VISIBLE
        }

        bindInteractionStatus(discussInfo)
        bindDescription(discussInfo)
        bindBookCard(discussInfo)
        bindShortVideoLabel(discussInfo)
        applyIconStyleLayout()
        trackButtonViews()
    }

    /**
     * Only a status of exactly 1 checks a button. 0, null or any other value leaves it unchecked.
     */
    private fun bindInteractionStatus(discussInfo: DiscussInfoVo) {
        binding.btnLike.isChecked = discussInfo.likeStatus == 1
        binding.btnLike.text = discussInfo.likeNumText
        binding.btnFavorite.isChecked = discussInfo.colStatus == 1
        binding.btnFavorite.text = discussInfo.favoriteNum
        binding.btnComment.text = discussInfo.commentNum
    }

    private fun trackButtonViews() {
        VideoInfoHelper.track(
            mapOf(
                "like" to binding.btnLike,
                "collect" to binding.btnFavorite,
                "comment" to binding.btnComment
            )
        )
    }

    /**
     * The entry shows only when the config's needVideoClass is 1 and the post has a non-blank type
     * name. Otherwise the whole container is hidden and the count is left as it was.
     */
    private fun bindShortVideoLabel(discussInfo: DiscussInfoVo) {
        val iconStyle = ShortVideoConfigUtil.logAndGetVideoConfig()
        val showLabel = iconStyle?.needVideoClass == 1
        val showLabelEntrance = showLabel && discussInfo.discussTypeName.isNullOrBlank().not()
        binding.homeShortVideoCl.isVisible = showLabelEntrance
        if (!showLabelEntrance) {
            return
        }

        binding.homeShortVideoClassTv.text = "更多 #${discussInfo.discussTypeName} 视频"
        // The unread badge caps at +99. For example, 7 shows "+7", 150 shows "+99", and 0 or a
        // negative value hides the badge.
        if (discussInfo.typeUnReadNumber > 0) {
            binding.homeShortVideoLabelCountTv.text = if (discussInfo.typeUnReadNumber > 99) {
                "+99"
            } else {
                "+${discussInfo.typeUnReadNumber}"
            }
            binding.homeShortVideoLabelCountTv.isVisible = true
        } else {
            binding.homeShortVideoLabelCountTv.isVisible = false
        }

        // An entranceColor of 1 puts all four views in the selected state, presumably to pick a
        // different color set in their drawables.
        val isSelectedStyle = iconStyle?.entranceColor == 1
        listOf(
            binding.homeShortVideoCl,
            binding.homeShortVideoClassTv,
            binding.homeShortVideoLabelCountTv,
            binding.homeShortVideoLabelArrowIcon
        ).forEach { it.isSelected = isSelectedStyle }
    }

    /**
     * A null or blank description hides the fold view and skips its setup. Otherwise the view is
     * collapsed to one line at 14dp.
     */
    private fun bindDescription(discussInfo: DiscussInfoVo) {
        val desc = discussInfo.des
        if (desc.isNullOrBlank()) {
            binding.tvDesc.visibility = View.GONE
            return
        }

        val foldTextView = binding.tvDesc
        foldTextView.setContentTextSize(R.dimen.common_dp14)
        foldTextView.setExpandTextSize(R.dimen.common_dp14)
        foldTextView.setCollapsedLine(1)
        foldTextView.setExpandColor(R.color.common_F2FFFFFF)
        foldTextView.setSpannableHandler(spannableHandler)
        foldTextView.visibility = View.VISIBLE
        foldTextView.setText(
            disCollapse = false,
            originText = desc,
            desc = discussInfo.title,
            topicList = discussInfo.topicList?.toMutableList() ?: arrayListOf(),
            stateChange = {
                foldTextView.postDelayed({
                    foldTextView.setExpandColor(R.color.common_F2FFFFFF)
                }, 200)
            }
        )
    }

    /**
     * Only the first book in bookList drives the card. A null or empty list hides both card
     * styles.
     */
    private fun bindBookCard(discussInfo: DiscussInfoVo) {
        val books = discussInfo.bookList
        val mainBook = books?.firstOrNull()
        if (mainBook == null) {
            binding.style1Bg.visibility = View.GONE
            binding.style2Bg.visibility = View.GONE
            return
        }

        val iconStyle = ShortVideoConfigUtil.getValidVideo()
        // A cardStyle of 1 shows style1Bg, and anything else, including a null config, shows
        // style2Bg. toggleFunctionView repeats this choice when it restores the overlay.
        val isCardStyle2 = iconStyle?.cardStyle == 1
        if (isCardStyle2) {
            binding.style1Bg.visibility = View.VISIBLE
            binding.style2Bg.visibility = View.GONE
        } else {
            binding.style1Bg.visibility = View.GONE
            binding.style2Bg.visibility = View.VISIBLE
        }

        binding.style2TvWatch.text = "观看完整短剧·全${mainBook.updateNum}集"
        binding.style1TvTitle.text = mainBook.bookName
        binding.style1IvCover.loadRoundedImage(
            url = mainBook.coverWap,
            radiusPx = DensityUtil.dpToPx(5),
            errorId = R.drawable.bbase_ic_cover_default,
            placeholder = R.drawable.bbase_ic_cover_default,
        )
        binding.style1TvChapterAll.text = "全${mainBook.updateNum}集"

        // All three tags are hidden first, so a recycled item never keeps stale tags. With two
        // tags, tag1 and tag2 show and tag3 stays hidden, and any tags past the third are dropped.
        listOf(binding.style1TvTag1, binding.style1TvTag2, binding.style1TvTag3).forEach {
            it.visibility = View.GONE
        }
        mainBook.bookTags?.take(3)?.forEachIndexed { index, tag ->
            val textView = when (index) {
                0 -> binding.style1TvTag1
                1 -> binding.style1TvTag2
                else -> binding.style1TvTag3
            }
            textView.text = tag
            textView.visibility = View.VISIBLE
        }
    }

    fun hidePlayIcon() {
        binding.ivPlayIcon.visibility = View.GONE
    }

    /**
     * Consuming every touch on the root is intended here. The detector sees all events, and the
     * listener also handles up and cancel itself.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initGestureAndListeners() {
        val gestureDetector = GestureDetector(
            binding.root.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    swiping = false
                    longPressing = false
                    downX = e.x
                    downY = e.y
                    return true
                }

                // A double tap only likes, never unlikes: it acts when likeStatus is 0 and goes
                // through performClick, so the normal like click path runs.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    val shouldLike =
                        mData?.discussInfoVo?.likeStatus == 0
                    if (shouldLike) {
                        binding.btnLike.performClick()
                    }
                    return true
                }

                // When a single-tap action is set it runs instead of pause or resume, because
                // invoke returns non-null Unit. The play icon still follows the pause state from
                // before the tap: it shows when a playing video was tapped and hides when a paused
                // one was.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val isPause = getPlayerController()?.mIsPause == true
                    getSingleTapAction()?.invoke() ?: if (isPause) getPlayerController()?.resumePlay()
                    else getPlayerController()?.pausePlay()
                    binding.ivPlayIcon.isVisible = !isPause
                    return true
                }

                // A long press on a paused video does nothing, so speed-up only applies during
                // playback.
                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    if (getPlayerController()?.mIsPause == true) return
                    longPressing = true
                    startFastForward()
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // An active swipe, long press, seek drag or controller drag makes every later
                    // scroll in the gesture fall through.
                    if (swiping || longPressing || seeking || getPlayerController()?.isDragging == true) return false
                    val swipeLeftDistance = downX - e2.x
                    val verticalDistance = abs(e2.y - downY)
                    // The swipe must be left, longer than both 20dp and the system touch slop, and
                    // more horizontal than vertical. For example, with a 60px threshold, 80px left
                    // and 30px down triggers, while 50px left or 80px left with 90px down does
                    // not.
                    val swipeDistanceThreshold =
                        max(
                            DensityUtil.dpToPx(20).toFloat(),
                            ViewConfiguration.get(binding.root.context).scaledTouchSlop.toFloat(),
                        )
                    if (swipeLeftDistance <= swipeDistanceThreshold ||
                        swipeLeftDistance <= verticalDistance
                    ) {
                        return false
                    }
                    swiping = true
                    handleSwipeLeftJump()
                    return true
                }
            }
        )

        // Every up or cancel ends the long press and calls stopFastForward, whether or not a long
        // press happened. The only exception is a seek-bar drag, whose own stop handler restores
        // the views.
        binding.root.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // 抬起或取消时结束长按倍速（拖动进度条时除外）
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                longPressing = false
                if (!seeking) {
                    stopFastForward()
                }
            }
            true
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                if (!fromUser) return
                // Treats progress as a percentage of the controller's duration. For example,
                // progress 25 of a 120000 duration gives 30000, and a missing duration gives 0.
                seekPosition = progress.toLong() * (getPlayerController()?.duration ?: 0L) / 100L
                updateSeekTime(true, seekPosition)
            }

            // Flagging isDragging on the controller as well keeps onScroll and the controller from
            // acting on the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
                getPlayerController()?.isDragging = true
                updateSeekbarStyle(true)
                toggleFunctionView(true)
            }

            // Clears the flags before seeking, then calls the restore action. If no restore action
            // is set, it only logs. It then shrinks the bar and hides the time, which also brings
            // the overlay views back.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seeking = false
                getPlayerController()?.isDragging = false
                getPlayerController()?.seekToPlay(seekPosition)
                (getRestoreAction() ?: {
                    LogUtil.logError(TAG, "拖动进度条结束后恢复播放失败，未设置恢复回调")
                }).invoke()
                updateSeekbarStyle(false)
                updateSeekTime(false)
            }
        })

        setClickListener(binding.btnLike) {
            val data = mData ?: return@setClickListener
            getRecommendVM()?.likeOrFavoriteCommunityVideo(
                isLike = true,
                videoInfo = data
            )
        }

        // The animation plays only when the updated data reports colStatus 1, so removing a
        // favorite shows none.
        setClickListener(binding.btnFavorite) {
            val data = mData ?: return@setClickListener
            getRecommendVM()?.likeOrFavoriteCommunityVideo(
                isLike = false,
                videoInfo = data
            ) { updated ->
                if (updated.discussInfoVo?.colStatus == 1) {
                    showFavoriteAnimation()
                }
            }
        }

        // Comment taps are sent to the controller's gesture listener, not handled here.
        setClickListener(binding.btnComment) {
            getPlayerController()?.onGestureListener?.onGestureClick(binding.btnComment, null)
        }

        setClickListener(binding.ivHead) {
            PersonalMR.getInstance().profileHome()?.apply {
                uid = mData?.discussInfoVo?.userId?.toString()
                scene = 3
                avatar = mData?.discussInfoVo?.avatar
                nickname = mData?.discussInfoVo?.nickname
                discussId = mData?.discussInfoVo?.discussId
                firstTierPlaySource = "帖子"
                secondTierPlaySource = "帖子-视频贴"
            }?.start()
        }

        setClickListener(binding.style1Bg) {
            getRecommendVM()?.onCommunityDramaClick(mData?.discussInfoVo)
        }

        setClickListener(binding.style2Bg) {
            getRecommendVM()?.onCommunityDramaClick(mData?.discussInfoVo)
        }

        // Opens the category list for this post's type, hides the unread badge on this item and
        // posts the type on countEvent, or -1 when there is no post.
        setClickListener(binding.homeShortVideoCl) {
            val discussInfo = mData?.discussInfoVo
            HomeMR.getInstance().shortVideoCategoryList().apply {
                mainTitle = discussInfo?.discussTypeName
                mBusinessType = discussInfo?.discussType ?: 0
            }.start()
            binding.homeShortVideoLabelCountTv.isVisible = false
            HomeEvents.get().countEvent.post(
                discussInfo?.discussType ?: -1
            )
        }
    }

    /**
     * Posts false on followEvent, shows the speed indicator, hides the overlay and doubles
     * playback speed. stopFastForward undoes each step.
     */
    private fun startFastForward() {
        HomeEvents.get().followEvent.post(false)
        binding.groupSpeed.visibility = View.VISIBLE
        toggleFunctionView(true)
        getPlayerController()?.setSpeed(2f)
    }

    private fun stopFastForward() {
        HomeEvents.get().followEvent.post(true)
        binding.groupSpeed.visibility = View.GONE
        toggleFunctionView(false)
        getPlayerController()?.setSpeed(1f)
    }

    /**
     * Old listeners are removed first, so repeated favorites do not stack callbacks. During the
     * animation the favorite button stays visible with its own image hidden, and on end or cancel
     * the image returns.
     */
    private fun showFavoriteAnimation() {
        binding.lvFavorite.apply {
            visibility = View.VISIBLE
            removeAllAnimatorListeners()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.lvFavorite.visibility = View.INVISIBLE
                    binding.btnFavorite.visibility = View.VISIBLE
                    binding.btnFavorite.setImageVisible(View.VISIBLE)
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.lvFavorite.visibility = View.INVISIBLE
                    binding.btnFavorite.visibility = View.VISIBLE
                    binding.btnFavorite.setImageVisible(View.VISIBLE)
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.btnFavorite.visibility = View.VISIBLE
                    binding.btnFavorite.setImageVisible(View.INVISIBLE)
                }
            })
            playAnimation()
        }
    }

    /**
     * Expanding swaps in the larger thumb and track drawables and grows the bar to 16dp.
     * Collapsing goes back to 7dp. The height moves from its current layout value over 150 ms, and
     * any earlier animator is cancelled so two cannot fight.
     */
    private fun updateSeekbarStyle(isExpand: Boolean) {
        val context = binding.root.context

        val maxHeight = if (isExpand) {
            DensityUtil.dpToPx(16)
        } else {
            DensityUtil.dpToPx(7)
        }
        val thumb = if (isExpand) {
            ContextCompat.getDrawable(context, BR.drawable.bbase_seekbar_btn)
        } else {
            ContextCompat.getDrawable(context, BR.drawable.bbase_seekbar_normal_btn)
        }
        val progressDrawable = if (isExpand) {
            ContextCompat.getDrawable(context, BR.drawable.bbase_seekbar_style)
        } else {
            ContextCompat.getDrawable(context, BR.drawable.bbase_seekbar_normal_style)
        }

        binding.seekBar.thumb = thumb
        binding.seekBar.progressDrawable = progressDrawable

        val layoutParams = binding.seekBar.layoutParams
        heightAnimator?.cancel()
        heightAnimator = ValueAnimator.ofInt(layoutParams.height, maxHeight).apply {
            duration = 150
            addUpdateListener {
                binding.seekBar.layoutParams = layoutParams.apply {
                    height = it.animatedValue as Int
                }
            }
            start()
        }
    }

    /**
     * The times are divided by 1000 before formatting, so a position of 30000 is formatted as 30.
     * Showing or hiding the time also hides or restores the overlay views.
     */
    private fun updateSeekTime(show: Boolean, seekPosition: Long? = null) {
        if (show) {
            binding.groupSeekTime.visibility = View.VISIBLE
            binding.tvDuration.text =
                DeviceInfo2.formatDuration((getPlayerController()?.duration ?: 0L) / 1000)
            binding.tvCurrent.text =
                DeviceInfo2.formatDuration((seekPosition ?: 0L) / 1000)
        } else {
            binding.groupSeekTime.visibility = View.GONE
        }
        toggleFunctionView(show)
    }

    /**
     * Without an icon style or a sort value, the layout from XML is kept unchanged.
     */
    private fun applyIconStyleLayout() {
        val iconStyle = VideoInfoHelper.getIconStyle() ?: return
        val sort = iconStyle.sort ?: return

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)

        val btnLikeId = binding.btnLike.id
        val btnFavoriteId = binding.btnFavorite.id
        val btnCommentId = binding.btnComment.id
        val ivHeadId = binding.ivHead.id

        val buttons = listOf(btnLikeId, btnFavoriteId, btnCommentId, ivHeadId)
        // Old vertical constraints are cleared first, so each sort builds a fresh bottom-up chain.
        buttons.forEach { id ->
            constraintSet.clear(id, ConstraintSet.TOP)
            constraintSet.clear(id, ConstraintSet.BOTTOM)
        }

        val marginPx = binding.root.resources.getDimensionPixelSize(R.dimen.common_dp16)

        // Each chain goes from the seek-bar container upward with 16dp gaps. Sort 1 gives comment,
        // favorite, like, head. Sort 2 gives favorite, comment, like, head. Sort 3 gives like,
        // comment, favorite, head. Any other value leaves the four views without top or bottom
        // constraints.
        when (sort) {
            1 -> {
                constraintSet.connect(
                    btnCommentId,
                    ConstraintSet.BOTTOM,
                    binding.seekBarContainer1.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    btnFavoriteId,
                    ConstraintSet.BOTTOM,
                    btnCommentId,
                    ConstraintSet.TOP,
                    marginPx
                )
                constraintSet.connect(
                    btnLikeId,
                    ConstraintSet.BOTTOM,
                    btnFavoriteId,
                    ConstraintSet.TOP,
                    marginPx
                )
                constraintSet.connect(
                    ivHeadId,
                    ConstraintSet.BOTTOM,
                    btnLikeId,
                    ConstraintSet.TOP,
                    marginPx
                )
            }

            2 -> {
                constraintSet.connect(
                    btnFavoriteId,
                    ConstraintSet.BOTTOM,
                    binding.seekBarContainer1.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    btnCommentId,
                    ConstraintSet.BOTTOM,
                    btnFavoriteId,
                    ConstraintSet.TOP,
                    marginPx
                )
                constraintSet.connect(
                    btnLikeId,
                    ConstraintSet.BOTTOM,
                    btnCommentId,
                    ConstraintSet.TOP,
                    marginPx
                )
                constraintSet.connect(
                    ivHeadId,
                    ConstraintSet.BOTTOM,
                    btnLikeId,
                    ConstraintSet.TOP,
                    marginPx
                )
            }

            3 -> {
                constraintSet.connect(
                    btnLikeId,
                    ConstraintSet.BOTTOM,
                    binding.seekBarContainer1.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    btnCommentId,
                    ConstraintSet.BOTTOM,
                    btnLikeId,
                    ConstraintSet.TOP,
                    marginPx
                )
                constraintSet.connect(
                    btnFavoriteId,
                    ConstraintSet.BOTTOM,
                    btnCommentId,
                    ConstraintSet.TOP,
                    marginPx
                )
                constraintSet.connect(
                    ivHeadId,
                    ConstraintSet.BOTTOM,
                    btnFavoriteId,
                    ConstraintSet.TOP,
                    marginPx
                )
            }
        }

        constraintSet.applyTo(binding.rootLayout)
    }

    private fun initOuterViews() {
        if (bound) return
        bound = true
        (getPlayerController() as? RecommendShortVideoPlayerControllerComp)?.bindOuterViews(
            thumb = binding.ivThumb,
            seekBar = binding.seekBar,
        )
        initGestureAndListeners()
    }

    /**
     * A jump needs either a first book with a non-blank bookId, or no books together with
     * autoJumpType 1 and a discussType above 0. A list whose first bookId is blank meets neither
     * condition and is ignored.
     */
    private fun handleSwipeLeftJump() {
        val discussInfo = mData?.discussInfoVo
        val hasBookList = !discussInfo?.bookList.isNullOrEmpty()
        val hasBook = hasBookList &&
                !discussInfo?.bookList?.firstOrNull()?.bookId.isNullOrBlank()
        val autoJumpConfig = ShortVideoConfigUtil.logAndGetVideoConfig()
        val isAutoJump = !hasBookList && autoJumpConfig?.autoJumpType == 1 &&
                (discussInfo?.discussType ?: 0) > 0
        if (!hasBook && !isAutoJump) {
            LogUtil.logDebug(TAG, "社区短视频左滑不满足跳转条件，忽略手势")
            return
        }
        // Even when the conditions hold, nothing happens until a jump callback has been set.
        val jumpCallback = jumpCallback
        if (jumpCallback == null) {
            LogUtil.logDebug(TAG, "社区短视频左滑满足跳转条件，但未设置跳转回调")
            return
        }
        LogUtil.logInfo(TAG, "社区短视频左滑触发播放结束跳转")
        jumpCallback.invoke()
    }

    fun setJumpCallback(callback: (() -> Unit)?) {
        this.jumpCallback = callback
    }

    fun getSingleTapAction(): (() -> Unit)? {
        return singleTapAction
    }

    fun setSingleTapAction(action: (() -> Unit)?) {
        this.singleTapAction = action
    }

    fun getRestoreAction(): (() -> Unit)? {
        return restoreCallback
    }

    fun setRestoreAction(action: (() -> Unit)?) {
        this.restoreCallback = action
    }

    override fun isFitVideo(): Boolean {
        val discussInfo = mData?.discussInfoVo
        // True only when a post is bound and its videoResolution is 1, matching the thumbnail
        // scale choice.
        return mData != null && discussInfo != null &&
                discussInfo.videoResolution == 1
    }

    override fun getDiscussId(): String? {
        return mData?.discussInfoVo?.discussId?.toString()
    }

    override fun getVideoUrl(): String? {
        return mData?.discussInfoVo?.vurl
    }

    /**
     * Writes the post fields into the VideoInfoVo in place, so later readers of that object see
     * the nickname as bookName. likesNum prefers likeNumStr and falls back to likesNum, and a null
     * likeNum becomes 0.
     */
    private fun copyDiscussToVideo(data: VideoInfoVo, discussInfo: DiscussInfoVo) {
        data.apply {
            bookName = discussInfo.nickname
            chapterImg = discussInfo.img
            introduction = discussInfo.des
            likesChecked = discussInfo.likeStatus == 1
            likesNumActual = discussInfo.likeNum ?: 0L
            likesNum = discussInfo.likeNumStr ?: discussInfo.likesNum
            curChapterCommentNum = discussInfo.comNum
        }
    }

    /**
     * Passing true hides every overlay view. Passing false rebuilds visibility from mData using
     * the same rules as binding: description only if non-blank, a card style from config only when
     * books exist, and the label entry only when it qualifies.
     */
    private fun toggleFunctionView(show: Boolean) {
        if (show) {
            binding.tvDesc.visibility = View.GONE
            binding.tvAuthor.visibility = View.GONE
            binding.style2Bg.visibility = View.GONE
            binding.style1Bg.visibility = View.GONE
            binding.ivHead.visibility = View.GONE
            binding.btnLike.visibility = View.GONE
            binding.btnFavorite.visibility = View.GONE
            binding.lvFavorite.visibility = View.GONE
            binding.btnComment.visibility = View.GONE
            binding.homeShortVideoCl.visibility = View.GONE
        } else {
            val discussInfo = mData?.discussInfoVo
            // A failure while reading the config only skips showing the label entry. The rest of
            // the restore still runs.
            try {
                val iconStyle = ShortVideoConfigUtil.logAndGetVideoConfig()
                val showLabelEntrance =
                    iconStyle?.needVideoClass == 1 &&
                        discussInfo?.discussTypeName.isNullOrBlank().not()
                if (showLabelEntrance) {
                    binding.homeShortVideoCl.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                LogUtil.logDebug(TAG, "toggleFunctionView 分类标签恢复异常")
            }
            binding.tvDesc.visibility = if (discussInfo?.des.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.tvAuthor.visibility = View.VISIBLE
            val bookList = discussInfo?.bookList
            if (bookList.isNullOrEmpty()) {
                binding.style1Bg.visibility = View.GONE
                binding.style2Bg.visibility = View.GONE
            } else {
                val iconStyle = ShortVideoConfigUtil.getValidVideo()
                val isCardStyle2 = iconStyle?.cardStyle == 1
                if (isCardStyle2) {
                    binding.style1Bg.visibility = View.VISIBLE
                    binding.style2Bg.visibility = View.GONE
                } else {
                    binding.style1Bg.visibility = View.GONE
                    binding.style2Bg.visibility = View.VISIBLE
                }
            }
            binding.ivHead.visibility = View.VISIBLE
            binding.btnLike.visibility = View.VISIBLE
            binding.btnFavorite.visibility = View.VISIBLE
            binding.lvFavorite.visibility = View.VISIBLE
            binding.btnComment.visibility = View.VISIBLE
        }
    }

    override fun prePrepare(position: Int, isFitVideo: Boolean?) {
        getPlayerController()?.prePrepared(position, isFitVideo)
    }
}
