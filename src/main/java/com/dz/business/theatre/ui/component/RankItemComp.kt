/*
 * Renders one ranked short-drama row in a recycler list and runs its follow ("chase") button.
 * onBindRecyclerViewItem fills the title, rank badge, tags, description, cover, update text and
 * label from a BookInfoVo, and sets the button from inBookShelf. A click on the chase area sets a
 * pending flag and asks the ActionListener to add or remove the item. The result arrives later
 * through TheatreEventService events observed in subscribeEvent; these clear the flag and, on
 * status 1, update the button and mData.inBookShelf.
 */
package com.dz.business.theatre.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.home.HomeMR
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.R
import com.dz.business.theatre.data.TheatreKv
import com.dz.business.theatre.databinding.TheatreCompRankItemBinding
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.RoundedCornersTransform
import com.dz.foundation.imageloader.loadRoundImg
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.toast.ToastManager

/**
 * @Description: 短剧排行榜专用
 */
class RankItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) : UIConstraintComponent<TheatreCompRankItemBinding, BookInfoVo>(
    context, attrs, defStyleAttr!!
),
    ActionListenerOwner<RankItemComp.ActionListener> {

    /**
     * Receives row clicks, add and remove requests and exposure; the shelf request itself is made
     * by the listener, not here.
     */
    override var mActionListener: ActionListener? = null

    //收藏按钮
    private var addShortPlayClick: Boolean? = false // 添加
    /**
     * Set to true only when the confirmation dialog's sure action runs, so a cancelled dialog
     * leaves removal clickable.
     */
    internal var removeShortPlayClick: Boolean? = false // 移除

    /**
     * On the first successful follow, while TheatreKv.isNewCollect is set, it clears that flag and
     * opens the new-collect dialog. Later follows show the follow-tip dialog if AppSettings allows
     * it, and a toast otherwise.
     */
    private fun addShelfSuccess() {
        val theatreKv = TheatreKv
        val isNewCollect = theatreKv.isNewCollect
        if (isNewCollect) {
            theatreKv.isNewCollect = false
            val intent = TheatreMR.get().newCollectDialog()
            intent?.setData(mData)
            intent?.start()
        } else {
            if (AppSettings.instance.isShowFollowTip()) {
                var source = "剧场"
                // Blank parts are skipped, e.g. groupName "A" and channelName "B" give "剧场-A-B",
                // and a blank groupName gives "剧场-B".
                if (!mData?.groupName.isNullOrBlank()) {
                    source += "-${mData?.groupName}"
                }
                if (!mData?.channelName.isNullOrBlank()) {
                    source += "-${mData?.channelName}"
                }

                val dialogIntent = HomeMR.get().followTipDialog()
                dialogIntent?.bookId = mData?.bookId
                dialogIntent?.bookName = mData?.bookName
                dialogIntent?.chapterNum = mData?.chapterIndex
                dialogIntent?.positionName = source
                dialogIntent?.start()
            } else {
                ToastManager.showStringRes(R.string.bbase_add_favorite_hint)
            }
        }
        // Runs after whichever prompt was shown, so the button and mData both end in the followed
        // state.
        onShelfStatusChange(true)
    }


    private fun deleteShelfSuccess() {
        onShelfStatusChange(false)
    }

    /**
     * Changes only the views and leaves mData unchanged; the followed state hides the icon and
     * greys the text.
     */
    private fun initChaseView(inBookShelf: Boolean) {
        if (inBookShelf) {
            mViewBinding.ivChase.visibility = GONE
            mViewBinding.tvChase.text = context.getString(R.string.theatre_chased)
            mViewBinding.tvChase.setTextColor(
                ContextCompat.getColor(
                    context, R.color.common_FFB6BABE
                )
            )
        } else {
            mViewBinding.ivChase.visibility = VISIBLE
            mViewBinding.tvChase.text = context.getString(R.string.theatre_chase)
            mViewBinding.tvChase.setTextColor(
                ContextCompat.getColor(context, R.color.common_FF161718)
            )
        }
    }

    private fun initCoverView(coverUrl: String) {
        mViewBinding.ivCover.loadRoundImg(
            coverUrl,
            R.drawable.theatre_ic_comp1_default,
            DensityUtil.dp2px(5f).toInt(),
            R.drawable.theatre_ic_comp1_default,
            RoundedCornersTransform.CornerType.ALL,
            109,
            156
        )
    }

    private fun initDesc(data: BookInfoVo) {
        mViewBinding.tvDesc.text = data.introduction
    }

    /**
     * Joins at most the first three tags with single spaces, e.g. ["a","b","c","d"] gives "a b c".
     */
    private fun initMarkView(bookTags: List<String>?) {
        var markStr = ""
        bookTags?.forEachIndexed { index, item ->
            if (index < 3) {
                markStr = if (markStr.isNotEmpty()) {
                    "$markStr $item"
                } else {
                    item
                }
            }
        }
        // 赋值
        mViewBinding.tvMark.text = markStr

        // Hidden only for a null or empty list; a list of empty strings still leaves the view
        // visible with empty text.
        if (bookTags.isNullOrEmpty() || bookTags.size == 0) {
            mViewBinding.tvMark.visibility = GONE
        } else {
            mViewBinding.tvMark.visibility = VISIBLE
        }
    }

    private fun initNewVideoMark(data: BookInfoVo) {
        mViewBinding.label.bindData(data)
    }

    private fun initRank(data: BookInfoVo) {
        // The badge shows only when playListShowRank is exactly 1; null or any other value hides
        // both the image and the number.
        if (data.playListShowRank == null || data.playListShowRank != 1) {
            mViewBinding.ivRank.visibility = GONE
            mViewBinding.tvRank.visibility = GONE
        } else {
            mViewBinding.ivRank.visibility = VISIBLE
            mViewBinding.tvRank.visibility = VISIBLE
            // Positions 0, 1 and 2 get their own images; any other position, or null, gets the
            // normal one.
            when (data.contentPos) {
                0 -> {
                    mViewBinding.ivRank.setImageResource(R.drawable.bbase_ic_rank1)
                }

                1 -> {
                    mViewBinding.ivRank.setImageResource(R.drawable.bbase_ic_rank2)
                }

                2 -> {
                    mViewBinding.ivRank.setImageResource(R.drawable.bbase_ic_rank3)
                }

                else -> {
                    mViewBinding.ivRank.setImageResource(R.drawable.bbase_ic_rank_normal)
                }
            }
            // The shown rank is one more than contentPos, with null counted as 0, e.g. contentPos
            // 4 shows "5".
            mViewBinding.tvRank.text = "${(data.contentPos ?: 0) + 1}"
        }

    }

    private fun initTitle(data: BookInfoVo) {
        mViewBinding.tvTitle.text = data.bookName
    }

    private fun initUpdateView(data: BookInfoVo) {
        mViewBinding.tvUpdate.text =
            if (data.finishStatusCn == context.getString(R.string.theatre_closed)) {
                String.format(context.getString(R.string.theatre_whole), data.updateNum)
            } else {
                String.format(context.getString(R.string.theatre_update_to), data.updateNum)
            }
    }

    /**
     * Keeps the view and mData.inBookShelf in step, so a later rebind or reattach shows the same
     * state.
     */
    private fun onShelfStatusChange(inBookShelf: Boolean) {
        initChaseView(inBookShelf)
        mData?.inBookShelf = inBookShelf
    }

    override fun initView() {
    }

    /**
     * Updates only the button, not mData.inBookShelf, and does nothing while no data is bound.
     */
    fun addFavoriteSuccess() {
        if (mData != null) {
            initChaseView(true)
        }
    }

    fun deleteFavoriteSuccess() {
        if (mData != null) {
            initChaseView(false)
        }
    }

    override fun initData() {
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // Success acts only on an item whose add flag is set. The failure branch clears the flag
        // and shows the toast for every item observing, whether or not that item was clicked.
        TheatreEventService.instance.observeEmptyData().observe(lifecycleOwner) {
            if ((it as BaseEmptyBean).status == 1) {
                if (addShortPlayClick == true) {
                    addShortPlayClick = false
                    addShelfSuccess()
                }
            } else {
                addShortPlayClick = false
                ToastManager.showTextIfActive("网络异常，请稍后重试")
            }
        }
        // Same pattern as the add observer, driven by the remove flag.
        TheatreEventService.instance.observeEmptyStatus().observe(lifecycleOwner) {
            if ((it as BaseEmptyBean).status == 1) {
                if (removeShortPlayClick == true) {
                    removeShortPlayClick = false
                    deleteShelfSuccess()
                }
            } else {
                removeShortPlayClick = false
                ToastManager.showTextIfActive("网络异常，请稍后重试")
            }
        }
    }

    override fun initListener() {
        // A followed item asks for confirmation before removal. An unfollowed item sets its flag
        // before calling the listener, so a second tap before the result is ignored.
        registerClickAction(mViewBinding.llChase) {
            if (mData?.inBookShelf == true) {
                if (removeShortPlayClick == false) {
                    val intent = HomeMR.get().favoriteDialog()
                    intent?.setCancelText("再想想")
                    intent?.setSureText("确认")
                    intent?.setTitle("确认取消追剧吗？")
                    intent?.setContent("取消后可能找不到本剧哦~")
                    intent?.onSure {
                        removeShortPlayClick = true
                        mActionListener?.onRemoveShelf(mData)
                    }?.start()
                }
            } else {
                if (addShortPlayClick == false) {
                    addShortPlayClick = true
                    mActionListener?.onAddShelf(mData)
                }
            }
        }
        registerClickAction(this) {
            mActionListener?.onItemClick(mData)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindRecyclerViewItem(data: BookInfoVo?, dataPos: Int) {
        super.onBindRecyclerViewItem(data, dataPos)
        data?.let {
            initTitle(data)
            initRank(data)
            initMarkView(data.bookTags)
            initDesc(data)
            data.inBookShelf?.let { inBookShelf ->
                initChaseView(inBookShelf)
            }
            data.coverWap?.let { initCoverView(it) }
            initUpdateView(data)
            initNewVideoMark(data)
        }
    }

    /**
     * Reports only the change to visible; becoming hidden is not sent to the listener.
     */
    override fun onExpose(expose: Boolean) {
        if (expose) {
            mActionListener?.onItemExpose(mData)
        }
    }

    /**
     * Uses ivChase visibility as the record of what is shown and redraws only when it disagrees
     * with mData.inBookShelf, which counts null as not followed.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mData?.inBookShelf == true) {
            if (mViewBinding.ivChase.visibility == VISIBLE) {
                initChaseView(true)
            }
        } else {
            if (mViewBinding.ivChase.visibility == GONE) {
                initChaseView(false)
            }
        }
    }

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onItemClick(bookInfo: BookInfoVo?)
        fun onAddShelf(bookInfo: BookInfoVo?)
        fun onRemoveShelf(bookInfo: BookInfoVo?)
        fun onItemExpose(bookInfo: BookInfoVo?)
    }
}
