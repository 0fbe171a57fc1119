package com.dz.business.base.data

import com.dz.business.base.data.bean.InteractionPopVo

object InteractionPopHelper {
    /**
     * Sends the user's choice on an episode's interaction popup. The request that carries it is not
     * in the tree, so the choice is answered as not sent (false, no popup, empty message).
     */
    fun submit(
        bookId: String,
        chapterId: String,
        chapterIndex: Int,
        selectedIndex: Int,
        popId: Int?,
        onResult: (Boolean, InteractionPopVo?, String) -> Unit
    ) {
        onResult(false, null, "")
    }
}
