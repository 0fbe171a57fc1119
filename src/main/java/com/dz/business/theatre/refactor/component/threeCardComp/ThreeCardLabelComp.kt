package com.dz.business.theatre.refactor.component.threeCardComp

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.base.ui.component.PlayLetLabelComp

/** The corner label of a three-card book's cover: a drama label, shown (a visible child) only when it has text. */
class ThreeCardLabelComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val label = PlayLetLabelComp(context).also { addView(it) }

    fun bindData(item: BookInfoVo?) = label.bindData(item)
}
