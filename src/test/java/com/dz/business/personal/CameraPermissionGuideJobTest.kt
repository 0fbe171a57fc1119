package com.dz.business.personal

import android.Manifest
import android.provider.Settings
import android.view.ViewGroup
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.data.PersonalDataStore
import com.dz.business.personal.ui.dialog.PermissionGuideDialogComp
import com.dz.business.personal.ui.page.qrcode.ScanQrcodeActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.clearActivities
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scan page without the camera permission, refused before: its open button shows the permission
 * guide, whose sure button opens the app's settings page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CameraPermissionGuideJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun refusedCameraPermissionGuidesToTheAppSettings() {
        AppModule.attachBaseContext(app)
        LocalActivityMgr.register(app)
        clearActivities()
        PersonalModule().onCreate()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        PersonalDataStore.setPermissionDenied(true)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.dhw.mja.com.liulishuo.okdownload")

        PersonalMR.get().scanQrcode()!!.start()
        val page = Robolectric.buildActivity(ScanQrcodeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        page.mViewBinding.layoutNoPermission.mViewBinding.btnOpen.performClick()
        shadowOf(page.mainLooper).idle()
        val decor = page.window.decorView as ViewGroup
        val guide = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PermissionGuideDialogComp>().last()
        assertEquals("开启相机权限", guide.mViewBinding.tvTitle.text.toString())

        guide.mViewBinding.tvSure.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
