package com.dz.business.download

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.VideoDetailBean
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.base.download.DownloadMR
import com.dz.business.base.utils.JsonUtil
import com.dz.business.download.db.DownloadDatabase
import com.dz.business.download.ui.DownloadBookListActivity
import com.dz.business.download.ui.SelectChapterDownloadActivity
import com.dz.business.download.ui.dialog.DownloadConfirmDialog
import com.dz.business.welfare.WelfareMSImpl
import com.dz.business.welfare.data.WelfareKV
import com.dz.stub.apiserver.ApiServer
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Rule
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * On the select-episodes page a tapped episode is fetched from the server to the device and shows as downloaded;
 * "查看下载" then opens the download page, which lists the drama; on mobile data it waits for the user's consent in the prompt.
 */
// A sandbox of its own (instrumentedPackages): DownloadService2 looks its service up once, on first use, and a test class
// run earlier in a shared sandbox may have made that lookup before the download module was registered.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, instrumentedPackages = ["com.dz.business.download"])
class EpisodeDownloadJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        AppSettings.downloadFlag = true
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.dhw.mja.com.liulishuo.okdownload")
        DownloadModule().onCreate()
        DownloadDatabase.getDatabase().clearAllTables() // the database outlives a test
        clearActivities()
    }

    private fun openPage(): SelectChapterDownloadActivity {
        val detail = VideoDetailBean(videoInfo = VideoInfoVo().apply { bookId = "b1001"; bookName = "Drama 1" })
        DownloadMR.get().selectChapterDownload().apply {
            bookId = "b1001"
            bookName = "Drama 1"
            videoDetailJson = JsonUtil.toJson(detail)
        }.start()
        val page = Robolectric.buildActivity(SelectChapterDownloadActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { page.mViewModel.chapterListLiveData.value?.isNotEmpty() == true }
        return page
    }

    private fun tapFirstEpisode(page: SelectChapterDownloadActivity) {
        val list = page.findViewById<RecyclerView>(page.mViewBinding.rv.id)
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
    }

    @Test
    fun aTappedEpisodeIsDownloaded() {
        val page = openPage()
        val vm = page.mViewModel
        assertEquals(5, vm.chapterListLiveData.value!!.first().downloadState) // not downloaded yet

        tapFirstEpisode(page)
        idleUntil { vm.chapterListLiveData.value!!.first().downloadState == 2 }

        assertEquals(2, vm.chapterListLiveData.value!!.first().downloadState)
        val row = DownloadDatabase.getDatabase().getChapterDao().getChaptersByBook("b1001").single()
        assertEquals("b1001_1", row.chapterId)
        assertTrue(File(row.filePath!!).length() > 0)

        page.mViewBinding.btnConfirm.performClick() // "查看下载"
        val list = Robolectric.buildActivity(DownloadBookListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idleUntil { list.bookAdapter.itemCount == 2 }
        val rv = list.mViewBinding.rv
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        val texts = (0 until rv.childCount).flatMap { i -> viewsOf(rv.getChildAt(i), TextView::class.java).map { it.text.toString() } }
        assertEquals(listOf("已下载", "Drama 1", "已下载1集"), texts)
    }

    /** "全选" and the confirm button queue every episode of the drama; they download one after the other. */
    @Test
    fun allSelectedEpisodesDownloadOneAfterAnother() {
        val page = openPage()
        val vm = page.mViewModel
        page.mViewBinding.btnSelectAll.performClick()
        page.mViewBinding.btnConfirm.performClick()
        idleUntil { vm.chapterListLiveData.value!!.all { it.downloadState == 2 } }
        assertEquals(List(6) { 2 }, vm.chapterListLiveData.value!!.map { it.downloadState })
    }

    /** On mobile data with no consent stored, the page with its first episode tapped; answers the mobile-data prompt. */
    private fun tapOnMobileData(page: SelectChapterDownloadActivity): () -> DownloadConfirmDialog? {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val mobile = ShadowNetworkCapabilities.newInstance()
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, mobile)
        AppSettings.setCellularDownloadAllowed(false)
        LocalActivityMgr.addActivity(page)
        tapFirstEpisode(page)
        val decor = page.window.decorView as ViewGroup
        val prompt = { (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<DownloadConfirmDialog>().firstOrNull() }
        idleUntil { prompt() != null }
        return prompt
    }

    @Test
    fun onMobileDataTheEpisodeWaitsForTheUsersConsent() {
        val page = openPage()
        val vm = page.mViewModel
        val prompt = tapOnMobileData(page)
        assertEquals(0, vm.chapterListLiveData.value!!.first().downloadState) // held while the prompt is up

        prompt()!!.mViewBinding.btnOk.performClick()
        idleUntil { vm.chapterListLiveData.value!!.first().downloadState == 2 }
        assertEquals(2, vm.chapterListLiveData.value!!.first().downloadState)
        assertTrue(AppSettings.isCellularDownloadAllowed())
        LocalActivityMgr.removeActivity(page)
    }

    /** "取消" in the mobile-data prompt closes it and keeps the episode held: nothing is fetched over mobile data. */
    @Test
    fun onMobileDataARefusalKeepsTheEpisodeHeld() {
        val page = openPage()
        val prompt = tapOnMobileData(page)
        prompt()!!.mViewBinding.btnCancel.performClick()
        idleUntil(2_000) { false }
        assertEquals(null, prompt())
        assertEquals(0, page.mViewModel.chapterListLiveData.value!!.first().downloadState)
        assertFalse(AppSettings.isCellularDownloadAllowed())
        LocalActivityMgr.removeActivity(page)
    }

    /** Without a network the tapped episode stays queued for later: its row is kept, waiting. */
    @Test
    fun withoutANetworkTheTappedEpisodeStaysQueued() {
        val page = openPage()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        tapFirstEpisode(page)
        idleUntil(2_000) { false }
        assertEquals(listOf(0), DownloadDatabase.getDatabase().getChapterDao().getChaptersByBook("b1001").map { it.downloadState })
    }

    /** The download service also fetches one file: the welfare page's offline package, which is then unpacked and used. */
    @Test
    fun theWelfarePagesOfflinePackageIsFetched() {
        WelfareMSImpl().downloadOfflineResource(System.getProperty(ApiServer.BASE_URL_PROPERTY) + "/files/welfare_7.zip", 7, "t")
        idleUntil { AppSettings.dataKey055 == 7 }
        assertTrue(File(WelfareKV.welfareNativeUrl, "index.html").isFile)
        AppSettings.dataKey055 = 0
        WelfareKV.welfareNativeUrl = ""
    }
}
