package com.oblatix.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.widget.Button
import com.oblatix.ads.core.StarsCoreSdk
import com.oblatix.ads.core.api.PrivacyConfig
import com.oblatix.ads.core.bean.SDKInfo
import com.oblatix.ads.core.bean.StarsAdsConfig
import com.oblatix.ads.core.db.impl.DataHelperFactory
import com.oblatix.ads.core.bean.AdSlot
import com.oblatix.ads.core.bean.ConfigBean
import com.oblatix.ads.model.AdResponse
import com.oblatix.ads.nativeexpress.NativeExpressView
import com.oblatix.ads.open.activity.LandingDownLoadActivity
import com.oblatix.ads.open.activity.LandingWebActivity
import com.oblatix.ads.open.widget.video.StarsVideoView
import com.oblatix.ads.stu.database.AdDataHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StarsLandingTest {

    private val deepLink = "starsdemo://open/item"

    private fun downloadAd() = AdResponse().apply {
        ads = listOf(AdResponse.AdItem().apply {
            actionType = 2
            material = AdResponse.AdItem.AdMaterial().apply {
                url = "http://127.0.0.1/landing"
                this.deepLink = this@StarsLandingTest.deepLink
                content = AdResponse.AdItem.AdMaterial.AdContent().apply {
                    images = listOf(AdResponse.AdItem.AdMaterial.AdContent.ImageInfo().apply { url = "http://127.0.0.1/a.png" })
                }
            }
            appInfo = AdResponse.AdItem.AdElements().apply {
                appName = "Demo"
                packageName = "com.example.demo"
                downloadUrl = "http://127.0.0.1/demo.apk"
            }
        })
    }

    /** The SDK started (its file cache lives in the app's cache folder; its database, a process singleton that Robolectric closes after each test, is opened again). */
    private fun startSdk() {
        AdDataHelper.Holder.INSTANCE.helper = null
        val config = StarsAdsConfig.Builder().appId(1).appSecret("secret").privacyConfig(PrivacyConfig.Builder().build()).build()
        StarsCoreSdk.getInstance().init(RuntimeEnvironment.getApplication(), SDKInfo("1.3.504", 130504), config)
    }

    private fun openLandingPage(ad: AdResponse = downloadAd(), playType: Int = 0): LandingDownLoadActivity {
        // The page runs in a started SDK.
        startSdk()
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingDownLoadActivity::class.java)
            .putExtra("adBean", ad).putExtra("slotId", 7L).putExtra("uuid", "req-1").putExtra("playType", playType)
        return Robolectric.buildActivity(LandingDownLoadActivity::class.java, intent).setup().get()
    }

    @Test
    fun clickingTheDownloadButtonOpensTheAdsDeepLinkAndFallsBackToTheLandingPage() {
        // An installed app takes the ad's deep link.
        val app = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.demo"; name = "Main" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)), app)
        val page = openLandingPage()
        val button = page.findViewById<Button>(page.resources.getIdentifier("oblatix_s_download_sv_down", "id", page.packageName))
        button.performClick()

        val opened = shadowOf(page).nextStartedActivity
        assertEquals(Uri.parse(deepLink), opened.data)
        assertTrue(page.deeplinkPending)

        // Back on the page without having left it: the deep link failed, the landing page opens.
        page.onResume()
        assertEquals(LandingWebActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)

        // Clicked again, the page goes to the background: the deep link opened. Both outcomes reach the statistics.
        button.performClick()
        page.onStop()
        val events = DataHelperFactory.getInstance().selectAllTrack().map { JSONObject(it.json).getString("e") }
        assertTrue(events.toString(), events.containsAll(listOf("sdk_dp_fail", "sdk_dp_success")))
    }

    /** The page plays the ad's video; at its end the replay overlay shows, and a tap on it plays the video again under the playing controls. */
    @Test
    fun theVideoReplaysFromItsEndOverlay() {
        val video = "http://127.0.0.1/demo.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(5000, 0))
        val ad = downloadAd().apply {
            ads[0].material.content.videos = listOf(AdResponse.AdItem.AdMaterial.AdContent.TagInfo().apply { url = video; duration = 5 })
        }
        val page = openLandingPage(ad, playType = 2)
        val texture = page.videoView.getChildAt(0) as TextureView
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, page.replayLayout.visibility)

        page.replayLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.replayLayout.visibility)
        assertEquals(View.VISIBLE, page.controlLayout.visibility)
    }

    /** While the page's video plays, its tracker holds the percent played; the pause control pauses it and goes on from there. */
    @Test
    fun theVideoReportsItsPercentAndPausesOnItsControl() {
        val video = "http://127.0.0.1/pause.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(8000, 0))
        val ad = downloadAd().apply {
            ads[0].material.content.videos = listOf(AdResponse.AdItem.AdMaterial.AdContent.TagInfo().apply { url = video; duration = 8 })
        }
        val page = openLandingPage(ad, playType = 2)
        (page.videoView.getChildAt(0) as TextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue("${page.videoTracker.progress}", page.videoTracker.progress in 45..50)

        page.pauseButton.performClick()
        assertFalse(page.videoView.mediaPlayer.isPlaying)
        page.pauseButton.performClick()
        assertTrue(page.videoView.mediaPlayer.isPlaying)
        assertTrue(page.videoView.currentPosition >= 3500)
    }

    /**
     * An express ad's video goes on when the app comes back while it played (its page's DeeplinkFragment), but once it
     * has ended it stays ended when the app comes back.
     */
    @Test
    fun theExpressAdsVideoGoesOnAfterTheBackgroundOnlyIfItPlayed() {
        val video = "http://127.0.0.1/express.mp4"
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(5000, 0))
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        val ad = NativeExpressView(page.get(), AdResponse(), null, AdSlot(), 600, 2, "", null, null)
        ad.videoView = StarsVideoView(page.get()).apply {
            setVideoSource(2, null, video)
            (getChildAt(0) as TextureView).surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 320, 180)
        }
        ad.initFragment()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.pause().resume()
        assertTrue(ad.videoView.mediaPlayer.isPlaying)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(ad.videoView.mediaPlayer.isPlaying)
        page.pause().resume()
        assertFalse(ad.videoView.mediaPlayer.isPlaying)
    }

    /** A tap on an express ad of an app to download (its app details complete) opens the download page with the ad. */
    @Test
    fun aTapOnADownloadExpressAdOpensTheDownloadPage() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = downloadAd().apply {
            ads[0].appInfo.apply { appVersion = "1.0"; developer = "Demo Ltd"; descUrl = "d"; permissionUrl = "p"; privacyUrl = "q" }
        }
        val view = NativeExpressView(host, ad, ConfigBean.SlotConfigBean(), AdSlot.Builder().slotId(6).build(), 600, 2, "", null, null)
        host.setContentView(view)
        view.initFragment()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<View>(host.resources.getIdentifier("oblatix_s_express_ttbi_root", "id", host.packageName)).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LandingDownLoadActivity::class.java.name, opened.component?.className)
        assertEquals("Demo", (opened.getSerializableExtra("adBean") as AdResponse).ads[0].appInfo.appName)
    }
}
