package com.dz.business.dialog

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.BBaseModule
import com.dz.business.base.ui.component.FlutterDialogComp
import com.dz.business.theatre.refactor.network.bean.ColumnDataItem
import com.dz.business.theatre.ui.component.MarketSinglePageHeaderComp
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A book-city column whose "more" opens a tip (moreActionType 2): a tap on its header shows the tip dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FlutterTipDialogJobTest {
    @Test
    fun theColumnHeadersTipOpensTheTipDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        clearActivities()
        LocalActivityMgr.register(app)
        BBaseModule().onCreate()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = host.get()
        val header = MarketSinglePageHeaderComp(page)
        header.onBindRecyclerViewItem(
            ColumnDataItem(columnTitle = "Weekly picks", moreTips = "Rules", moreActionType = 2, moreActionContent = "Updated every Monday"), 0
        )
        header.mViewBinding.root.performClick()

        val decor = page.window.decorView as ViewGroup
        fun shown() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<FlutterDialogComp>().lastOrNull()
        val tip = shown()!!
        assertEquals("Rules", tip.mViewBinding.tvTitle.text.toString())
        assertEquals("Updated every Monday", tip.mViewBinding.tvContent.text.toString())
        assertEquals(View.VISIBLE, tip.mViewBinding.ivClose.visibility)
        tip.mViewBinding.ivClose.performClick()
        assertNull(shown())
        host.destroy()
    }
}
