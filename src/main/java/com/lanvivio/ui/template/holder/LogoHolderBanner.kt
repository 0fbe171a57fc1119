package com.lanvivio.ui.template.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.util.LoadImageManager
import com.lanvivio.common.util.CommonUtil

/** Puts the ad network's logo (its own view, bitmap or logo url) into the template's logo container. */
class LogoHolderBanner {
    private var container: ViewGroup? = null

    fun initView(view: View) {
        container = view as? ViewGroup
    }

    fun bindLogo(feedSkyBean: DZFeedSky) {
        val box = container ?: return
        box.removeAllViews()
        val logoView = feedSkyBean.logoView
        when {
            logoView != null -> CommonUtil.bindView(box, logoView)
            feedSkyBean.chnLogo != null -> box.addView(ImageView(box.context).apply { setImageBitmap(feedSkyBean.chnLogo) })
            !feedSkyBean.chnLogoUrl.isNullOrEmpty() -> box.addView(ImageView(box.context).also {
                LoadImageManager.loadUrl(feedSkyBean.chnLogoUrl, it)
            })
        }
        box.visibility = if (box.childCount > 0) View.VISIBLE else View.GONE
    }
}
