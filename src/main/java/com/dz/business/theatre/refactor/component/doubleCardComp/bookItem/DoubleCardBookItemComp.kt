package com.dz.business.theatre.refactor.component.doubleCardComp.bookItem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompDoubleCardBookItemBinding
import com.dz.business.theatre.refactor.component.autoPlay.AbsUICardBookItemComp
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.foundation.imageloader.loadImage

/** A book of a double-card column: its cover (where its cover video plays) and its name; a tap opens it. */
class DoubleCardBookItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsUICardBookItemComp<TheatreCompDoubleCardBookItemBinding, BookInfoVo>(context, attrs, defStyleAttr) {

    override fun getPlayerView(): ViewGroup = mViewBinding.flPlayer

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.root) {
            cardBookItemCompDelegate?.showCover()
            TheatreManager.handleItemClick(mData)
        }
    }

    override fun onBindRecyclerViewItem(model: BookInfoVo?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        model ?: return
        initializeWithRequiredData(model, mViewBinding.flPlayer, mViewBinding.ivCover)
        cardBookItemCompDelegate?.showCover()
        mViewBinding.tvBookName.text = model.bookName
        mViewBinding.ivCover.loadImage(
            model.coverWap,
            defaultPlaceHolder = R.drawable.bbase_ic_cover_default,
            errorPlaceholder = R.drawable.bbase_ic_cover_default,
            width = 167,
            height = 222
        )
    }

    override fun onExpose(animate: Boolean) {
        super.onExpose(animate)
        mData?.let { TheatreManager.reportCardExposure(it) }
    }
}
