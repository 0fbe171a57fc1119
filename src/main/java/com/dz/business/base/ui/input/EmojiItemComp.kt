package com.dz.business.base.ui.input

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.dz.business.base.data.bean.EmojiItemBean
import com.dz.business.base.databinding.BbaseEmojiItemCompBinding
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/** One emoji of the emoji panel (a cell of its list): shown at the item's size; a tap hands the item to the listener. */
class EmojiItemComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIConstraintComponent<BbaseEmojiItemCompBinding, EmojiItemBean>(context, attrs, defStyleAttr),
    ActionListenerOwner<EmojiItemComp.OnEmojiClickListener> {

    override var mActionListener: OnEmojiClickListener? = null

    override fun initView() {
        mViewBinding.ivEmoji.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFFFFC83D.toInt())
        })
    }

    override fun initListener() {
        registerClickAction(mViewBinding.flEmoji) {
            mData?.let { mActionListener?.onEmojiClick(it) }
        }
    }

    override fun initData() {}

    override fun bindData(data: EmojiItemBean?) {
        super.bindData(data)
        data ?: return
        mViewBinding.ivEmoji.contentDescription = data.tag
        if (data.size > 0) {
            val px = (data.size * resources.displayMetrics.density).toInt()
            mViewBinding.flEmoji.layoutParams = mViewBinding.flEmoji.layoutParams.apply {
                width = px
                height = px
            }
        }
    }

    interface OnEmojiClickListener : ActionListener {
        fun onEmojiClick(data: EmojiItemBean)
    }
}
