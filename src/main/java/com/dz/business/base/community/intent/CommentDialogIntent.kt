package com.dz.business.base.community.intent

import com.dz.platform.common.router.DialogRouteIntent

/** A post's comment dialog; the feed opens the comment list route, and hands this callback on. */
class CommentDialogIntent : DialogRouteIntent() {

    /** What the dialog tells its opener. */
    interface Callback {
        fun onCommentNumChanged(commentNum: Long) {}
    }
}
