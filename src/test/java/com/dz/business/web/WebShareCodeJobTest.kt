package com.dz.business.web

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Invite / share code: the invite page copies the user's code and saves its share-code poster on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebShareCodeJobTest {

    @Test
    fun invitePageCopiesTheCodeAndSavesThePoster() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = shadowOf(page.getWebView().webView)
        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface

        bridge.insertClipboard("{\"text\":\"INV8K2\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INV8K2", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val poster = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        bridge.saveBase64Image("{\"base64\":\"data:image/png;base64,${Base64.encodeToString(poster, Base64.NO_WRAP)}\"}")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("nativeCallback('{\"action\":\"saveBase64Image\",\"params\":{\"result\":true}}')", engine.lastEvaluatedJavascript)
        val saved = (app.getExternalFilesDir(null) ?: app.filesDir).listFiles { f -> f.name.startsWith("share_") }!!
        assertTrue(saved.single().readBytes().contentEquals(poster))
    }
}
