package com.dz.business.notification

import com.dz.business.base.BBaseMC
import com.dz.business.base.data.BBaseKV
import com.dz.foundation.base.module.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToneGenerator

/** The message settings' coin voice switch: on, the notification service plays the coin sound when it registers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoinVoiceJobTest {

    @Test
    fun voiceSwitchOnPlaysTheCoinSound() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        val lastPosition = BBaseMC.lastPosition
        try {
            BBaseMC.lastPosition = 1
            BBaseKV.subscribeVoicePlayStatus = 0 // as MessageSettingActivity's voice switch stores it
            NotificationServiceImpl().register(app)
            assertEquals(0, ShadowToneGenerator.getPlayedTones().size)
            BBaseKV.subscribeVoicePlayStatus = 1
            NotificationServiceImpl().register(app)
            assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        } finally {
            BBaseMC.lastPosition = lastPosition
            BBaseKV.subscribeVoicePlayStatus = 0
        }
    }
}
