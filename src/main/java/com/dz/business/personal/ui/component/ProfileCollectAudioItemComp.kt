package com.dz.business.personal.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.BaseAudioInfo
import com.dz.business.personal.databinding.PersonalAudioListItemBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** One audiobook of the profile's collect list: its name and the chapter listened to. A tap hands the entry to the list's owner. */
class ProfileCollectAudioItemComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalAudioListItemBinding, BaseAudioInfo>(context, attrs, defStyleAttr),
    ActionListenerOwner<HistoryActionListener<BaseAudioInfo>> {

    override var mActionListener: HistoryActionListener<BaseAudioInfo>? = null

    override fun initView() {}

    override fun initData() {}

    override fun initListener() {
        registerClickAction(mViewBinding.root) { mData?.let { mActionListener?.onItemClick(it) } }
    }

    override fun bindData(data: BaseAudioInfo?) {
        super.bindData(data)
        data ?: return
        mViewBinding.tvName.text = data.bookName
        mViewBinding.tvDesc.text = data.chapterName
    }
}
