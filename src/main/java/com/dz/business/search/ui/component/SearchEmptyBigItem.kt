package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dz.business.base.main.MainMR
import com.dz.business.search.databinding.SearchEmptyBigItemBinding
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * Nothing found (list style). True shows the drama block with its way to the theatre tab; false
 * or null the novel block.
 */
class SearchEmptyBigItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<SearchEmptyBigItemBinding, Boolean>(context, attrs, defStyleAttr) {

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.tvBtnTheatre) {
            MainMR.get().main().apply {
                selectedTab = "theatre"
                start()
            }
        }
    }

    override fun bindData(data: Boolean?) {
        super.bindData(data)
        mViewBinding.llEmptyNovel.isGone = data == true
        mViewBinding.llEmptyTheatre.isVisible = data == true
    }
}
