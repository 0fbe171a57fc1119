package com.dz.business.music

import android.os.Looper
import com.dz.business.base.music.data.MusicSongItem
import com.dz.business.music.player.MusicPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
}
