package com.dz.business.web

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.base.data.AppSettings
import com.dz.business.web.data.WebKv
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.business.web.ui.page.WelfareX5Fragment
import com.dz.business.web.util.WebViewDynamicDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welfare page on the X5 core, as the welfare base page: shown, the app knows the welfare page is in front; hidden, it isn't. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareX5PageJobTest {

    @Test
    fun shownPageMarksWelfareVisible() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        AppSettings.setWelfareVisible(0)
        val page = WelfareX5Fragment().apply { arguments = Bundle().apply { putString("url", "https://example.invalid/welfare/index.html") } }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, AppSettings.welfareVisible)

        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, AppSettings.welfareVisible)
        controller.destroy()
    }

    /** With the welfare monitor on, the X5 page's monitor follows its load: once the page starts loading, the page reports it loading. */
    @Test
    fun monitorFollowsThePageLoad() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        WebKv.welfareMonitorEnable = true
        try {
            val page = WelfareX5Fragment().apply { arguments = Bundle().apply { putString("url", "https://example.invalid/welfare/index.html") } }
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, page.getLoadState())

            val engine = page.webViewComp!!.webView.getSystemWebView()
            shadowOf(engine).webViewClient.onPageStarted(engine, "https://example.invalid/welfare/index.html", null)
            assertEquals(1, page.getLoadState())
            controller.destroy()
        } finally {
            WebKv.welfareMonitorEnable = false
        }
    }

    /** The X5 page's native layer moves with the page's scroll; a native jump scrolls the page itself, not its frame. */
    @Test
    fun nativeLayerFollowsThePageScroll() {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        val comp = WebViewX5Comp(RuntimeEnvironment.getApplication())
        val delegate = WebViewDynamicDelegate()
        delegate.bindData("welfare", comp)
        delegate.attachViewNode(null, ViewNode(name = "box")) // lays the layer over the page
        val layer = comp.findViewWithTag<android.view.View>("ScrollArea")
        comp.webView.scrollTo(0, 300)
        assertEquals(-300f, layer.translationY)

        delegate.onNativeViewChanged(120)
        assertEquals(0, comp.scrollY)
        assertEquals(120, comp.webView.getSystemWebView().scrollY)
        assertEquals(-120f, layer.translationY)
    }
}
