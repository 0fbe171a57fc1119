package com.dz.business.home

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.community.intent.CommentDialogIntent
import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.home.vm.RecommendVM
import com.dz.business.video.VideoModule
import com.dz.business.video.comment.CommentListDialogComp
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feed's comment button on a community video opens the comment list dialog for the post's discussion, its count in the title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedCommentDialogJobTest {
    @Test
    fun theFeedsCommentButtonOpensThePostsComments() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        VideoModule().onCreate()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalActivityMgr.addActivity(page)
        val video = VideoInfoVo().apply { contentType = "7"; discussInfoVo = DiscussInfoVo(discussId = "d1", comNum = 3L) }
        RecommendVM().showCommunityCommentDialog(video, object : CommentDialogIntent.Callback {}, false)
        shadowOf(Looper.getMainLooper()).idle()
        val decor = page.window.decorView as ViewGroup
        val shown = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<CommentListDialogComp>().firstOrNull()
        assertNotNull(shown)
        assertEquals("3条评论", shown!!.mViewBinding.tvTitle.text.toString())
        LocalActivityMgr.removeActivity(page)
    }
}
