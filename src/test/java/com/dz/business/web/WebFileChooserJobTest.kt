package com.dz.business.web

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.dz.business.BusinessModuleInit
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.business.base.web.WebMR
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.module.AppModule
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web page opened through its route asks for a file (<input type=file>): the page opens the system chooser and hands the picked file back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebFileChooserJobTest {

    @Test
    fun fileInputOpensTheChooser() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app) // init runs once per JVM: route from this test's app
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/upload.html").start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        shadowOf(app).grantPermissions(*DeviceInfoHelper2.getStoragePermissions())

        val webView = page.getWebView().webView
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        val chosen = mutableListOf<Uri>()
        shadowOf(webView).webChromeClient!!
            .onShowFileChooser(webView, ValueCallback<Array<Uri>> { chosen += it }, params)
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val picker = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", picker.type)

        // The file the user picks goes back to the page's file input.
        val file = Uri.parse("content://files/doc.pdf")
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), chosen)
    }

    /** A file input that takes several files: every file the user picks goes back to the page. */
    @Test
    fun severalPickedFilesGoBackToThePage() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/upload.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(app).grantPermissions(*DeviceInfoHelper2.getStoragePermissions())

        val webView = page.getWebView().webView
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN_MULTIPLE
            override fun getAcceptTypes() = arrayOf("application/pdf")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        val chosen = mutableListOf<Uri>()
        shadowOf(webView).webChromeClient!!
            .onShowFileChooser(webView, ValueCallback<Array<Uri>> { chosen += it }, params)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(page).nextStartedActivityForResult.intent

        // The picker answers several files as clip data, with no single data Uri.
        val files = listOf(Uri.parse("content://files/a.pdf"), Uri.parse("content://files/b.pdf"))
        val picked = ClipData.newRawUri(null, files[0]).apply { addItem(ClipData.Item(files[1])) }
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, Intent().apply { clipData = picked })
        assertEquals(files, chosen)
    }
}
