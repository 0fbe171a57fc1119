package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.search.R
import com.dz.business.search.data.SearchAudioBookResultBean
import com.dz.business.search.databinding.SearchAudioBookDoubleItemCompBinding
import com.dz.foundation.base.utils.ViewUtilsAlias
import com.dz.foundation.imageloader.loadImage
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** An audio book of the results as a row (list style): cover, name (the word highlighted), introduction. */
class SearchAudioBookDoubleListItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchAudioBookDoubleItemCompBinding, SearchAudioBookResultBean.SearchAudioBook>(
    context, attrs, defStyleAttr
) {
    override fun initView() {}

    override fun initData() {}

    override fun initListener() {}

    override fun onBindRecyclerViewItem(model: SearchAudioBookResultBean.SearchAudioBook?, position: Int) {
        super.onBindRecyclerViewItem(model, position)
        mViewBinding.ivCover.loadImage(model?.coverWap, 6, R.drawable.bbase_ic_cover_default, R.drawable.bbase_ic_cover_default)
        mViewBinding.tvBookName.text = ViewUtilsAlias.highlight(model?.bookName, model?.keyword, getColor(R.color.common_FFE1442E))
        mViewBinding.tvIntroduction.text = model?.introduction
    }
}
