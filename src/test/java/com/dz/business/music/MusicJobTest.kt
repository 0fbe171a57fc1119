package com.dz.business.music

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.dz.business.base.audio.AudioServiceProvider
import com.dz.business.base.data.AppSettings
import com.dz.business.base.helper.FloatWindowManage
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.MusicService
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.base.music.intent.SongsListType
import com.dz.business.bcommon.ui.MenuAudioFloatComp
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.network.bean.PlaylistItem
import com.dz.business.music.network.bean.PlaylistPageInfo
import com.dz.business.music.ui.activity.MusicPlayerActivity
import com.dz.business.music.ui.activity.PlaylistDetailActivity
import com.dz.business.music.ui.activity.SongsDetailActivity
import com.dz.business.music.ui.comp.MusicRankingMultiColumnCardBookItemComp
import com.dz.business.music.ui.comp.PlaylistDetailCardComp
import com.dz.business.music.ui.comp.PlaylistCardComp
import com.dz.business.music.ui.comp.PlaylistListCardComp
import com.dz.business.music.ui.comp.SongsDetailCardComp
import com.dz.business.music.ui.fragment.MusicChannelFragment
import com.dz.business.reader.audio.AudioBookService
import com.dz.business.track.tracker.Tracker
import com.dz.testutil.ApiServerRule
import com.dz.testutil.clearActivities
import com.dz.testutil.initUser
import com.dz.testutil.viewsOf
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Music: the song-list route opens a chart's page, listed from the API stand-in; a tap on a song plays it
 * through the player, shows the floating audio bar, and posts the playing notification whose button pauses it.
 */
