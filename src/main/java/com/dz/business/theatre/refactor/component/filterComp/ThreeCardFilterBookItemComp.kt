package com.dz.business.theatre.refactor.component.filterComp

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreCompThreeCardFilterBookItemBinding
import com.dz.business.theatre.refactor.manager.TheatreManager
import com.dz.foundation.imageloader.loadCoverImage
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * A drama of the filter page's three-column list (FilterVM): cover and name; a tap opens the drama.
 */
class ThreeCardFilterBookItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompThreeCardFilterBookItemBinding, BookInfoVo>(context, attrs, defStyleAttr) {

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        registerClickAction(mViewBinding.root) { mData?.let { TheatreManager.instance.openBook(it) } }
    }

    override fun onExpose(isExpose: Boolean) {
        super.onExpose(isExpose)
        if (isExpose) mData?.let { TheatreManager.instance.reportExpose(it) }
    }

    override fun onBindRecyclerViewItem(data: BookInfoVo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        data ?: return
        mViewBinding.tvBookName.text = data.bookName.orEmpty()
        val defaultCover = if (ThemeHelper.ThemeMode.isNightMode()) R.drawable.bbase_ic_cover_default_dz_night_theme else R.drawable.bbase_ic_cover_default
        mViewBinding.ivCover.loadCoverImage(url = data.coverWap, defaultCover = defaultCover, errorCover = defaultCover, width = 110, height = 144)
    }
}
