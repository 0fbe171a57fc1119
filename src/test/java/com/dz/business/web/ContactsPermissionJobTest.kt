package com.dz.business.web

import android.app.Activity
import android.content.pm.PackageManager
import com.dz.business.base.data.AppSettings
import com.dz.business.bridge.util.RequestContactsUtil
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DeviceInfoHelper2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The invite page's contacts ask: once the user has refused it, the next ask leads to the settings guide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContactsPermissionJobTest {

    @Test
    fun aRefusedContactsAskLeadsToTheSettingsGuideNextTime() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<String>()
        val listener = object : RequestContactsUtil.ContactPermissionListener {
            override fun onPermissionGranted() { results.add("granted") }
            override fun onPermissionDenied() { results.add("denied") }
            override fun onCustomApply() { results.add("settings") }
        }
        try {
            RequestContactsUtil.requestPermission(activity, "invite friends", listener)
            // the system dialog answers: refused (requestCode 8, as the util asks)
            DeviceInfoHelper2.dispatchPermissionResult(8, DeviceInfoHelper2.contactsPermissions(), intArrayOf(PackageManager.PERMISSION_DENIED))
            RequestContactsUtil.requestPermission(activity, "invite friends", listener)
            assertEquals(listOf("denied", "settings"), results)
        } finally {
            AppSettings.contactsPermissionDenied = false
        }
    }
}
