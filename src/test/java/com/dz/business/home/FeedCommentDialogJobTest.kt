package com.dz.business.home

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dz.business.home.adapter.NewRecommendShortVideoViewHolder
import com.dz.business.home.ui.page.HomeFragment
import com.dz.business.home.ui.page.NewRecommendFragment
import com.dz.business.video.comment.CommentListDialogComp
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feed's comment button on a community video opens the comment list dialog for the post's discussion, its count in the title. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedCommentDialogJobTest {
    // The stand-in's feed starts with a community video post that has 3 comments.
    @get:Rule val server = ApiServerRule(apiData().apply {
        add("feedPosts", JsonParser.parseString("""[{"discussId": "d1", "nickname": "Poster", "comNum": 3, "commentNum": "3"}]"""))
    })

    @Test
    fun theFeedsCommentButtonOpensThePostsComments() {
        initUser()
        // The post's 3 comments are on the server too, so the dialog's list answer (3102) keeps the count its title shows.
        repeat(3) { VideoNetwork.get().getCommentPost().withCommentPost("", "d1", "comment $it", null).doRequest() }
        idleUntil { server.count("3101") == 3 }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocalActivityMgr.addActivity(activity) // the app's lifecycle callbacks do this
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.childFragmentManager.fragments.filterIsInstance<NewRecommendFragment>().first()
        idleUntil { page.getRecommendPlayerController()?.playerComp != null }

        val holder = page.mViewBinding.rvRecommend.findViewHolderForAdapterPosition(0) as NewRecommendShortVideoViewHolder
        holder.itemView.findViewById<View>(R.id.btnComment).performClick()
        idleUntil { server.count("3102") >= 1 }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = viewsOf(activity.window.decorView, CommentListDialogComp::class.java).single()
        assertEquals("3条评论", shown.mViewBinding.tvTitle.text.toString())
    }
}
