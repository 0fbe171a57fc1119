package com.dz.business.dialog

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.dialog.ui.AssistDuplicateDialogComp
import com.dz.business.dialog.ui.AssistFailDialogComp
import com.dz.business.dialog.ui.AssistSuccessDialogComp
import com.dz.business.personal.PersonalModule
import com.dz.business.personal.ui.page.qrcode.ScanQrcodeActivity
import com.dz.business.personal.ui.page.qrcode.manager.QrcodeChecker
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The invite result: a scanned inviter's code is exchanged (1306) and, once the scan page has closed, its result
 * dialog shows: assist success the first time, "assisted before" (with the inviter's name) the next, the server's
 * reason for a code it does not know.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AssistResultJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    private inline fun <reified T> shown(page: FragmentActivity): T? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    private fun scan(inviteCode: String) {
        PersonalMR.get().scanQrcode()!!.start()
        val scan = Robolectric.buildActivity(ScanQrcodeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        scan.get().mViewModel.onGetQrCode(
            QrcodeChecker.QrCodeInfo("https://example.invalid/invite?inviteCode=$inviteCode", QrcodeChecker.TYPE_INVITE)
        )
        idleUntil { scan.get().isFinishing }
        scan.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun theScannedCodesResultShowsItsDialog() {
        clearActivities()
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        DialogModule().onCreate()
        keepUser("100002")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.dhw.mja.com.liulishuo.okdownload")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = host.get()

        scan("100001")
        shown<AssistSuccessDialogComp>(page)!!.mViewBinding.ivClose.performClick()
        assertNull(shown<AssistSuccessDialogComp>(page))

        scan("100001")
        val duplicate = shown<AssistDuplicateDialogComp>(page)!!
        assertEquals("Reader One", duplicate.mViewBinding.tvMasterName.text.toString())
        duplicate.mViewBinding.tvSure.performClick()
        assertNull(shown<AssistDuplicateDialogComp>(page))

        scan("999999")
        assertEquals("邀请码无效", shown<AssistFailDialogComp>(page)!!.mViewBinding.tvReason.text.toString())
        host.destroy()
    }
}
