package com.dz.business.video

import android.os.Looper
import com.dz.business.base.data.AppSettings
import com.dz.business.base.detail.intent.EvaluationListIntent
import com.dz.business.base.detail.intent.EvaluationPublishIntent
import com.dz.business.base.detail.intent.VideoScoreVo
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.business.video.evaluation.EvaluationListVM
import com.dz.business.video.evaluation.EvaluationPublishVM
import com.dz.business.video.evaluation.data.EvaluationScoreBean
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A review published for a drama comes back in the drama's review list as the user's own, with its score counted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RateAndReviewJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LogUtil.setDebugEnabled(true) // plain bodies for the stand-in server
        server = ApiServer(0).publish()
        // Some id already, so the init's answer starts no second init of its own (the bridge interceptor's, with an empty id).
        AppSettings.languageCode = "pending"
        AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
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

    @Test
    fun publishedReviewShowsAsMineInTheList() {
        var published: VideoScoreVo? = null
        val publish = EvaluationPublishVM()
        publish.setRouteIntent(EvaluationPublishIntent().apply {
            bookId = "b1"
            callback = object : EvaluationPublishIntent.VideoScoreCallback {
                override fun onVideoScore(scoreVo: VideoScoreVo) {
                    published = scoreVo
                }
            }
        })
        publish.initWithReview(EvaluationScoreBean.SCORE_RECOMMEND, 0, "", null)
        publish.content = "Worth every episode"
        publish.publish()
        waitFor { published != null }
        assertEquals(1, published!!.recNum)
        assertEquals("Worth every episode", published!!.reviewInfo?.content)

        val list = EvaluationListVM()
        list.setRouteIntent(EvaluationListIntent().apply { bookId = "b1" })
        list.loadList(true)
        waitFor { list.reviewList.isNotEmpty() }
        assertEquals("Worth every episode", list.reviewList.single().content)
        assertSame(list.reviewList.single(), list.myReview)
        assertEquals(EvaluationScoreBean.SCORE_RECOMMEND, list.scoreBean?.myScore)
    }
}
