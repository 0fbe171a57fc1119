package com.dz.business.search.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.ui.component.PlayLetLabelComp

/** The corner label of a result card's cover, from the result's icon fields. */
class SearchBookLabelComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayLetLabelComp(context, attrs, defStyleAttr) {
    fun bindData(vo: BookSearchVo?) =
        bindData(vo?.iconType ?: 0, vo?.iconName.orEmpty(), vo?.iconColor ?: -1L, vo?.iconFontColor ?: -1L)
}
