package com.dz.business.base.ui.component

import com.dz.business.base.data.CommunityDescBean

/** Decides, through its listener, which topics of a post's text are shown as links, and with what route parameters. */
class SpannableHandler(private val listener: Listener) {
    interface Listener {
        fun isSpannable(topic: CommunityDescBean): Boolean

        fun getSpannableParams(): Map<String, Any>
    }

    /** The topics of [topics] that the listener shows as links. */
    fun spannableTopics(topics: List<*>): List<CommunityDescBean> =
        topics.filterIsInstance<CommunityDescBean>().filter { listener.isSpannable(it) }
}
