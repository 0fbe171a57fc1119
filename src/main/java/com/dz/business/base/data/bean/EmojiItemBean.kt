package com.dz.business.base.data.bean

/** One emoji of the emoji panel: the size (dp) its cell is shown in and its tag ("[大笑]"). */
data class EmojiItemBean(
    var size: Int = 0,
    var tag: String = ""
) : BaseBean()
