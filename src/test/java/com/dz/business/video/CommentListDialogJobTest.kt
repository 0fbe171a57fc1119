package com.dz.business.video

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.video.VideoMR
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.video.comment.CommentListDialogComp
import com.dz.business.video.comment.list.holder.CommentNormalHolder
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The comment list route opens its dialog over the page, listing the episode's comments with the count in its title; a row's like reaches the server and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentListDialogJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        server = ApiServer(0).publish()
        AppSettings.languageCode = "pending"
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
        VideoModule().onCreate()
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun textIn(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textIn(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theRouteListsTheEpisodesComments() {
        VideoNetwork.instance.getCommentPost().withCommentPost("b2", "b2_1", "Loved the ending", null).requestSync()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalActivityMgr.addActivity(page)
        VideoMR.get().showCommentDialog().setDiscussId("b2_1").start()
        val decor = page.window.decorView as ViewGroup
        fun dialog() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CommentListDialogComp>().firstOrNull()
        waitFor { dialog()?.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920); textIn(it, "Loved the ending") } != null }
        val shown = dialog()
        assertNotNull(shown)
        assertNotNull(textIn(shown!!, "Loved the ending"))
        assertEquals("1条评论", shown.mViewBinding.tvTitle.text.toString())

        // A like on the row goes to the server and the row shows it.
        val row = shown.mViewBinding.rvComment.findViewHolderForAdapterPosition(0) as CommentNormalHolder
        row.binding.ivLike.performClick()
        waitFor { row.binding.ivLike.isSelected }
        assertTrue(row.binding.ivLike.isSelected)
        assertEquals("1", row.binding.tvLikeNum.text.toString())
        LocalActivityMgr.removeActivity(page)
    }
}