// MusicService resolves its service once, when first touched (as in the app, after MusicModule is registered): a sandbox
// of its own keeps earlier test classes of this JVM from having fixed it to none before the app registered its modules.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dz.business.music"])
class MusicJobTest {
    @get:Rule val server = ApiServerRule()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        initUser()
        clearActivities()
    }

    @After
    fun tearDown() {
        MusicService.getInstance()?.exit()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens the chart c1 ("Hot Songs": s2, s1, s3 on its first page) through its route and taps its first song. */
    private fun playFirstSongOfTheChart(): SongsDetailActivity {
        MusicMR.get().songsDetail().apply {
            type = SongsListType.RANK_LIST
            listId = "c1"
            listName = "Hot Songs"
        }.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SongsDetailActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(SongsDetailActivity::class.java, started).setup().visible().get()
        val rv = page.mViewBinding.rv
        idleUntil { rv.childCount > 0 && rv.getChildAt(0) is SongsDetailCardComp }
        val songs = (0 until rv.getCellCount()).mapNotNull { (rv.getCell(it)?.data as? MusicSongItem)?.name }
        assertEquals(listOf("River Song", "Morning Song", "Night Song"), songs)
        // The audio engine is initialised on the first song with the service class the reader registers: known by now.
        assertEquals(AudioBookService::class.java, AudioServiceProvider.getServiceClass())

        (rv.getChildAt(0) as SongsDetailCardComp).mViewBinding.clLayout.performClick()
        idleUntil { MusicPlayer.getInstance().isPlaying }
        return page
    }

    @Test
    fun aSongTappedInTheChartPlays() {
        playFirstSongOfTheChart()
        val player = MusicPlayer.getInstance()
        assertTrue(player.isPlaying)
        assertEquals("s2", player.currentSong!!.songId)
    }

    @Test
    fun thePlayingSongShowsTheFloatingAudioBar() {
        val page = playFirstSongOfTheChart()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FloatWindowManage.instance.isAttached(page.window.decorView as ViewGroup, MenuAudioFloatComp::class.java))
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        val bar = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<MenuAudioFloatComp>().single()
        assertEquals("River Song", bar.mViewBinding.tvSongName.text.toString())
        assertEquals(android.view.View.VISIBLE, bar.visibility)
    }

    @Test
    fun theNotificationsNextPlaysTheFollowingSongOfTheChart() {
        playFirstSongOfTheChart()
        app.sendBroadcast(Intent("com.dz.music.ACTION_NEXT").setPackage(app.packageName))
        idleUntil { MusicPlayer.getInstance().currentSong?.songId == "s1" && MusicPlayer.getInstance().isPlaying }
        assertEquals("s1", MusicPlayer.getInstance().currentSong!!.songId)
        assertTrue(MusicPlayer.getInstance().isPlaying)
    }

    @Test
    fun thePlayingNotificationPausesTheSong() {
        playFirstSongOfTheChart()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        fun notification(): Notification = shadowOf(nm).allNotifications.single { it.channelId == "music_channel" }
        idleUntil { shadowOf(nm).allNotifications.any { it.channelId == "music_channel" } }
        assertEquals("River Song", notification().extras.getString(Notification.EXTRA_TITLE))
        assertEquals("暂停", notification().actions[1].title.toString())

        app.sendBroadcast(Intent("com.dz.music.ACTION_PLAY_PAUSE").setPackage(app.packageName))
        idleUntil { MusicPlayer.getInstance().status == 3 }
        assertEquals(3, MusicPlayer.getInstance().status)
        idleUntil { notification().actions[1].title.toString() == "播放" }
        assertEquals("播放", notification().actions[1].title.toString())
    }

    /** The player page opened over a playing song shows it; its play button pauses it, its next button plays and shows the chart's following song. */
    @Test
    fun thePlayerPagesButtonsPauseAndPlayTheNextSong() {
        playFirstSongOfTheChart()
        MusicMR.get().musicPlayer().start()
        val page = Robolectric.buildActivity(MusicPlayerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("River Song", page.mViewBinding.tvSongName.text.toString())
        page.mViewBinding.ivPlayPause.performClick()
        idleUntil { MusicPlayer.getInstance().status == 3 }
        assertEquals(3, MusicPlayer.getInstance().status)

        page.mViewBinding.ivNext.performClick()
        idleUntil { MusicPlayer.getInstance().isPlaying && page.mViewBinding.tvSongName.text.toString() == "Morning Song" }
        assertEquals("s1", MusicPlayer.getInstance().currentSong!!.songId)
        assertEquals("Morning Song", page.mViewBinding.tvSongName.text.toString())
    }

    @Test
    fun theMusicChannelShowsItsPlaylistsAndOpensOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MusicChannelFragment()).commitNow()
        fun playlists() = viewsOf(activity.window.decorView, PlaylistListCardComp::class.java).firstOrNull()?.mViewBinding?.rv
        idleUntil { (playlists()?.height ?: 0) > 0 }
        // apiserver-data.json: the channel's one playlist
        assertEquals(listOf("Easy Songs"), viewsOf(playlists()!!, PlaylistCardComp::class.java).map { it.mViewBinding.tvTitle.text.toString() })

        // A tap on it opens its songs (first page: s1, s2, s4).
        viewsOf(playlists()!!, PlaylistCardComp::class.java).single().mViewBinding.clRoot.performClick()
        val page = Robolectric.buildActivity(SongsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val rv = page.mViewBinding.rv
        idleUntil { rv.childCount > 0 && rv.getChildAt(0) is SongsDetailCardComp }
        assertEquals(listOf("Morning Song", "River Song", "Rain Song"), (0 until rv.getCellCount()).mapNotNull { (rv.getCell(it)?.data as? MusicSongItem)?.name })
    }

    /** The channel brought to the front (its first resume) once its chart card shows reports the card's shown songs as seen. */
    @Test
    fun theChannelsFirstResumeReportsTheChartCardsShownSongs() {
        AppSettings.dataKey106 = true; Tracker.init() // the analytics SDK on, so the songs' BookView events can be seen
        val seen = LinkedBlockingQueue<String>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, p -> if (name == "BookView") seen.add(p.optString("BookId")); false }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val channel = MusicChannelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, channel)
            .setMaxLifecycle(channel, Lifecycle.State.STARTED).commitNow()
        fun rows() = viewsOf(activity.window.decorView, MusicRankingMultiColumnCardBookItemComp::class.java)
        idleUntil { rows().any { it.height > 0 } }
        assertEquals("River Song", rows().first().mViewBinding.tvSongName.text.toString())

        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(channel, Lifecycle.State.RESUMED).commitNow()
        // the chart c1's first song, s2, is shown first
        assertEquals("s2", generateSequence { seen.poll(10, TimeUnit.SECONDS) }.firstOrNull { it == "s2" })
    }

    /** The playlists page: a first page that reports more asks for the next once the user swipes to the list's end. */
    @Test
    fun thePlaylistsPageAsksForTheNextPageAtTheListsEnd() {
        MusicMR.get().playListDetail().start()
        val page = Robolectric.buildActivity(PlaylistDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val rv = page.mViewBinding.rv
        idleUntil { rv.childCount > 0 && rv.getChildAt(0) is PlaylistDetailCardComp }
        assertEquals(1, server.count("6263"))
        // a first page of ten playlists with more to come
        val playlists = (1..10).map { PlaylistItem("p$it", "List $it", "", 3, null) }
        page.mViewModel.playlistInfo.setValue(PlaylistPageInfo(playlists, 1, true))
        shadowOf(Looper.getMainLooper()).idle()
        // The user's swipe up to the list's end.
        rv.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 400f, 0))
        rv.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100f, 100f, 0))
        rv.smoothScrollToPosition(rv.adapter!!.itemCount - 1)
        idleUntil { server.count("6263") == 2 }
        assertEquals(2, server.count("6263"))
    }
}
