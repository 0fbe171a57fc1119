package com.dz.business.music

import android.os.Looper
import android.widget.TextView
import android.view.ViewGroup
import com.dz.business.base.music.MusicEvents
import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.music.player.MusicPlayMode
import com.dz.business.music.player.MusicPlayer
import com.dz.business.music.ui.activity.MusicPlayerActivity
import com.dz.business.music.ui.dialog.MusicDetailDialog
import com.dz.business.music.utils.PlayingListManager
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.testutil.clearActivities
import com.dz.testutil.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job "play a track through the player": the player starts a track on the audio engine, follows its progress, and pauses and resumes it. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerJobTest {

    @Test
    fun aTrackPlaysFollowsItsProgressAndPauses() {
        val looper = shadowOf(Looper.getMainLooper())
        val player = MusicPlayer.getInstance()
        val song = MusicSongItem(songId = "s1", name = "Morning Song")
        player.playQueue.resetSource(listOf(song), song)

        player.playDirect(song, "http://127.0.0.1/files/song_s1.mp3")
        looper.idle()
        assertTrue(player.isPlaying)
        assertEquals("s1", player.currentSong!!.songId)

        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(player.positionMs >= 2_000)
        assertTrue(player.durationMs > player.positionMs)

        player.toggle()
        looper.idle()
        assertEquals(3, player.status)
        val pausedAt = player.positionMs
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(pausedAt, player.positionMs)

        player.toggle()
        looper.idle()
        assertTrue(player.isPlaying)
        player.exit()
    }

    /** The player page's tab bar names its two pages (the page fills them in initData; its bar counts them in initView), and it opens in the player's play mode. */
    @Test
    fun thePlayerPageShowsItsTabs() {
        clearActivities()
        MusicPlayer.getInstance().playMode = MusicPlayMode.SHUFFLE
        MusicMR.get().musicPlayer().start()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(MusicPlayerActivity::class.java, started).setup().get()
        val titles = (page.mViewBinding.tabBar.navigator as CommonNavigator).titleContainer
        assertEquals(listOf("歌曲", "歌词"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text.toString() })
        assertEquals(MusicPlayMode.SHUFFLE, page.mViewModel.playMode.value)
        MusicPlayer.getInstance().playMode = MusicPlayMode.SEQUENTIAL
    }

    /** The player's song-list dialog shows the playing list and the history; once a history song takes over the list, the playing tab goes (the dialog's subscribeEvent). */
    @Test
    fun theSongListDropsItsPlayingTabWhenHistoryTakesOver() {
        clearActivities()
        PlayingListManager.updatePlaylist(listOf(MusicSongItem(songId = "s1", name = "Morning Song")), false, 2, 1, "p1")
        MusicMR.get().musicPlayer().start()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(MusicPlayerActivity::class.java, started).setup().get()
        LocalActivityMgr.addActivity(page)
        page.mViewBinding.ivPlaylist.performClick()
        val decor = page.window.decorView as ViewGroup
        val dialog = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MusicDetailDialog>().single()
        assertEquals(listOf("playing", "history"), dialog.fragments.map { it.tabType })
        idleUntil { dialog.fragments.last().run { hasViewModel() && mViewModel.historySongsLiveData.value != null } }

        MusicEvents.getInstance().playCompleted.post(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("history"), dialog.fragments.map { it.tabType })
        assertTrue(PlayingListManager.playingSongs.isEmpty())
        MusicEvents.getInstance().playCompleted.removeObserversByKey("MusicDetailDialog")
        clearActivities()
    }
}
