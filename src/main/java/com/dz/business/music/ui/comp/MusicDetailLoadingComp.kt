/*
 * Footer cell for a song list that shows one of three loading states and lets the user ask for
 * more items. The state comes from the bound SongsLoadingCell's showingType and is kept in status:
 * 0 offers to load more, 1 shows loading, and any other value shows the end of the list. A tap in
 * state 0 notifies the ActionListener and switches straight to the loading state. Font-size
 * callbacks reach the component once initView has registered it, and each bind reapplies the
 * current font size.
 */
package com.dz.business.music.ui.comp

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.music.R
import com.dz.business.music.databinding.MusicCompLoadingDetailCardBinding
import com.dz.business.music.network.bean.SongsLoadingCell
import com.dz.business.music.utils.PlayingListManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

class MusicDetailLoadingComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<MusicCompLoadingDetailCardBinding, SongsLoadingCell>(
    context,
    attrs,
    defStyleAttr!!
), ActionListenerOwner<MusicDetailLoadingComp.ActionListener> {

    //1为正在加载 0为点击加载更多 其他为加载已经结束
    private var status: Int = 0

    private fun getDefaultCover(): Int {
        return if (ThemeHelper.isNightMode()) {
            R.drawable.bbase_ic_cover_default_dz_night_theme
        } else {
            R.drawable.bbase_ic_cover_default
        }
    }

    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
    }

    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener{
        /**
         * 加载更多事件
         * */
        fun onLoadMoreClick()
    }

    /**
     * Set by the host. When it is null, a tap in state 0 only changes the displayed state.
     */
    override var mActionListener: ActionListener? = null
    private fun initTitle(vo: BookInfoVo) {
        mViewBinding.tvTitle.text = vo.bookName
    }

    override fun initData() {
    }

    override fun initListener() {
        registerClickAction(mViewBinding.cl) {
            // Only state 0 responds, so taps while loading or after the end are ignored, and one
            // tap cannot fire the request twice.
            if (status == 0) {
                mActionListener?.onLoadMoreClick()
                // Shows loading at once without waiting for new data; the next bind sets the state
                // from the cell's showingType.
                updateView(1)
            }
        }
    }

    override fun initView() {
        FontSizeHelper.registerFontSizeListener(this)
    }

    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
    }

    override fun onBindRecyclerViewItem(itemData: SongsLoadingCell?, position: Int) {
        super.onBindRecyclerViewItem(itemData, position)
        itemData?.let {
            updateView(it.showingType)
        }
        // Runs on every bind so the cell matches the current font size even when its view is
        // reused.
        FontSizeHelper.applyFontSize(this)

    }

    override fun onExpose(isForce: Boolean) {
        super.onExpose(isForce)
        val data = mData
        if (data == null) {
            return
        }
    }

    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} standardUiStyle ->")
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    fun updateView(showingType: Int) {
        status = showingType
        when (showingType) {
            0 -> {
                // Only this state's text depends on PlayingListManager.listType; the value 3
                // selects a different load-more string.
                val tipWords = if (PlayingListManager.listType == 3){
                    R.string.music_recommend_load_more
                }else{
                    R.string.music_load_more_pull
                }
                mViewBinding.tvTitle.text = context.getString(tipWords)
                mViewBinding.ivIcon.visibility = View.VISIBLE
                mViewBinding.tvTitleLeft.visibility = View.GONE
                mViewBinding.tvTitleRight.visibility = View.GONE
            }
            1 -> {
                mViewBinding.tvTitle.text = context.getString(R.string.music_loading)
                mViewBinding.ivIcon.visibility = View.GONE
                mViewBinding.tvTitleLeft.visibility = View.GONE
                mViewBinding.tvTitleRight.visibility = View.GONE
            }
            else -> {
                mViewBinding.tvTitle.text = context.getString(R.string.music_load_end)
                mViewBinding.ivIcon.visibility = View.GONE
                // The side title views are shown only in the end state; both other states hide
                // them.
                mViewBinding.tvTitleLeft.visibility = View.VISIBLE
                mViewBinding.tvTitleRight.visibility = View.VISIBLE
            }
        }
    }
}
