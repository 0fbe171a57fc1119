package com.dz.business.home.ui.component

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

/** The view a feed item's pooled player draws into: the player gets the view's surface while both exist. */
class PlayerRenderView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {
    private var playerCore: com.dz.platform.player.player.PlayerCore2? = null
    private var surface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    fun getPlayerCore() = playerCore

    fun setPlayerCore(core: com.dz.platform.player.player.PlayerCore2?) {
        playerCore = core
        core?.setSurface(surface)
    }

    /** The player lets go of this view's surface (the player itself stays with its pool). */
    fun release() {
        playerCore?.setSurface(null)
        playerCore = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        playerCore?.setSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        playerCore?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
