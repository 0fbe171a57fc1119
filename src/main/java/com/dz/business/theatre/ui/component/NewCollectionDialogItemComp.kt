package com.dz.business.theatre.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.theatre.databinding.TheatreCompNewCollectionItemBinding
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** A cover slot of the first-collect dialog: the collected book's name under a cover slot, or a blank slot. */
class NewCollectionDialogItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<TheatreCompNewCollectionItemBinding, BaseBookInfo?>(context, attrs, defStyleAttr) {

    override fun onBindRecyclerViewItem(data: BaseBookInfo?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        mViewBinding.tvName.text = data?.bookName ?: ""
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }
}
