package com.dz.business.detail.adapter

import android.graphics.SurfaceTexture
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.detail.R
import com.dz.business.detail.layer.FunctionLayer
import com.dz.business.detail.layer.InfoLayer
import com.dz.business.detail.layer.PreviewUnlockLayer
import com.dz.platform.player.player.PlayerCore2

/**
 * One page of the detail player: an episode's picture and title. The page's player is handed to the
 * holder of the episode that plays (playVideo) and taken back when the page leaves (releaseVideo).
 */
class NewDetailVideoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.detail_item_new_video, parent, false)
) {
    private val textureView: TextureView = itemView.findViewById(R.id.textureView)
    /** The drama's info over the episode: its name, the episode, its introduction. */
    val infoLayer: InfoLayer = itemView.findViewById(R.id.infoLayer)
    /** The episode's buttons: like, favorite, comment, share. */
    val functionLayer: FunctionLayer = itemView.findViewById(R.id.functionLayer)
    val tvMenu: TextView = itemView.findViewById(R.id.tvMenu)
    val tvEpisodes: TextView = itemView.findViewById(R.id.tvEpisodes)

    var mData: ChapterInfoVo? = null
        private set

    /** The trial cover of the episode (its state while a dialog over it shows). */
    private val previewUnlockLayer: PreviewUnlockLayer = itemView.findViewById(R.id.previewUnlockLayer)

    fun getPreviewUnlockLayer(): PreviewUnlockLayer? = previewUnlockLayer

    /** The player playing this episode, while it plays. */
    var player: PlayerCore2? = null
        private set

    /** The surface this page's picture is drawn on, while there is one. */
    private var videoSurface: Surface? = null

    private fun attachSurface(texture: SurfaceTexture?) {
        val old = videoSurface
        videoSurface = texture?.let { Surface(it) }
        player?.setSurface(videoSurface)
        old?.release()
    }

    fun bind(chapter: ChapterInfoVo) {
        mData = chapter
        bindInfo(null, 1f)
    }

    /** The info layer shows the drama's info (1131's, else the episode's own) for this episode. */
    fun bindInfo(videoInfo: VideoInfoVo?, speed: Float) {
        val chapter = mData ?: return
        infoLayer.bindData(videoInfo ?: chapter.convertToVideoInfoVo(), chapter, false, speed)
        functionLayer.bindData(videoInfo, chapter, null)
        previewUnlockLayer.bindData(videoInfo ?: chapter.convertToVideoInfoVo(), chapter)
    }

    /** Plays this episode on the player; its picture goes to this page's surface once there is one. */
    fun playVideo(player: PlayerCore2) {
        this.player = player
        textureView.surfaceTexture?.let { attachSurface(it) }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                attachSurface(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                attachSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        val chapter = mData ?: return
        (chapter.content?.mp4Url ?: chapter.downLoadUrl ?: chapter.m3u8720pUrl)?.let { player.setUrl(it) }
    }

    /** The page leaves the screen: its player stops and lets go of the surface. */
    fun releaseVideo() {
        player?.stop()
        attachSurface(null)
        player = null
    }
}
