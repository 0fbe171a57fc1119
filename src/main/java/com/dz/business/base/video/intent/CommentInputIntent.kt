package com.dz.business.base.video.intent

import com.dz.platform.common.router.DialogRouteIntent

/** The comment input dialog: the episode (bookId/chapterId) the typed comment is posted to (3101), and what follows a post. */
class CommentInputIntent : DialogRouteIntent() {
    var bookId: String? = null
    var chapterId: String? = null

    private var postedBlock: (() -> Unit)? = null

    fun onPosted(block: () -> Unit): CommentInputIntent {
        postedBlock = block
        return this
    }

    fun doOnPosted() {
        postedBlock?.invoke()
    }
}
