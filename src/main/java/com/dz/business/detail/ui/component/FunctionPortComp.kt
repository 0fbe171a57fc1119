package com.dz.business.detail.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.data.bean.WxShareConfigVo
import com.dz.business.base.video.VideoMR
import com.dz.business.detail.R
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.layer.FunctionLayer
import com.dz.business.video.enums.GestureType
import com.dz.business.video.enums.Orientation
import com.dz.business.video.enums.PlayState

/**
 * The episode's buttons beside the player in portrait (FunctionLayer's functionPort): like, favorite,
 * comment count and share. The layer hands each state on; the column shows in its orientation only.
 */
open class FunctionPortComp protected constructor(
    context: Context, attrs: AttributeSet?, layout: Int, private val shownIn: Orientation
) : LinearLayout(context, attrs) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.layout.detail_comp_function_port, Orientation.Port)

    private var listener: FunctionLayer.FunctionLayerListener? = null

    private var chapter: ChapterInfoVo? = null

    /** Whether the episode is liked (as last shown). */
    var hasLike = false
        private set

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(layout, this, true)
        findViewById<View>(R.id.tv_like).setOnClickListener { listener?.onLikeClick() }
        findViewById<View>(R.id.tv_favorite).setOnClickListener { listener?.onFavoriteClick() }
        findViewById<View>(R.id.tv_share).setOnClickListener { listener?.onShareClick(it, if (shownIn == Orientation.Port) "竖屏" else "横屏") }
        // The episode's comment list (its discussion is the episode), with its count in the title.
        findViewById<View>(R.id.tv_comment)?.setOnClickListener {
            VideoMR.get().showCommentDialog().setDiscussId(chapter?.chapterId).setCommentNum(chapter?.commentNum?.toInt()).start()
        }
    }

    fun setListener(listener: FunctionLayer.FunctionLayerListener?) {
        this.listener = listener
    }

    /** The episode shown (its comment list opens on a tap); the states come one by one from the layer (favorite, likes, share). */
    fun bindData(videoInfo: VideoInfoVo?, data: ChapterInfoVo?) {
        chapter = data
    }

    fun favoriteStatus(isHasFavorite: Boolean, text: String?) {
        findViewById<TextView>(R.id.tv_favorite).apply {
            isSelected = isHasFavorite
            this.text = text ?: context.getString(R.string.detail_favorite)
        }
    }

    fun likesStatus(isHasLike: Boolean, likeNumText: String?) {
        hasLike = isHasLike
        findViewById<TextView>(R.id.tv_like).apply {
            isSelected = isHasLike
            text = likeNumText ?: context.getString(R.string.detail_like)
        }
    }

    /** The comment count (portrait only); none shows the button's name. */
    fun setCommentNum(commentNum: Long?) {
        findViewById<TextView>(R.id.tv_comment)?.text =
            commentNum?.takeIf { it > 0 }?.toString() ?: context.getString(R.string.detail_comment)
    }

    /** The share button shows when the drama has a share config. */
    fun shareStatus(shareConfig: WxShareConfigVo?, shareNum: String?) {
        findViewById<TextView>(R.id.tv_share).apply {
            visibility = if (shareConfig != null) VISIBLE else GONE
            text = shareNum ?: context.getString(R.string.detail_share)
        }
    }

    fun orientationChanged(orientation: Orientation) {
        visibility = if (orientation == shownIn) VISIBLE else GONE
    }

    // The layer itself hides and shows on these; the buttons keep their states.
    fun onEvent(event: String) = Unit

    fun onGestureStart(gesture: GestureType) = Unit

    fun onGestureEnd(gesture: GestureType) = Unit

    fun onPlayModeChanged(playMode: PlayMode) = Unit

    fun onPlayStateChanged(playState: PlayState) = Unit
}
