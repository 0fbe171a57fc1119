package com.dz.business.base.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import com.dz.business.base.data.bean.VideoInfoVo

/** The notice over a drama made with AI: it shows the drama's aiDramaPrompt. */
class AiNoticeComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
    }

    fun bindData(info: VideoInfoVo?) {
        text = info?.aiDramaPrompt.orEmpty()
    }
}
