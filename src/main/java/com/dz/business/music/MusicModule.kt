/*
 * On module creation, binds the MusicService interface to MusicMSImpl in the service registry. It
 * also maps four route keys from MusicMR to the player, playlist detail and songs detail
 * activities and to the music detail dialog, so other modules can reach them through
 * ServiceRegistry and Router.
 */
package com.dz.business.music

import com.dz.business.base.music.MusicMR
import com.dz.business.base.music.MusicService
import com.dz.business.music.ui.activity.MusicPlayerActivity
import com.dz.business.music.ui.activity.PlaylistDetailActivity
import com.dz.business.music.ui.activity.SongsDetailActivity
import com.dz.business.music.ui.dialog.MusicDetailDialog
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router

/**
 * 音乐模块初始化入口。
 *
 * 负责注册音乐服务并接入路由。
 */
class MusicModule : LibModule() {
    override fun onCreate() {
        ServiceRegistry.register(MusicService::class.java, MusicMSImpl::class.java)

        val musicMR = MusicMR.instance
        Router.register(musicMR.musicPlayer(), MusicPlayerActivity::class.java)
        Router.register(musicMR.playListDetail(), PlaylistDetailActivity::class.java)
        Router.register(musicMR.songsDetail(), SongsDetailActivity::class.java)
        Router.register(musicMR.detailMusicDialog(), MusicDetailDialog::class.java)
    }
}
