/*
 * Renders one entry of a message list as a recycler row and routes taps on it to other screens.
 * onBindRecyclerViewItem stores the row position and fills the avatar, name, time, a reply line
 * and a content line from the bound item. The click handlers set up in initListener read that same
 * stored item and position when they fire. A row tap branches on the item's source: source 1 goes
 * to communityJump, which picks a post detail route by ctype; source 2 opens the evaluation
 * screen; any other source opens a video list with tracking fields derived from the item's type.
 * Taps on the avatar or name open the replying user's profile, and a long press is only forwarded
 * to the owner's listener.
 */
package com.dz.business.personal.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import com.dz.business.base.BBaseMC
import com.dz.business.base.community.CommunityMR
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.utils.EmojiManager
import com.dz.business.base.video.VideoMR
import com.dz.business.personal.R
import com.dz.business.personal.data.UserMessageListVo
import com.dz.business.personal.databinding.PersonalMessageItemCompBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class MessageItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<PersonalMessageItemCompBinding, UserMessageListVo>(
    context,
    attrs,
    defStyleAttr!!
),
    ActionListenerOwner<MessageItemComp.ItemActionListener> {

    /**
     * Row index from the last onBindRecyclerViewItem call. It is passed to both listener callbacks
     * and reused as channelPos and columnPos in the video-list jump, and it stays 0 until the
     * first bind.
     */
    private var mPosition: Int = 0

    /**
     * Set by the owning list; every call on it is null-safe, so with no listener set the clicks
     * still navigate but skip the callback.
     */
    override var mActionListener: ItemActionListener? = null

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        // The handler reads mData when the tap happens, not when it is registered, so it follows
        // whatever item the row was last bound to.
        mViewBinding.root.registerClickAction {
            if (mData?.source == 1) {
                // 社区消息跳转到帖子详情
                communityJump()
            } else if (mData?.source == 2) {
                // Unlike the other branches, this one never notifies mActionListener, and score is
                // always sent as 0.
                VideoMR.instance().evaluationActivity().apply {
                    bookId = mData?.bookId.toString()
                    bookName = mData?.bookName.toString()
                    score = 0
                }.start()
            } else {
                // The owner is notified before the video list starts.
                mActionListener?.onItemClick(mData, mPosition)
                val originPlayInfo = StrategyInfo()
                originPlayInfo.scene = "grzx"
                originPlayInfo.originName = "个人中心"
                originPlayInfo.channelName = "我的消息"
                DetailMR.instance().videoList().apply {
                    bookId = mData?.bookId
                    chapterId = mData?.chapterId
                    origin = "grzx"
                    originName = "个人中心"
                    channelId = "wdxx"
                    channelName = "我的消息"
                    channelPos = mPosition
                    // columnId, columnName and firstPlaySource share one three-way split on type.
                    // For example, type 3 gives "xx", type 2 gives "dz", and any other value,
                    // including null, falls through to "pl".
                    columnId = when (mData?.type) {
                        3 -> "xx"
                        2 -> "dz"
                        else -> "pl"
                    }
                    columnName = when (mData?.type) {
                        3 -> "消息"
                        2 -> "点赞"
                        else -> "评论"
                    }
                    columnPos = mPosition
                    cOmap = originPlayInfo
                    type = 4
                    // Comment ids are Long here and are narrowed to Int; a null id becomes 0.
                    originalCommentId = mData?.originalCommentId?.toInt() ?: 0
                    replyCommentId = mData?.replyCommentId?.toInt() ?: 0
                    backToRecommend = false
                    firstTierPlaySource = "我的"
                    secondTierPlaySource = "我的-我的消息"
                    thirdTierPlaySource = "我的-我的消息"
                    firstPlaySource =
                        if (mData?.type == 3) "grzx_wdxx_xx"
                        else if (mData?.type == 2) "grzx_wdxx_dz"
                        else "grzx_wdxx_pl"
                }.start()
            }
        }
        // Returning true marks the long press as handled.
        mViewBinding.root.setOnLongClickListener {
            mActionListener?.onItemLongClick(mData, mPosition)
            true
        }
        // Built once and shared by the avatar layout and the name, so both open the same profile
        // using whatever item is bound at tap time.
        val goToProfileHome = {
            PersonalMR.instance().profileHome().apply {
                uid = mData?.replyUserId
                scene = 4
                avatar = mData?.replyHeadImg
                nickname = mData?.replyNickName
                firstTierPlaySource = "消息列表"
                // Only types 1 and 2 set secondTierPlaySource; for other types it is left unset
                // here.
                when (mData?.type) {
                    1 -> {
                        secondTierPlaySource = "消息列表-回复"

                    }
                    2 -> {
                        secondTierPlaySource = "消息列表-赞和收藏"

                    }
                }
            }.start()
        }
        mViewBinding.ivCoverLayout.registerClickAction {
            goToProfileHome()
        }

        mViewBinding.name.registerClickAction {
            goToProfileHome()
        }
    }

    /**
     * Jumps only when both sift and delStatus are 0; a null mData also fails this check because
     * null != 0, so the tap then does nothing and the listener is not called. ctype 0 opens the
     * blog detail route and ctype 1 the video detail route; any other ctype notifies the listener
     * but opens nothing.
     */
    private fun communityJump() {
        if (mData?.sift != 0 || mData?.delStatus != 0) return
        mActionListener?.onItemClick(mData, mPosition)
        if (mData?.ctype == 0) {
             CommunityMR.instance().blogDetail().apply {
                discussId = mData?.discussId ?: 0L
                dramaPlayerFirstTierPlaySource = "我的"
                firstTierPlaySource = "我的"
                // Type 1 selects one suffix and every other type the other; the same test is
                // repeated in thirdTierPlaySource and in the video branch.
                dramaPlayerSecondTierPlaySource = "我的-消息-${if (mData?.type == 1) "回复" else "赞和收藏"}"
                secondTierPlaySource = "我的-消息"
                dramaPlayerThirdTierPlaySource = "帖子-图文贴详情页"
                thirdTierPlaySource = "我的-消息-${if (mData?.type == 1) "回复" else "赞和收藏"}"
                fromOrigin = BBaseMC.personalCenterKey
            }.start()
        } else if (mData?.ctype == 1) {
            CommunityMR.instance().videoDetail().apply {
                setDiscussIdAnd(mData?.discussId ?: 0L)
                setFromAnd(3)
                firstSource = "我的"
                secondSource = "我的-消息"
                thirdSource = "我的-消息-${if (mData?.type == 1) "回复" else "赞和收藏"}"
                firstTierPlaySource = "我的"
                secondTierPlaySource = "我的-消息-${if (mData?.type == 1) "回复" else "赞和收藏"}"
                thirdTierPlaySource = "帖子-视频贴详情页"
                shortVideoSecondPlaySource = "我的-发布"
                origin = "grzx"
                originName = "个人中心"
                channelId = "wdxx"
                channelName = "我的消息"
                fromOrigin = "grzx"
                channelPos = 0L
                // The column fields follow the same type split: type 1 gives "pl" at position 0,
                // and anything else gives "dz" at position 1. channelPos is fixed at 0L here,
                // unlike the video-list jump, which uses mPosition.
                if (mData?.type == 1) {
                    columnId = "pl"
                    columnName = "评论"
                    columnPos = 0
                } else {
                    columnId = "dz"
                    columnName = "点赞"
                    columnPos = 1
                }
            }.start()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindRecyclerViewItem(vo: UserMessageListVo?, position: Int) {
        // Everything below reads mData rather than vo.
        super.onBindRecyclerViewItem(vo, position)
        // Stored before the views are filled, so the click handlers report the row's current
        // index.
        mPosition = position
        mData?.let { readData ->
            mViewBinding.ivCover.loadImage(
                data = readData.replyHeadImg,
                corner = DensityUtil.dpToPx(16),
                placeholderResId = R.drawable.personal_ic_default_avatar,
                errorResId = R.drawable.personal_ic_default_avatar,
                width = 32,
                height = 32
            )
            mViewBinding.name.text = readData.replyNickName
            mViewBinding.time.text = readData.replyTime
            // The first matching case wins: deletion beats masking, masking beats the like text,
            // and only the remaining items show reply content. For example, delStatus 1 with
            // originalCommentId 0 and a non-null discussId shows the post-deleted text, while
            // originalCommentId 5 shows the comment-deleted text.
            when {
                readData.delStatus == 1 -> {
                    mViewBinding.reply.text = "${if (readData.originalCommentId == 0L && readData.discussId != null) "帖子" else "评论"}已删除"
                }
                // Masking is shown only for items that carry a discussId; a masked item without
                // one falls through to the later cases.
                readData.sift == 1 && readData.discussId != null -> {
                    mViewBinding.reply.text = "帖子已屏蔽"
                }
                readData.type == 2 -> {
                    mViewBinding.reply.text = "赞了你的${if (readData.originalCommentId==0L&&readData.discussId!=null) "帖子" else if (readData.source==2) "剧评" else "评论"}"
                }
                else -> {
                    val replyContent =
                        EmojiManager.parseEmoji(mViewBinding.root.context, readData.replyContent ?: "")
                    // The 23dp line height is applied only when the flag is on and emojiCount is
                    // positive. Nothing here resets it, so a recycled row keeps the override once
                    // it has been set.
                    if (AppSettings.instance.entryKey65 && EmojiManager.emojiCount()>0) {
                        mViewBinding.reply.apply {
                            setLineSpacing(0f, 1f)
                            lineHeight = ScreenUtil.dpToPx(mViewBinding.reply.context, 23)
                        }
                    }
                    // The prefix uses the same test as above (originalCommentId 0 with a non-null
                    // discussId). Appending to a SpannableStringBuilder keeps the spans from
                    // parseEmoji.
                    mViewBinding.reply.text = SpannableStringBuilder().apply {
                        append(if (readData.originalCommentId==0L&&readData.discussId!=null) "评论" else "回复")
                        append("你：")
                        append(replyContent)
                    }
                }
            }
            // Same conditional line-height override as the reply line, applied to the content
            // view.
            if (AppSettings.instance.entryKey65 && EmojiManager.emojiCount()>0) {
                mViewBinding.comment.apply {
                    setLineSpacing(0f, 1f)
                    lineHeight = ScreenUtil.dpToPx(mViewBinding.comment.context, 23)
                }
            }
            // A null content becomes an empty string before emoji parsing.
            mViewBinding.comment.text =
                EmojiManager.parseEmoji(mViewBinding.root.context, readData.content ?: "")
        }
    }

    override fun supportSkinTheme(): Boolean = true

    /**
     * Both callbacks get the nullable bound item and the position stored at bind time.
     */
    interface ItemActionListener : ActionListener {
        fun onItemClick(item: UserMessageListVo?, postion: Int)
        fun onItemLongClick(item: UserMessageListVo?, postion: Int)
    }
}
