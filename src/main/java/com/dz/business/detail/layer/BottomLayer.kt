package com.dz.business.detail.layer

import android.content.Context
import android.util.AttributeSet
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.foundation.ui.widget.DzTextView

/**
 * The bar under the episode in dark mode: the drama's name and its episode count. InfoLayer binds
 * it and counts its height into the ad's bottom padding while it shows.
 */
class BottomLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DzTextView(context, attrs, defStyleAttr) {

    fun bindData(infoData: VideoInfoVo) {
        text = listOfNotNull(infoData.bookName, infoData.updateNum?.let { "全${it}集" }).joinToString(" · ")
    }

    /** The bar shows inside the video's area (over its lower edge). */
    fun makeViewInVideo() {
        visibility = VISIBLE
    }
}
