package com.dz.business.web

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.content.Context
import android.os.Looper
import android.util.Base64
import com.dz.business.BusinessModuleInit
import com.dz.business.base.web.WebMR
import com.dz.business.web.jsh.WebJsInterface
import com.dz.business.web.ui.page.WebActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Invite / share code: the invite page copies the user's code and saves its share-code poster to the album. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WebShareCodeJobTest {

    /** The album: keeps the entry inserted and takes its image into a file. */
    open class Album : ContentProvider() {
        var saved: ContentValues? = null
        val file: File = File.createTempFile("album", ".jpg")
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? { saved = values; return Uri.withAppendedPath(uri, "1") }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** Opens the invite page as its route does and gives its JS bridge. */
    private fun openInvitePage(): WebJsInterface {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        AppModule.attachBaseContext(app)
        clearActivities()
        WebMR.get().webViewPage().setUrl("https://example.invalid/invite.html").start()
        val page = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return shadowOf(page.getWebView().webView).getJavascriptInterface("WebInterface") as WebJsInterface
    }

    /** The poster goes to the album (MediaStore) once the storage permission is given: a 4x4 PNG, as a data URL. */
    private fun savePoster(bridge: WebJsInterface) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*DeviceInfoHelper2.getStoragePermissions())
        val poster = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        bridge.saveBase64Image("{\"base64\":\"data:image/png;base64,${Base64.encodeToString(poster, Base64.NO_WRAP)}\"}")
    }

    @Test
    fun invitePageCopiesTheCodeAndSavesThePoster() {
        val bridge = openInvitePage()
        bridge.insertClipboard("{\"text\":\"INV8K2\"}")
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INV8K2", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val album = Robolectric.buildContentProvider(Album::class.java).create(MediaStore.AUTHORITY).get()
        savePoster(bridge)
        idleUntil { album.file.length() > 0 }
        assertTrue(album.saved!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("share_"))
        assertEquals("Pictures/MyApp", album.saved!!.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
    }

    /** An album with no room left: it takes the entry but can't open its file. */
    class FullAlbum : Album() {
        var deleted: Uri? = null
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw FileNotFoundException("no space left")
        override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int { deleted = uri; return 1 }
    }

    @Test
    fun aPosterTheAlbumCannotTakeLeavesNoEntryAndNoSuccessToast() {
        val bridge = openInvitePage()
        val album = Robolectric.buildContentProvider(FullAlbum::class.java).create(MediaStore.AUTHORITY).get()
        savePoster(bridge)
        idleUntil(5_000) { album.deleted != null }
        assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), album.deleted)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
