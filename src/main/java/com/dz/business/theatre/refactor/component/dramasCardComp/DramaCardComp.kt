/*
 * Renders one drama entry as a fixed-size card in a horizontal list. onCreateRecyclerViewItem
 * gives the item its size, and onBindRecyclerViewItem fills the title, rank badge, rounded cover,
 * update text and label from a BookInfoVo. Clicks and exposure go to TheatreManager with the
 * currently bound mData. FontSizeHelper is bound once in initView and refreshed after each bind,
 * and the standard, larger and biggest style overrides set text sizes, title line count and the
 * chapter background height for each font level.
 */
package com.dz.business.theatre.refactor.component.dramasCardComp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompDramaCardBinding
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadRoundImg
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import com.dz.platform.common.ui.font.FontSizeHelper

/**
 * 剧集卡片组件
 */
class DramaCardComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0,
) : UIConstraintComponent<TheatreCompDramaCardBinding, BookInfoVo>(context, attrs, defStyleAttr!!) {


    override fun initData() {

    }


    override fun initListener() {
        registerClickAction(this) {


            // Reads mData when the click happens, so the most recently bound book is reported,
            // which may be null.
            TheatreManager.clickBook(mData, true)
        }
    }

    override fun initView() {
        FontSizeHelper.bindFontSize(this)
    }

    /**
     * Uses mData rather than the vo parameter. Content type "4" shows labelVideo bound to the
     * whole item. Any other value, null included, shows label built from the icon fields, with
     * fallbacks of 0, an empty name and -1L colours.
     */
    private fun initNewVideoMark(vo: BookInfoVo?) {
        LogUtil.logDebug("DramaCardComp", "mData?.contentType:${mData?.contentType},mData?.iconType:${mData?.iconType},mData?.iconName:${mData?.iconName},mData?.bookName:${mData?.bookName}")

        if (mData?.contentType == "4") {
            mViewBinding.label.visibility = View.GONE
            mViewBinding.labelVideo.visibility = View.VISIBLE
            mViewBinding.labelVideo.bindData(mData)
        } else {
            mViewBinding.label.visibility = View.VISIBLE
            mViewBinding.labelVideo.visibility = View.GONE
            mViewBinding.label.bindData(
                mData?.iconType ?: 0,
                mData?.iconName ?: "",
                mData?.iconColor ?: -1L,
                mData?.iconFontColor ?: -1L
            )
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initRank(vo: BookInfoVo?) {
        // The badge shows only when showSort is true and mPosition is in 1..99. For example,
        // position 5 shows "5", while position 0, 100 or null hides both rank views.
        if (vo?.showSort == true && vo.mPosition in 1..99) {
            mViewBinding.ivRank.visibility = View.VISIBLE
            mViewBinding.tvRank.visibility = View.VISIBLE
            mViewBinding.ivRank.setImageResource(R.drawable.bbase_ic_rank0)
            mViewBinding.tvRank.text = ((vo.mPosition ?: "").toString())
        } else {
            mViewBinding.ivRank.visibility = View.GONE
            mViewBinding.tvRank.visibility = View.GONE
        }
    }

    private fun initTitle(vo: BookInfoVo?) {
        mViewBinding.tvTitle.text = vo?.bookName
    }


    override fun supportSkinTheme(): Boolean {
        return true
    }


    override fun onCreateRecyclerViewItem(
        recyclerView: DzRecyclerView?,
        itemView: View?,
    ): RecyclerView.LayoutParams {
        // Every card is 90dp wide and 175dp tall, whatever the RecyclerView's own size.
        return RecyclerView.LayoutParams(
            ScreenUtil.dpToPx(context, 90),
            ScreenUtil.dpToPx(context, 175)
        )
    }


    override fun onBindRecyclerViewItem(vo: BookInfoVo?, position: Int) {
        super.onBindRecyclerViewItem(vo, position)
        if (vo != null) {
            initTitle(vo)
            initRank(vo)
            val coverWap: String? = vo.coverWap
            // The cover is loaded only when coverWap is non-null, and nothing here clears ivCover
            // otherwise.
            coverWap?.let {
                // The same drawable serves as both placeholder and error image, chosen by night
                // theme.
                val placeHolder = if (ThemeHelper.isNightTheme()) {
                    R.drawable.bbase_ic_cover_default_dz_night_theme
                } else {
                    R.drawable.theatre_ic_comp1_default
                }
                // Uses an 8dp corner radius, with 90 and 129 passed as the requested width and
                // height.
                mViewBinding.ivCover.loadRoundImg(
                    coverWap,
                    ScreenUtil.dpToPx(context, 8),
                    placeHolder,
                    placeHolder,
                    width = 90,
                    height = 129
                )
            }
            // Compares the finish status text with the theatre_closed string. If they are equal,
            // updateNum goes into theatre_whole; otherwise it goes into theatre_update_to.
            mViewBinding.tvUpdate.text = if (vo.finishStatusCn == context.getString(R.string.theatre_closed)) {
                String.format(context.getString(R.string.theatre_whole), vo.updateNum)
            } else {
                String.format(context.getString(R.string.theatre_update_to), vo.updateNum)
            }
            initNewVideoMark(vo)
            // Every branch of updatePlayIcon hides ivIcon, so the icon stays hidden for any
            // content type.
            updatePlayIcon(vo.contentType)
        }

        // Runs even when vo is null, so font sizing is reapplied on every bind.
        FontSizeHelper.refreshFontSize(this)

    }


    private fun updatePlayIcon(type: String?) {
        when (type) {
            TheatreManager.MultiCard.book.value -> {
                mViewBinding.ivIcon.visibility = GONE
            }

            TheatreManager.MultiCard.audio.value -> {
                mViewBinding.ivIcon.visibility = GONE
            }

            TheatreManager.MultiCard.theatre.value -> {
                mViewBinding.ivIcon.visibility = GONE
            }

            else -> {
                mViewBinding.ivIcon.visibility = GONE
            }
        }
    }

    /**
     * Reports mData on each call, whether expose is true or false, and reports nothing when mData
     * is null.
     */
    override fun onExpose(expose: Boolean) {
        super.onExpose(expose)
        mData?.let {
            TheatreManager.exposeBook(it)
        }
    }

    /**
     * Standard level uses a 14dp title on up to two lines, 11dp update text and a 28dp bkgChapters
     * height. The larger levels shrink the title to one line.
     */
    override fun standardUiStyle() {
        super.standardUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} standardUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        mViewBinding.tvTitle.maxLines = 2
        mViewBinding.tvUpdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        mViewBinding.bkgChapters.updateLayoutParams {
            height = DensityUtil.dpToPxFloat(28).toInt()
        }

    }

    /**
     * Raises the title to 16dp on one line, with 13dp update text and a 30dp chapter background.
     */
    override fun largerUiStyle() {
        super.largerUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        mViewBinding.tvTitle.maxLines = 1
        mViewBinding.tvUpdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.bkgChapters.updateLayoutParams {
            height = DensityUtil.dpToPxFloat(30).toInt()
        }
    }

    /**
     * Matches the larger level except for an 18dp title.
     */
    override fun biggestUiStyle() {
        super.biggestUiStyle()
        LogUtil.logDebug("FontSize", "${this::class.java.simpleName} largerUiStyle ->")
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        mViewBinding.tvTitle.maxLines = 1
        mViewBinding.tvUpdate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mViewBinding.bkgChapters.updateLayoutParams {
            height = DensityUtil.dpToPxFloat(30).toInt()
        }
    }

}
