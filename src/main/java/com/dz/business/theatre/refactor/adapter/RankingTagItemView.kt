package com.dz.business.theatre.refactor.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.theatre.R
import com.dz.foundation.base.utils.DensityUtil

/**
 * A rank tag of RankingTagAdapter, built in code: the tag text (tv_tag) between its two wings
 * (iv_wing_left, iv_wing_right), which the adapter shows on the selected tag only.
 */
class RankingTagItemView(parent: ViewGroup) : ConstraintLayout(parent.context) {

    init {
        id = R.id.root_layout
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val wing = DensityUtil.dp2px(20)
        addView(ImageView(context).apply { id = R.id.iv_wing_left }, LayoutParams(wing, wing).apply {
            startToStart = LayoutParams.PARENT_ID
            endToStart = R.id.tv_tag
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(TextView(context).apply {
            id = R.id.tv_tag
            gravity = Gravity.CENTER
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = R.id.iv_wing_left
            endToStart = R.id.iv_wing_right
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(ImageView(context).apply { id = R.id.iv_wing_right }, LayoutParams(wing, wing).apply {
            startToEnd = R.id.tv_tag
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }
}
