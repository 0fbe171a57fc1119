package com.lanvivio.ui.template.holder

import android.view.View
import android.widget.TextView
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.ui.R

/**
 * The "six elements" line a download ad must show (app name, version, publisher) in [view]. The
 * ad's text goes into the template's text view.
 */
class SixElementHolder(private val view: View) {
    private val tvInfo: TextView? = view.findViewById(R.id.tv_six_element)

    /**
     * Shows [text] in [textView] and, for a download ad, the app's elements in the line; with
     * [keepText] false the text view gives its place to that line.
     */
    fun bindData(feedSkyBean: DZFeedSky, textView: TextView?, text: String?, keepText: Boolean) {
        textView?.text = text
        val info = listOf(feedSkyBean.dlAppName, feedSkyBean.dlAppVersion, feedSkyBean.dlAppPublisher)
            .filterNot { it.isNullOrEmpty() }
        val isDownload = !feedSkyBean.dlAppName.isNullOrEmpty()
        tvInfo?.text = info.joinToString(" | ")
        view.visibility = if (isDownload) View.VISIBLE else View.GONE
        textView?.visibility = if (isDownload && !keepText) View.GONE else View.VISIBLE
    }
}
