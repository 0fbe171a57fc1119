package com.dz.business.theatre.refactor.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.R
import com.dz.foundation.base.utils.DensityUtil

/**
 * A channel tag of TagAdapter, built in code: the root (root_layout) holds a spacer on each side
 * (v_empty_left, v_empty_right) and the tag box (root_layout_tag) with its text (tv_tag).
 */
class TagItemView(parent: ViewGroup) : ConstraintLayout(parent.context) {

    init {
        id = R.id.root_layout
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val left = spacer(context, R.id.v_empty_left)
        val right = spacer(context, R.id.v_empty_right)
        val box = LinearLayout(context).apply {
            id = R.id.root_layout_tag
            gravity = Gravity.CENTER
            val pad = DensityUtil.dp2px(12)
            setPadding(pad, pad / 2, pad, pad / 2)
            addView(TextView(context).apply { id = R.id.tv_tag })
        }
        addView(left, LayoutParams(DensityUtil.dp2px(8), 0).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = R.id.v_empty_left
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(right, LayoutParams(DensityUtil.dp2px(8), 0).apply {
            startToEnd = R.id.root_layout_tag
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    private fun spacer(context: Context, viewId: Int) = View(context).apply { id = viewId }
}
