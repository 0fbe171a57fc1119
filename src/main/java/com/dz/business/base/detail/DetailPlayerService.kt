/*
 * Contract for the detail player, covering the end-of-video style, playback config and
 * picture-in-picture. get() returns the implementation that was looked up from ServiceRegistry
 * once, when the companion initialised.
 */
package com.dz.business.base.detail

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.dz.business.base.data.bean.CommonConfigBean
import com.dz.business.base.data.bean.VideoEndStyle
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.common.service.ServiceBase

interface DetailPlayerService : ServiceBase {

    companion object {
        /**
         * The registry lookup runs a single time, and every later get() returns that stored
         * result.
         */
        private val service = ServiceRegistry.get(DetailPlayerService::class.java)

        fun get() = service
    }

    fun setEndStyle(style: VideoEndStyle)

    fun isPipEnabled(context: Context): Boolean?

    /**
     * 设置播放配置信息
     */
    fun updateConfig(isFromAutoPlay: Boolean, config: CommonConfigBean?)

    /**
     * keepPlaying defaults to true and callback to null, so callers can pass only the activity and
     * the enable flag.
     */
    fun setPipEnable(
        activity: AppCompatActivity,
        enable: Boolean,
        keepPlaying: Boolean = true,
        callback: (() -> Unit)? = null
    )

    fun onPipExit()

    fun getPipTitle(): String?

    fun releasePlayer()
}
