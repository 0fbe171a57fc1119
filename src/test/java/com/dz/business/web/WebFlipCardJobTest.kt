package com.dz.business.web

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.dialog.RewardFlipCardsDialog
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Welfare flip card: the page hands its card task over the bridge; the flip-card dialog fetches that task's card and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebFlipCardJobTest {
    @get:Rule val server = ApiServerRule()

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view).filter { it.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pageCardTaskOpensTheDialogWithTheServerCard() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        LocalActivityMgr.register(app)
        WebMR.get().webViewPage().setUrl("https://example.invalid/welfare.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val bridge = shadowOf(page.getWebView().webView).getJavascriptInterface("WebInterface") as WebJsInterface

        bridge.getCardDataInfo("{\"taskId\":11,\"taskAction\":301}")
        fun dialog() = (page.window.decorView as ViewGroup).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
            .filterIsInstance<RewardFlipCardsDialog>().lastOrNull()
        idleUntil(10_000) { dialog()?.mViewModel?.cardDataLive?.value != null }
        val dialog = dialog()!!
        assertEquals("flip_card_rv", dialog.mViewModel.cardDataLive.value!!.adPositionId)
        assertEquals(listOf("×", "看视频翻牌"), texts(dialog).map { it.text.toString() })
    }
}
