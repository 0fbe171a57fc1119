package com.dz.business.video

import androidx.activity.ComponentActivity
import com.dz.business.video.base.VideoDelegate
import com.dz.foundation.router.RouteIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A player page's delegate gets the page's events while the page lives, and is released with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoDelegateJobTest {

    @Test
    fun delegateFollowsThePlayerPage() {
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val vm = VideoVM<RouteIntent>()
        val events = mutableListOf<String>()
        var released = false
        val delegate = object : VideoDelegate(vm) {
            override fun onUnbind() {}
            override fun onEvent(event: String) {
                events += event
            }
            override fun onHide() {}
            override fun onRelease() {
                released = true
            }
        }

        delegate.bind(page.get(), page.get())
        vm.sendEvent("pip_enter")
        assertEquals(listOf("pip_enter"), events)
        assertSame(page.get(), delegate.getActivity())

        page.destroy()
        vm.sendEvent("pip_exit")
        assertTrue(released)
        assertEquals(listOf("pip_enter"), events)
    }
}
