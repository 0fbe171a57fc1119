package com.dz.business.personal

import android.view.View
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.BBaseKV
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.page.MessageSettingActivity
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

/**
 * Settings (message settings): the page opens from its route with each push subscription's
 * switch as stored, a subscription the server never sent is hidden, and the coin-voice switch is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessageSettingJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun switchesShowTheStoredSubscriptionsAndTheVoiceSwitchIsKept() {
        AppModule.attachBaseContext(app)
        clearActivities()
        PersonalModule().onCreate()
        BBaseKV.subscribeSignInStatus = 1
        BBaseKV.subscribePayToFreeStatus = 0
        BBaseKV.subscribeContinuePlayStatus = -1
        BBaseKV.subscribeVoicePlayStatus = 0
        BBaseMC.lastPosition = 0

        PersonalMR.get().messageSetting()!!.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MessageSettingActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MessageSettingActivity::class.java, started).setup().get()
        shadowOf(page.mainLooper).idle()

        val b = page.mViewBinding
        assertEquals(true, b.layoutSignIn.isChecked)
        assertEquals(false, b.layoutVipToFree.isChecked)
        assertEquals(View.GONE, b.layoutContinuousPlay.visibility)
        assertEquals(View.VISIBLE, b.layoutVoiceSwitch.visibility)

        b.layoutVoiceSwitch.isChecked = true
        assertEquals(1, BBaseKV.subscribeVoicePlayStatus)
    }
}
