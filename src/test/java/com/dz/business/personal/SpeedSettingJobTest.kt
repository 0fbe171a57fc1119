package com.dz.business.personal

import android.view.View
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.data.PersonalDataStore
import com.dz.business.personal.databinding.PersonalItemSpeedBinding
import com.dz.business.personal.ui.component.MultipleSpeedItemComp
import com.dz.business.personal.ui.page.MultipleSpeedActivity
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

/** Settings: the speed setting page opens from its route, and a tapped speed is kept and shown as chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpeedSettingJobTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun rows(page: MultipleSpeedActivity): List<PersonalItemSpeedBinding> {
        val rv = page.mViewBinding.rvSpeed
        return (0 until rv.childCount).map { (rv.getChildAt(it) as MultipleSpeedItemComp).mViewBinding }
    }

    @Test
    fun aTappedSpeedIsKeptAndShownAsChosen() {
        AppModule.attachBaseContext(app)
        clearActivities()
        PersonalModule().onCreate()

        PersonalMR.get().multipleSpeed().start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MultipleSpeedActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(MultipleSpeedActivity::class.java, started).setup().get()
        shadowOf(page.mainLooper).idle()
        val before = rows(page)
        assertEquals(listOf("0.75X 倍速", "1X 倍速", "1.25X 倍速", "1.5X 倍速", "2X 倍速", "3X 倍速"), before.map { it.tvSpeedLabel.text.toString() })
        assertEquals(View.VISIBLE, before[1].ivCheck.visibility)

        before[3].clSpeedItem.performClick()
        shadowOf(page.mainLooper).idle()

        assertEquals(1.5f, PersonalDataStore.playSpeed)
        val after = rows(page)
        assertEquals(listOf(false, false, false, true, false, false), after.map { it.ivCheck.visibility == View.VISIBLE })
    }
}
