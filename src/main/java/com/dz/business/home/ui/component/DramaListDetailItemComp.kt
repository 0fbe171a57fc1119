/*
 * Shows one BookInfoVo as a list row with title, rank badge, up to three tags, description, cover,
 * update text and a chase (follow) button. Taps on the chase button go to the ActionListener: an
 * add is reported at once, a removal only after a confirmation dialog. The component then treats
 * events from two TheatreEventService observers as the result, clearing its pending flags and
 * updating both the button and mData.inBookShelf. subscribeEvent must have run for results to
 * reach the row, and onAttachedToWindow re-syncs the button with mData.
 */
package com.dz.business.home.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.data.AppSettings
import com.dz.business.base.dialog.DialogService
import com.dz.business.base.home.HomeMR
import com.dz.business.base.theatre.TheatreEventService
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.home.R
import com.dz.business.home.databinding.HomeCompDramaListDetailItemBinding
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.imageloader.RoundedCornersTransform
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.toast.ToastManager

/**
 * Description: 短剧列表详情内容组件
 */
class DramaListDetailItemComp @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    integer: Int? = 0
) :
    UIConstraintComponent<HomeCompDramaListDetailItemBinding, BookInfoVo>(
        context,
        attributeSet,
        integer!!
    ), ActionListenerOwner<DramaListDetailItemComp.ActionListener> {

    override var mActionListener: ActionListener? = null

    /**
     * True from the moment a removal is confirmed until an event arrives. While it is set the
     * dialog will not reopen, and only a row with this flag set runs deleteShelfSuccess on a
     * success event.
     */
    var removeShortPlayClick:Boolean? = false
    /**
     * True between forwarding onChase and the next add event. While it is set, repeated taps do
     * not call onChase again.
     */
    private var addShortPlayClick:Boolean? = false


    /**
     * The host performs the actual shelf changes; this row only reports taps, confirmed removals,
     * item clicks and exposure through these callbacks.
     */
    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onChase(vo: BookInfoVo?)
        fun onRemoveChase(vo: BookInfoVo?)
        fun onItemClick(vo: BookInfoVo?)
        fun onExpose(vo: BookInfoVo?)
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        registerClickAction(mViewBinding.llChase) {
            // A null mData fails this check and takes the add branch, so onChase can receive null.
            if (mData?.inBookShelf == true) {
                // onRemoveChase fires only from the dialog's sure button, and the flag is set
                // after that callback.
                if(removeShortPlayClick == false){
                    HomeMR.get().favoriteDialog()?.apply {
                        cancelText = "再想想"
                        sureText = "确认"
                        title = "确认取消追剧吗？"
                        content = "取消后可能找不到本剧哦~"
                    }?.onSure(onSure = {
                        mActionListener?.onRemoveChase(mData)
                        removeShortPlayClick = true
                    })?.start()
                }
            } else {
                if(addShortPlayClick == false){
                    // The flag is set before the callback so a second tap is ignored while the
                    // first is still pending.
                    addShortPlayClick = true
                    mActionListener?.onChase(mData)
                }
            }
        }

        registerClickAction(mViewBinding.root) {
            mActionListener?.onItemClick(mData)
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // Status 1 counts as success, but only a row with a pending add reacts to it. Any other
        // status clears the flag and shows the network toast, whether or not this row started an
        // add.
        TheatreEventService.get().observeEmptyData().observe(lifecycleOwner) { event ->
            if (event.status == 1) {
                if(addShortPlayClick == true){
                    addShortPlayClick = false
                    addShelfSuccess()
                }
            } else {
                addShortPlayClick = false
                ToastManager.showTextIfActive("网络异常，请稍后重试")
            }
        }
        // Mirrors the add observer for removals, gated by removeShortPlayClick.
        TheatreEventService.get().observeEmptyStatus().observe(lifecycleOwner) { event ->
            if (event.status == 1) {
                if(removeShortPlayClick == true){
                    removeShortPlayClick = false
                    deleteShelfSuccess()
                }
            } else {
                removeShortPlayClick = false
                ToastManager.showTextIfActive("网络异常，请稍后重试")
            }
        }
    }


    /**
     * Redraws the button only when data is bound. Unlike onShelfStatusChange, it leaves
     * mData.inBookShelf unchanged.
     */
    fun addFavoriteSuccess() {
        mData?.let {
            initChaseView(true)
        }
    }

    fun deleteFavoriteSuccess() {
        mData?.let {
            initChaseView(false)
        }
    }


    private fun initTitle(data: BookInfoVo) {
        mViewBinding.tvTitle.text = data.bookName
    }

    private fun initRank(data: BookInfoVo) {
        // The badge is shown only when playListShowRank is 1. Positions 0–2 get their own icons
        // and the number is contentPos+1, with null treated as 0. For example, contentPos 4 shows
        // the normal icon and "5".
        if (data.playListShowRank == 1) {
            mViewBinding.ivRank.visibility = View.VISIBLE
            mViewBinding.tvRank.visibility = View.VISIBLE
            mViewBinding.apply {
                when (data.contentPos) {
                    0 -> ivRank.setImageResource(R.drawable.bbase_ic_rank1)
                    1 -> ivRank.setImageResource(R.drawable.bbase_ic_rank2)
                    2 -> ivRank.setImageResource(R.drawable.bbase_ic_rank3)
                    else -> ivRank.setImageResource(R.drawable.bbase_ic_rank_normal)
                }
                tvRank.text =
                    ((data.contentPos ?: (0)) + (1)).toString()
            }
        } else {
            mViewBinding.ivRank.visibility = View.GONE
            mViewBinding.tvRank.visibility = View.GONE
        }
    }


    private fun initMarkView(markList: List<String>?) {
        markList?.size
        // Tags are joined with "·". For example, ["A","B","C","D"] gives "A·B·C".
        var resultText = ""
        // At most the first three tags are shown
        markList?.forEachIndexed { index, item ->
            if (index < 3) {
                if (resultText.isNotEmpty()) {
                    resultText += "·"
                }
                resultText += item
            }
        }
        mViewBinding.tvMark.text = resultText
        // Visibility follows the list rather than the joined text, so a list of empty tags still
        // shows the view.
        if (!markList.isNullOrEmpty() && markList.size != 0) mViewBinding.tvMark.visibility = View.VISIBLE
        else mViewBinding.tvMark.visibility = View.GONE
    }

    private fun initDesc(data: BookInfoVo) {
        mViewBinding.tvDesc.text = data.introduction

    }

    /**
     * The chased state hides the icon and marks the text selected; the unchased state reverses
     * both.
     */
    private fun initChaseView(inChase: Boolean) {
        if (inChase) {
            mViewBinding.ivChase.visibility = View.GONE
            mViewBinding.tvChase.text = context.getString(R.string.bbase_chased)
            mViewBinding.tvChase.isSelected = true
        } else {
            mViewBinding.ivChase.visibility = View.VISIBLE
            mViewBinding.tvChase.text = context.getString(R.string.bbase_chase)
            mViewBinding.tvChase.isSelected = false
        }
    }

    private fun initCoverView(coverUrl: String) {
        // Loads with 8dp rounded corners on all sides at 84 by 120, using the theme-dependent
        // default cover in both drawable slots.
        mViewBinding.ivCover.loadImage(
            coverUrl,
            getDefaultCover(),
            DensityUtil.dp2px(8f).toFloat(),
            getDefaultCover(),
            RoundedCornersTransform.CornerType.ALL,
            84,
            120
        )
    }


    private fun initUpdateView(data: BookInfoVo) {
        val updateNum = data.updateNum
        val statusCn = data.finishStatusCn
        // Finished titles are recognised by comparing finishStatusCn with the bbase_closed string.
        // Both format strings are filled with updateNum.
        val text = if (statusCn == context.getString(R.string.bbase_closed)) {
            context.getString(R.string.bbase_whole).format(updateNum)
        } else {
            context.getString(R.string.bbase_update_to).format(updateNum)
        }
        mViewBinding.tvUpdate.text = text
    }

    private fun initNewVideoMark(data: BookInfoVo) {
        mViewBinding.label.bindData(data)
    }

    private fun getDefaultCover(): Int {
        return if (ThemeHelper.isNightTheme()) {
            R.drawable.bbase_ic_cover_default_dz_night_theme
        } else {
            R.drawable.bbase_ic_cover_default
        }
    }

    /**
     * A null inBookShelf or coverWap leaves the button or cover exactly as a previous bind left it
     * in a recycled view.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindRecyclerViewItem(data: BookInfoVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        data?.let {
            initTitle(it)
            initRank(it)
            initMarkView(it.bookTags)
            initDesc(it)
            it.inBookShelf?.let { inBookShelf ->
                initChaseView(inBookShelf)
            }

            it.coverWap?.let { coverWap ->
                initCoverView(coverWap)
            }
            initUpdateView(it)
            initNewVideoMark(it)
        }
    }

    /**
     * 添加追剧
     */
    private fun addShelfSuccess() {
        if (AppSettings.instance.isLogin()) {
            // For example, groupName "A" and channelName "B" give "首页-A-B"; blank parts are
            // skipped.
            var positionName = "首页"
            if (mData?.groupName.isNullOrBlank().not()) {
                positionName = "$positionName-${mData?.groupName}"
            }
            if (mData?.channelName.isNullOrBlank().not()) {
                positionName = "$positionName-${mData?.channelName}"
            }
            // Logged-in users get the follow tip dialog carrying the book details; everyone else
            // gets a toast.
            HomeMR.get().followTipDialog()?.apply {
                bookId = mData?.bookId
                bookName = mData?.bookName
                chapterNum = mData?.chapterIndex
                this.positionName = positionName
            }?.start()
        } else {
            ToastManager.showStringRes(R.string.bbase_add_favorite_hint)
        }
        onShelfStatusChange(true)
        // Whatever the login state, this sets DialogService's max dialog count to 0 after 1500 ms.
        TaskManager.postDelayed(1500) {
            DialogService.getService()?.setMaxDialogCount(0)
        }
    }

    /**
     * 删除追剧
     */
    private fun deleteShelfSuccess() {
        onShelfStatusChange(false)
    }

    /**
     * Updating mData keeps the next chase tap and onAttachedToWindow in line with the new state.
     */
    private fun onShelfStatusChange(inShelf: Boolean) {
        initChaseView(inShelf)
        mData?.inBookShelf = inShelf
    }

    override fun onExpose(isExpose: Boolean) {
        // Only a change to exposed is reported; hiding sends nothing.
        if (isExpose) {
            mActionListener?.onExpose(mData)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A reattached row redraws only when the icon's visibility disagrees with
        // mData.inBookShelf.
        if (mData?.inBookShelf == true) {
            if (mViewBinding.ivChase.visibility == View.VISIBLE) {
                initChaseView(true)
            }
        } else {
            if (mViewBinding.ivChase.visibility == View.GONE) {
                initChaseView(false)
            }
        }
    }

}
