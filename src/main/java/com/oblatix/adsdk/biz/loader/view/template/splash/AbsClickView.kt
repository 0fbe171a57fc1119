/*
 * Base for the prompt views shown over a splash ad. The constructor inflates layoutId with no
 * parent and looks up content_tv in it, so every layout passed in needs that id; setContent() then
 * fills it. Subclasses must implement init() and may override the other hooks.
 */
package com.oblatix.adsdk.biz.loader.view.template.splash

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import com.oblatix.adsdk.R
import com.oblatix.adsdk.util.Utils

abstract class AbsClickView(var context: Context, layoutId: Int, var fullScreen: Boolean) {
    var contentView: ViewGroup
    var contentTv: TextView

    init {
        contentView =
            LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
        contentTv = contentView.findViewById(R.id.content_tv)
    }

    open fun getLayoutParams(): MarginLayoutParams {
        val layoutParams: MarginLayoutParams = MarginLayoutParams(
            MarginLayoutParams.WRAP_CONTENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        // The margin is 80 when fullScreen, else 50, passed through Utils.dip2px.
        layoutParams.bottomMargin = Utils.dip2px(
            context,
            (if (fullScreen) 80 else 50).toFloat()
        )
        return layoutParams
    }

    open fun setContent(content: String) {
        contentTv.setText(content)
    }

    /**
     * 初始化
     */
    abstract fun init()

    /**
     * 广告发生反馈
     */
    open fun onFeedback() {}

    /**
     * 释放资源
     */
    open fun release() {}
}
