/*
 * Declares the music player's event channels: song, playlist, play mode, duration and position
 * changes, play start and completion, and error messages that may be null. The implementation
 * comes once from EventLiveDataManager and is exposed under three names.
 */
package com.dz.business.base.music

import com.dz.business.base.music.data.MusicSongItem
import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface MusicEvents : EventBase {
    val songChanged: EventChannel<MusicSongItem>
    val playStarted: EventChannel<Unit>
    val playCompleted: EventChannel<Unit>
    val playlistChanged: EventChannel<List<MusicSongItem>>
    val playModeChanged: EventChannel<Int>
    val errorMessage: EventChannel<String?>
    val durationChanged: EventChannel<Long>
    val positionChanged: EventChannel<Long>

    companion object {
        // Stored when the companion object is initialised, so service, get() and getInstance() all
        // hand out this same object.
        val service: MusicEvents =
            EventLiveDataManager.of(MusicEvents::class.java) as MusicEvents

        /** The same events under the other names their callers use. */
        fun get(): MusicEvents = service

        fun getInstance(): MusicEvents = service
    }
}
