package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.personal.databinding.PersonalProfileCollectMangaListItemBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** One manga drama of the profile's collect list: its name and how far it is updated. A tap hands the entry to the list's owner. */
class ProfileCollectMangaItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalProfileCollectMangaListItemBinding, BaseBookInfo>(context, attrs, defStyleAttr),
    ActionListenerOwner<HistoryActionListener<BaseBookInfo>> {

    override var mActionListener: HistoryActionListener<BaseBookInfo>? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.root) { mData?.let { mActionListener?.onItemClick(it) } }
    }

    override fun bindData(data: BaseBookInfo?) {
        super.bindData(data)
        data ?: return
        mViewBinding.tvName.text = data.bookName
        mViewBinding.tvDesc.text = data.updateNum?.let { "更新至${it}集" }
    }
}
