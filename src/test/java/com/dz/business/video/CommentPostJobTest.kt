package com.dz.business.video

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.video.VideoMR
import com.dz.business.video.comment.CommentInputDialogComp
import com.dz.business.video.comment.CommentListDialogComp
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.textIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job "comments": the empty comment list's button opens the input; the comment sent is posted (3101) and the list shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommentPostJobTest {
    @get:Rule val server = ApiServerRule()

    @Before
    fun setUp() {
        initUser()
        VideoModule().onCreate()
    }

    @Test
    fun aCommentSentFromTheListShowsInIt() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalActivityMgr.addActivity(page)
        VideoMR.get().showCommentDialog().setDiscussId("b3_2").start()
        val decor = page.window.decorView as ViewGroup
        fun <T : View> laidOut(v: T?) = v?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        fun <T : View> dialog(c: Class<T>) = laidOut((0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance(c).firstOrNull())
        idleUntil { dialog(CommentListDialogComp::class.java)?.let { textIn(it, "去评论") } != null }
        textIn(dialog(CommentListDialogComp::class.java)!!, "去评论")!!.performClick()

        idleUntil { dialog(CommentInputDialogComp::class.java) != null }
        val input = dialog(CommentInputDialogComp::class.java)!!
        input.mViewBinding.etInput.setText("What a twist")
        input.mViewBinding.tvSend.performClick()

        idleUntil { dialog(CommentListDialogComp::class.java)?.let { textIn(it, "What a twist") } != null }
        assertNull(dialog(CommentInputDialogComp::class.java))
        val list = dialog(CommentListDialogComp::class.java)!!
        assertNotNull(textIn(list, "What a twist"))
        assertEquals("1条评论", list.mViewBinding.tvTitle.text.toString())
        LocalActivityMgr.removeActivity(page)
    }
}
