package com.dz.business.base

import com.dz.business.base.splash.SplashStateHolder
import com.dz.business.base.splash.data.SplashADLoadStateInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash ad state as the ad view model posts it and the splash view reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class SplashStateHolderTest {
    @Test
    fun failureReachesTheViewAndCloseKeepsItsCodeAndMessage() {
        SplashStateHolder.updateState(
            SplashADLoadStateInfo(method = "onADFail", errCode = "111004", errMsg = "no container")
        )
        val failed = SplashStateHolder.state.value
        assertEquals("onADFail", failed.status)
        assertEquals("111004", failed.code)
        assertEquals("no container", failed.message)

        SplashStateHolder.updateState(SplashADLoadStateInfo(method = "onADClose"))
        val closed = SplashStateHolder.state.value
        assertEquals("onADClose", closed.status)
        assertEquals("111004", closed.code)
        assertEquals("no container", closed.message)
    }
}
