package com.dz.business.web

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebEvents
import com.dz.business.web.ui.page.WelfareFragment
import com.dz.foundation.base.data.kv.KvStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.AppEvents

/** The welfare page while it is shown: a screenshot is told to its H5; the task status 7 shows the pending welfare. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WelfareScreenshotJobTest {

    /** The media store with one screenshot in it. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf("_display_name", "relative_path")).apply { addRow(arrayOf("Screenshot_1.png", "Pictures/Screenshots/")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    private lateinit var host: ActivityController<FragmentActivity>

    @After
    fun close() {
        WebEvents.webEvents.visibleEvent.setValue(null) // sticky: a later welfare page would swap its page on a true left here
        host.destroy() // the page's event observers go with it
    }

    private fun showWelfare(): WelfareFragment {
        BusinessModuleInit.init(RuntimeEnvironment.getApplication())
        val page = WelfareFragment().apply { arguments = Bundle().apply { putString("url", "https://example.invalid/welfare/index.html") } }
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun screenshotIsToldToThePage() {
        Robolectric.buildContentProvider(Media::class.java).create(MediaStore.AUTHORITY)
        val page = showWelfare()
        val engine = shadowOf(page.webViewComp!!.webView)

        RuntimeEnvironment.getApplication().contentResolver
            .notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"), null)
        shadowOf(Looper.getMainLooper()).idle()

        val js = engine.lastEvaluatedJavascript ?: ""
        assertTrue(js, js.contains("screenshotTaken"))
    }

    @Test
    fun taskStatusSevenShowsThePendingWelfare() {
        showWelfare()
        val seen = mutableListOf<Boolean?>()
        WebEvents.webEvents.visibleEvent.observeForever { seen.add(it) }
        KvStore.setPending(true)

        AppEvents.get().taskStatusEvent().post(7)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, seen.lastOrNull())
        assertFalse(KvStore.isPending())
    }
}
