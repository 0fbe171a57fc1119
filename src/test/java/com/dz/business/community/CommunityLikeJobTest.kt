package com.dz.business.community

import com.dz.business.base.data.bean.DiscussInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.home.network.HomeNetwork
import com.dz.business.home.vm.RecommendVM
import com.google.gson.JsonParser
import com.dz.testutil.ApiServerRule
import com.dz.testutil.apiData
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The feed's like on a community video sends the like to the server and, once accepted, flips the post's like state; a second tap takes it back (at the server too). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommunityLikeJobTest {
    // The stand-in's feed starts with community post 101, with the asker's like as the server holds it.
    @get:Rule val server = ApiServerRule(apiData().apply { add("feedPosts", JsonParser.parseString("""[{"discussId": "101"}]""")) })

    private fun likedAtServer() = HomeNetwork.get().fetchRecommendList().withRecoParams("", 0, 10, null, null, null)
        .requestSync().data!!.data!!.dataList!!.first().discussInfoVo!!.likeStatus

    @Before
    fun setUp() {
        initUser()
        CommunityModule().onCreate()
    }

    @Test
    fun likeThenUnlikeACommunityVideo() {
        val vm = RecommendVM()
        val video = VideoInfoVo().apply { contentType = "7"; discussInfoVo = DiscussInfoVo(discussId = "101", likeStatus = 0) }
        vm.rawVideoList.add(video)
        val updated = mutableListOf<VideoInfoVo>()

        vm.likeOrFavoriteCommunityVideo(true, video) { updated.add(it) }
        idleUntil { updated.size == 1 }
        assertEquals(1, video.discussInfoVo!!.likeStatus)
        assertEquals(1, likedAtServer())

        vm.likeOrFavoriteCommunityVideo(true, video) { updated.add(it) }
        idleUntil { updated.size == 2 }
        assertEquals(0, video.discussInfoVo!!.likeStatus)
        assertEquals(0, likedAtServer())
    }
}
