package com.dz.business.detail.ui.component

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.detail.R
import com.dz.business.video.enums.Orientation

/** The episode's buttons beside the player in landscape (FunctionLayer's functionLand): like, favorite, share. */
class FunctionLandComp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FunctionPortComp(context, attrs, R.layout.detail_comp_function_land, Orientation.Land) {

    /** The episode shown: its states come one by one from the layer. */
    fun bindData(data: ChapterInfoVo?) = Unit
}
