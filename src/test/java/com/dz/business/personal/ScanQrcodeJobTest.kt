package com.dz.business.personal

import android.Manifest
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.page.qrcode.ScanQrcodeActivity
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * QR scan (route qrcode_scan): an inviter's code the scanner reads is exchanged with the server, and once it is
 * accepted the scan page closes (the result dialog follows).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ScanQrcodeJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    @Test
    fun scannedInviteCodeIsExchangedAndThePageCloses() {
        PersonalModule().onCreate()
        keepUser("100002")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.dhw.mja.com.liulishuo.okdownload")

        PersonalMR.get().scanQrcode()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ScanQrcodeActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(ScanQrcodeActivity::class.java, started).setup().get()

        // The camera's decoder hands a read code to the callback the page gave the scanner.
        val scanner = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }
            .get(page.mViewBinding.barcodeScanner.barcodeView) as BarcodeCallback
        val corners = Array(3) { ResultPoint(it.toFloat(), it.toFloat()) }
        scanner.barcodeResult(BarcodeResult(Result("https://example.invalid/invite?inviteCode=100001", null, corners, BarcodeFormat.QR_CODE), null))
        idleUntil { page.isFinishing }
        assertTrue(page.isFinishing)
        assertEquals(1, server.count("1306"))
    }
}
