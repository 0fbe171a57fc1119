package com.dz.business.web.ui.page

import android.widget.FrameLayout
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.web.databinding.WebActivityBinding
import com.dz.business.web.delegates.ContactsPermissionDelegate
import com.dz.business.web.delegates.FileChooserDelegate
import com.dz.business.web.vm.WebActivityVM

/**
 * The app's web page (WebMR.webViewPage): the intent's page, or its static html, in a
 * [WebViewComp] with the registered JavaScript interfaces; back goes back in the page's history
 * first. A page's file input opens the chooser through [FileChooserDelegate].
 */
open class WebActivity : BaseWebActivity<WebActivityBinding, WebActivityVM>() {

    private val webViewComp by lazy { WebViewComp(this) }

    override fun getWebView(): WebViewComp = webViewComp

    override fun initView() {
        mViewBinding.webContainer.addView(
            webViewComp,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        FileChooserDelegate(webViewComp).bind(this, this)
        ContactsPermissionDelegate(webViewComp).bind(this, this)
    }

    override fun initData() {
        super.initData()
        val html = mViewModel.getHtml()
        if (!html.isNullOrEmpty()) {
            webViewComp.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } else {
            webViewComp.bindData(mViewModel.buildUrl())
        }
    }

    /** The page's title (the route's, then the loaded page's) shows in its title bar. */
    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        mViewBinding.titleBar.setTitle(title)
    }

    override fun onBackPressAction() {
        val webView = webViewComp.webView
        if (webView.canGoBack()) webView.goBack() else super.onBackPressAction()
    }

    override fun onDestroy() {
        webViewComp.destroy()
        super.onDestroy()
    }
}
