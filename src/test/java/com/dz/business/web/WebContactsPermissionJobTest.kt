package com.dz.business.web

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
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

/** A web page asks for the contacts permission (requestContactsPermission): the page hears the result. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebContactsPermissionJobTest {

    /** The phone's contacts: one friend, listed twice under two forms of the number. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER))
                .apply { addRow(arrayOf("张三", "+86 138-0000-0000")); addRow(arrayOf("张三", "13800000000")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun pageHearsThePermissionResult() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val engine = shadowOf(page.getWebView().webView)
        val bridge = engine.getJavascriptInterface("WebInterface") as WebJsInterface

        bridge.requestContactsPermission("{\"desc\":\"match friends\"}")
        shadowOf(Looper.getMainLooper()).idle()

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.contains("contactsPermissionCallback") && js.contains("granted"))
    }

    @Test
    fun pageHearsTheUsersAnswerToTheSystemAsk() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val engine = shadowOf(page.getWebView().webView)
        (engine.getJavascriptInterface("WebInterface") as WebJsInterface).requestContactsPermission("{}")
        shadowOf(Looper.getMainLooper()).idle()
        val ask = shadowOf(page).lastRequestedPermission

        // the system hands the user's answer to the page, as it does once its dialog closes
        page.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.contains("contactsPermissionCallback") && js.contains("granted"))
    }

    @Test
    fun pageReadsTheContactsOnceAllowed() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val bridge = shadowOf(page.getWebView().webView).getJavascriptInterface("WebInterface") as WebJsInterface

        assertEquals("{\"result\":0}", bridge.readContacts("{}"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals("{\"result\":1,\"data\":[{\"name\":\"张三\",\"phone\":\"13800000000\"}]}", bridge.readContacts("{}"))
    }
}
