package com.dz.business.detail.ui.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dz.business.detail.R
import com.dz.platform.ad.vo.AdFeedbackVo

/**
 * The feedback asked when the user closes the player's bottom banner ad (BannerAdVo.canFeedbackAd):
 * "not interested" completes the feedback; closing the popup otherwise just dismisses it.
 */
class FeedBackPopupWindow(context: Context, title: String, desc: String) : PopupWindow(context) {

    interface FeedBackListener {
        /** The user gave the feedback: the ad closes. */
        fun onFeedbackComplete()

        /** The popup went away. */
        fun onDismiss()
    }

    private var listener: FeedBackListener? = null

    /** The ad the feedback is about. */
    var adId: String = ""
        private set
    var agentId: String = ""
        private set

    init {
        contentView = TextView(context).apply {
            text = title.ifEmpty { context.getString(R.string.detail_ad_feedback_not_interested) }
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                listener?.onFeedbackComplete()
                dismiss()
            }
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setOnDismissListener { listener?.onDismiss() }
    }

    fun setListener(listener: FeedBackListener) {
        this.listener = listener
    }

    fun show(anchor: View, config: AdFeedbackVo?, adId: String, agentId: String) {
        this.adId = adId
        this.agentId = agentId
        showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, anchor.height)
    }

    fun release() {
        listener = null
        if (isShowing) dismiss()
    }
}
