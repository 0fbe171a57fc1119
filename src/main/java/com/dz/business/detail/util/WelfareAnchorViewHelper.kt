package com.dz.business.detail.util

import android.view.View
import android.widget.FrameLayout

/** View steps of the welfare anchor ad's container. */
object WelfareAnchorViewHelper {
    /**
     * The removal of the anchor: when invoked, the container is emptied and hidden, and the
     * loader no longer counts an ad as showing.
     */
    fun doRemove(container: FrameLayout?, loader: WelfareAnchorAdLoader): () -> Unit = {
        container?.removeAllViews()
        container?.visibility = View.GONE
        loader.setShowing(false)
    }
}
