package com.dz.business.video

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.video.VideoMR
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.video.comment.CommentListDialogComp
import com.dz.business.video.comment.list.holder.CommentNormalHolder
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.textIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The comment list route opens its dialog over the page, listing the episode's comments with the count in its title; a row's
 * like reaches the server and shows. The player's comment button opens it for the episode playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentListDialogJobTest {
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() {
        initUser()
        VideoModule().onCreate()
    }

    @Test
    fun theRouteListsTheEpisodesComments() {
        VideoNetwork.instance.getCommentPost().withCommentPost("b2", "b2_1", "Loved the ending", null).requestSync()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalActivityMgr.addActivity(page)
        VideoMR.get().showCommentDialog().setDiscussId("b2_1").start()
        val decor = page.window.decorView as ViewGroup
        fun dialog() = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CommentListDialogComp>().firstOrNull()
        idleUntil { dialog()?.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920); textIn(it, "Loved the ending") } != null }
        val shown = dialog()
        assertNotNull(shown)
        assertNotNull(textIn(shown!!, "Loved the ending"))
        assertEquals("1条评论", shown.mViewBinding.tvTitle.text.toString())

        // A like on the row goes to the server and the row shows it.
        val row = shown.mViewBinding.rvComment.findViewHolderForAdapterPosition(0) as CommentNormalHolder
        row.binding.ivLike.performClick()
        idleUntil { row.binding.ivLike.isSelected }
        assertTrue(row.binding.ivLike.isSelected)
        assertEquals("1", row.binding.tvLikeNum.text.toString())
        LocalActivityMgr.removeActivity(page)
    }

    /** The player's comment button opens the comment list of the episode playing. */
    @Test
    fun thePlayersCommentButtonListsTheEpisodesComments() {
        VideoNetwork.instance.getCommentPost().withCommentPost("b1001", "b1001_2", "Loved the ferry", null).requestSync()
        val app = RuntimeEnvironment.getApplication()
        initDetail(app)
        DetailMR.get().videoList()!!.apply { bookId = "b1001"; chapterId = "b1001_2" }.start()
        val player = Robolectric.buildActivity(NewPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = player.get()
        idleUntil { page.videoViewHolder != null }
        LocalActivityMgr.addActivity(page)
        val comment = page.videoViewHolder!!.functionLayer.findViewById<TextView>(com.dz.business.detail.R.id.tv_comment)
        assertEquals("1", comment.text.toString())

        comment.performClick()
        fun dialog() = page.dialogManager.dialogs.filterIsInstance<CommentListDialogComp>().firstOrNull()
        idleUntil { dialog()?.let { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920); textIn(it, "Loved the ferry") } != null }
        assertNotNull(textIn(dialog()!!, "Loved the ferry"))
        assertEquals("1条评论", dialog()!!.mViewBinding.tvTitle.text.toString())
        LocalActivityMgr.removeActivity(page)
        player.pause().stop().destroy()
    }
}
