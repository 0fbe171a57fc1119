/*
 * Declares a module router for the music screens. Each method is tied by RouteAnnotation to one of
 * four route keys and returns the intent object for that screen. The implementation is obtained
 * once from Router for this interface and reached through instance or get().
 */
package com.dz.business.base.music

import com.dz.business.base.music.intent.MusicDetailDialogIntent
import com.dz.business.base.music.intent.MusicPlayerIntent
import com.dz.business.base.music.intent.PlayListIntent
import com.dz.business.base.music.intent.SongsIntent
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation

interface MusicMR : IModuleRouter {

    companion object {
        /**
         * Route keys used by the annotations below; they must be const to be allowed as annotation
         * arguments.
         */
        const val MUSIC_PLAYLIST: String = "musicList"
        const val MUSIC_SONGS: String = "musicListDetail"
        const val MUSIC_DETAIL_DIALOG: String = "music_detail_dialog"
        const val MUSIC_PLAYER: String = "music_player"

        /**
         * Created when the companion object is initialised; instance and get() both return this
         * one object.
         */
        private val service: MusicMR =
            Router.getInstance().of(MusicMR::class.java) as MusicMR

        val instance: MusicMR
            get() = service
        /** The same router under the other names its callers use. */
        fun get(): MusicMR = instance
    }

    @RouteAnnotation(value = MUSIC_PLAYLIST)
    fun playListDetail():PlayListIntent


    @RouteAnnotation(value = MUSIC_SONGS)
    fun songsDetail():SongsIntent

    @RouteAnnotation(value = MUSIC_DETAIL_DIALOG)
    fun detailMusicDialog():MusicDetailDialogIntent


    @RouteAnnotation(value = MUSIC_PLAYER)
    fun musicPlayer():MusicPlayerIntent
}
