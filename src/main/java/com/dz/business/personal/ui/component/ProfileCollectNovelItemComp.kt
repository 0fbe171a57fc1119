package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.BaseNovelInfo
import com.dz.business.personal.databinding.PersonalProfileNovelListItemBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** One novel of the profile's collect list: the bean holds only its book and chapter ids, so those are shown. A tap hands the entry to the list's owner. */
class ProfileCollectNovelItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalProfileNovelListItemBinding, BaseNovelInfo>(context, attrs, defStyleAttr),
    ActionListenerOwner<HistoryActionListener<BaseNovelInfo>> {

    override var mActionListener: HistoryActionListener<BaseNovelInfo>? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.root) { mData?.let { mActionListener?.onItemClick(it) } }
    }

    override fun bindData(data: BaseNovelInfo?) {
        super.bindData(data)
        data ?: return
        mViewBinding.tvName.text = data.bookId
        mViewBinding.tvDesc.text = data.chapterId
    }
}
