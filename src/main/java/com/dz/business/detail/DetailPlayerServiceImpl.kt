package com.dz.business.detail

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.VideoEndStyle
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.detail.ui.page.NewPlayDetailActivity
import com.dz.business.detail.util.DetailRecommendUtil
import com.dz.foundation.base.utils.LocalActivityMgr

/** What the rest of the app asks of the detail player: its small window (PiP), its end style, its player. */
class DetailPlayerServiceImpl : DetailPlayerService {

    private fun playerPages() = LocalActivityMgr.getActivities().filterIsInstance<NewPlayDetailActivity>()

    override fun setEndStyle(style: VideoEndStyle) {
        DetailRecommendUtil.videoEndStyle = style
    }

    override fun isPipEnabled(context: Context): Boolean? = AppSettings.instance.isPipEnabled()

    /** Nothing on the player page reads the play config yet. */
    override fun updateConfig(isFromAutoPlay: Boolean, config: CommonConfigBean?) {}

    override fun setPipEnable(
        activity: AppCompatActivity,
        enable: Boolean,
        keepPlaying: Boolean,
        callback: (() -> Unit)?
    ) {
        val page = activity as? NewPlayDetailActivity ?: return
        if (enable) {
            if (!keepPlaying) page.mViewModel.pause("小窗")
            page.enterPip()
        }
        callback?.invoke()
    }

    /** The small window closes (its page finishes). */
    override fun onPipExit() {
        DetailEvents.get().getTitleEvent().post("热启动")
    }

    /** The drama playing in a small window; null while none is. */
    override fun getPipTitle(): String? =
        playerPages().firstOrNull { it.isInPictureInPictureMode }?.mViewModel?.currentChapter?.bookName

    override fun releasePlayer() {
        playerPages().forEach { it.videoViewHolder?.releaseVideo() }
    }
}
