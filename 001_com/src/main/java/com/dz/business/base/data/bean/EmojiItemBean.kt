package com.dz.business.base.data.bean

data class EmojiItemBean(
    var bean: Any? = null,
    var tag: String? = null
) : BaseBean()
