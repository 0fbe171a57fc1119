/*
 * Renders one header row of a list as a String-bound item. The bound text goes into tvCategory,
 * and a click on that view is passed to whichever HeadItemActionListener the owner assigned. The
 * click does not read the bound text.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.search.databinding.SearchClassifyThirdHeadBinding
import com.dz.foundation.ui.view.custom.ActionListener
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class SearchClassifyThirdHeadItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : UIConstraintComponent<SearchClassifyThirdHeadBinding, String>(context, attrs, defStyleAttr!!),
    ActionListenerOwner<SearchClassifyThirdHeadItem.HeadItemActionListener> {
    /**
     * Stays null until the owner assigns it. While it is null, clicks on tvCategory do nothing.
     */
    override var mActionListener: HeadItemActionListener? = null
    override fun initData() {

    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvCategory){
            mActionListener?.onHeadClick()
        }
    }

    override fun onBindRecyclerViewItem(data: String?, position: Int) {
        super.onBindRecyclerViewItem(data, position)
        // A null item leaves the text view unchanged, so a recycled view keeps the text it showed
        // before.
        data?.apply {
            mViewBinding.tvCategory.text = this
        }
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    override fun initView() {

    }

    // No exposure handling for this item
    override fun onExpose(isFirstExpose: Boolean) {
    }

    /**
     * 用来封装头部 item 子类自定义的按钮事件回调
     */
    interface HeadItemActionListener : ActionListener {
        /**
         * 类型按钮点击
         */
        fun onHeadClick()
    }
}
