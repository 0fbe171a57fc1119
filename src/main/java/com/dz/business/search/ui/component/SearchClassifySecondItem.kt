/*
 * Renders one second-level classification as a selectable text item. Binding stores the item's
 * name in secondTag, shows it and sets the selected state from isSelect. Tapping the text sends
 * the bound item's name to the registered ActionListener.
 */
package com.dz.business.search.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.dz.business.search.data.ClassificationVo
import com.dz.business.search.databinding.SearchClassifySecondItemBinding
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.custom.ActionListenerOwner
import com.dz.platform.common.base.ui.component.UIConstraintComponent

class SearchClassifySecondItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int? = 0
) : UIConstraintComponent<SearchClassifySecondItemBinding, ClassificationVo>(
    context,
    attrs,
    defStyle!!
), ActionListenerOwner<SearchClassifySecondItem.ActionListener> {

    //secondTag 当前二级tag
    var secondTag: String = ""

    /**
     * Receives the name of the tapped category.
     */
    interface ActionListener : com.dz.foundation.ui.view.custom.ActionListener {
        fun onCategoryClick(secondTag: String)
    }

    override var mActionListener: ActionListener? = null

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvCategory) {
            // The name is read when the click happens, and an unbound item sends an empty string.
            mActionListener?.onCategoryClick(mData?.name.orEmpty())
        }
    }

    override fun onExpose(expose: Boolean) {
    }

    @SuppressLint("ResourceAsColor")
    fun updateTextColor(item: ClassificationVo?) {
        // The view is selected for any isSelect value other than 0, which includes a null item.
        mViewBinding.tvCategory.isSelected = item?.isSelect != 0
        LogUtil.logDebug(
            "uuu",
            "执行更新逻辑 mViewBinding.tvCategory.textColors = ${mViewBinding.tvCategory.textColors}"
        )
    }

    override fun onBindRecyclerViewItem(item: ClassificationVo?, position: Int) {
        super.onBindRecyclerViewItem(item, position)
        // A null item leaves the previous text, selection and secondTag unchanged.
        item?.let {
            LogUtil.logDebug("uuu", "执行更新逻辑")
            secondTag = item.name.orEmpty()
            mViewBinding.tvCategory.text = item.name
            updateTextColor(item)
        }
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
