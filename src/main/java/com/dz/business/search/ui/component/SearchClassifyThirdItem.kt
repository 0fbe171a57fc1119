/*
 * Renders one category entry as a String-bound list item and reports clicks on it to an
 * ItemActionListener. Binding writes the string into tvCategory. A click hands the component's
 * mData to onCategoryClick, so the listener receives the stored item data rather than text read
 * back from the view.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.search.databinding.SearchClassifyThirdItemBinding
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class SearchClassifyThirdItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<SearchClassifyThirdItemBinding, String>(context, attrs, defStyleAttr!!),
    ActionListenerOwner<SearchClassifyThirdItem.ItemActionListener> {
    override var mActionListener: ItemActionListener? = null

    override fun initData() {

    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvCategory) {
            // Both mData and the listener must be non-null for the callback to fire. Otherwise the
            // click is dropped.
            mData?.apply {
                mActionListener?.onCategoryClick(this)
            }
        }
    }

    override fun initView() {

    }

    override fun onBindRecyclerViewItem(data: String?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        data?.apply {
            mViewBinding.tvCategory.text = this
        }
    }

    // No exposure handling for this item
    override fun onExpose(isFirstExpose: Boolean) {
    }

    override fun supportSkinTheme(): Boolean = true
    interface ItemActionListener : ActionListener {
        fun onCategoryClick(content: String)
    }
}
