package com.dz.business.theatre

import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.data.bean.TierPlaySourceVo
import com.dz.business.base.home.HomeActionListener
import com.dz.business.base.home.HomeService
import com.dz.business.base.theatre.TheatreMR
import com.dz.business.detail.initDetail
import com.dz.business.detail.ui.component.VideoScoreDialogComp
import com.dz.business.theatre.data.TheaterDetailParams
import com.dz.business.theatre.network.TheaterExtraApi
import com.dz.business.theatre.ui.component.TheaterDetailBasicInfoComp
import com.dz.business.theatre.ui.page.TheaterDetailActivity
import com.dz.business.video.VideoMSImpl
import com.dz.business.video.network.VideoNetwork
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.network.requester.RequestException
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Drama info page (route theater_detail): the drama's info and its reviews' score come from 1136, and its follow button
 * puts it on the shelf (1409).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TheaterDetailJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun showsTheDramaAndFollowsIt() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()
        VideoNetwork.get().getEvaluateList().withPublishBody("b1001", 10, "Worth it", null).requestSync() // a review (3121)

        TheatreMR.get().theaterDetail()!!.apply { bookId = "b1001" }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TheaterDetailActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(TheaterDetailActivity::class.java, started).setup().get()
        val root = page.window.decorView

        fun info() = viewsOf(root, TheaterDetailBasicInfoComp::class.java).firstOrNull()
        idleUntil { info()?.mViewBinding?.tvBookName?.text?.toString() == "The Last Ferry" }
        val comp = info()!!
        assertEquals("The Last Ferry", comp.mViewBinding.tvBookName.text.toString())
        assertEquals("A ferry pilot finds a letter.", comp.mViewBinding.tvIntro.text.toString())
        assertEquals("加入追剧", comp.mViewBinding.tvFollowText.text.toString())
        assertEquals("100%", comp.mViewBinding.tvRecRate.text.toString())
        assertEquals("1人点评", comp.mViewBinding.tvTotalNum.text.toString())
        assertEquals("Worth it", page.mViewModel.scoreLiveData.value!!.reviewInfo!!.content) // the publish page edits it

        comp.mViewBinding.btnFollow.performClick()
        idleUntil { info()?.mViewBinding?.tvFollowText?.text?.toString() == "已追" }
        assertEquals("已追", info()!!.mViewBinding.tvFollowText.text.toString())
        // The stand-in has the drama on this user's shelf now.
        val again = TheaterExtraApi.get().getTheaterDetail().applyParams(TheaterDetailParams("b1001")).requestSync()
        assertEquals(true, again.data!!.data!!.videoInfo!!.inBookShelf)
    }

    /** The drama put on the shelf or taken off it elsewhere (the home service the player and the rank use) shows on the open page. */
    @Test
    fun followButtonFollowsTheShelfChangedElsewhere() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initUser()
        clearActivities()
        TheatreMR.get().theaterDetail()!!.apply { bookId = "b1001" }.start()
        val page = Robolectric.buildActivity(TheaterDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        fun followText() = viewsOf(page.window.decorView, TheaterDetailBasicInfoComp::class.java).firstOrNull()
            ?.mViewBinding?.tvFollowText?.text?.toString()
        idleUntil { followText() == "加入追剧" }
        val quiet = object : HomeActionListener {
            override fun onStart() {}
            override fun onSuccess(favorite: BaseEmptyBean) {}
            override fun onFail(exception: RequestException) {}
        }

        HomeService.get()!!.addFavorite("b1001", "", StrategyInfo(), "", "", quiet, TierPlaySourceVo())
        idleUntil { followText() == "已追" }
        assertEquals("已追", followText())
        HomeService.get()!!.openPlayer(mutableListOf<String?>("b1001"), "7", TierPlaySourceVo(), quiet)
        idleUntil { followText() == "加入追剧" }
        assertEquals("加入追剧", followText())
    }

    /**
     * A drama scored the older way (1136 showType 0): its score action opens the score dialog (route
     * video_score_dialog), a level picked there is sent (3121) and the page shows the drama's new score.
     */
    @Test
    fun scoresTheDramaInTheScoreDialog() {
        val app = RuntimeEnvironment.getApplication()
        BusinessModuleInit.init(app)
        initDetail(app)
        initUser()
        clearActivities()
        TheatreMR.get().theaterDetail()!!.apply { bookId = "b1004" }.start()
        val page = Robolectric.buildActivity(TheaterDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        LocalActivityMgr.addActivity(page) // the dialog shows over the top page (the App's activity callbacks add it)
        val root = page.window.decorView
        fun info() = viewsOf(root, TheaterDetailBasicInfoComp::class.java).firstOrNull()
        fun dialog() = viewsOf(root, VideoScoreDialogComp::class.java).firstOrNull()
        idleUntil { info()?.mViewBinding?.tvScore?.text?.toString() == "暂无评分" }

        info()!!.mViewBinding.tvRateAction.performClick()
        idleUntil { dialog() != null }
        assertEquals("暂无评分", dialog()!!.mViewBinding.tvScore.text.toString())
        assertEquals("0人评分", dialog()!!.mViewBinding.tvScoreExtend.text.toString())

        dialog()!!.mViewBinding.tvRec.performClick()
        idleUntil { info()?.mViewBinding?.tvScore?.text?.toString() == "10.0分" }
        assertEquals("10.0分", info()!!.mViewBinding.tvScore.text.toString())
        assertEquals("1人评分", info()!!.mViewBinding.tvScoreExtend.text.toString())
        assertEquals(10, info()!!.mViewBinding.tvScore.tag) // the user's own score
        idleUntil { dialog() == null }
        assertTrue(dialog() == null)
        LocalActivityMgr.removeActivity(page)
    }

    /** The common config's intro style, intro lines, free-tag and resolution switches reach their readers (intro expand, player intro, tag, landscape resolution button). */
    @Test
    fun theCommonConfigsIntroStyleAndFreeTagReachTheirReaders() {
        val video = VideoMSImpl()
        val rate = AppSettings.resolutionRate // turning the resolution switch off below sets 720P
        fun config(funSwitchConf: String) = Gson().fromJson("""{"funSwitchConf": $funSwitchConf}""", CommonConfigBean::class.java)
        video.updateCommonConfig(true, config("""{"introductionStyle": 1, "introductionLines": 1, "showFree": 1, "resolutionRateConfig": {"resolutionRateSwitch": true}}"""))
        assertEquals(1, video.getIntroductionStyle()) // TheaterDetailBasicInfoComp opens the whole intro on 1
        assertEquals(1, AppSettings.getIntroductionLines()) // VideoInfoComp shows the one-line intro on 1
        assertEquals(1, AppSettings.getShowFree()) // InfoLayer shows the permanent-free tag on 1
        assertTrue(AppSettings.isResolutionVisible()) // InfoLayer shows the landscape resolution button
        video.updateCommonConfig(true, config("{}"))
        AppSettings.setResolutionRate(rate)
    }
}
