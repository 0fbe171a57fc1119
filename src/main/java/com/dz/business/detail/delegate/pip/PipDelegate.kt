/*
 * Runs picture-in-picture for the detail player. enterPip sets the play mode, builds
 * PictureInPictureParams from the player view's on-screen rect and asks the activity to enter PiP,
 * and on failure reverts to normal mode and reports an error. The pip_enter and pip_exit events
 * passed to onEvent drive onPipModeChanged, which hides or restores page views and dialogs and
 * reports the change. While in PiP, the window's backward, play/pause and forward buttons send
 * broadcasts to ControllerReceiver, and play-state changes rebuild the params so the middle button
 * matches. inPip, pipActive and closeTracked are shared by the close and return-to-fullscreen
 * paths so that each PiP session reports its close once.
 */
package com.dz.business.detail.delegate.pip

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.dz.business.base.detail.DetailEvents
import com.dz.business.base.utils.DeviceUtils2
import com.dz.business.detail.R
import com.dz.business.detail.delegate.DetailDelegate
import com.dz.business.detail.enums.PlayMode
import com.dz.business.detail.ui.page.BaseDetailPlayerActivity
import com.dz.business.detail.vm.VideoDetailTracker
import com.dz.business.detail.vm.VideoListVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.video.base.VideoDelegate
import com.dz.business.video.enums.PlayState
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.PBaseActivity
import com.dz.platform.common.toast.ToastManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 画中画处理
 */
class PipDelegate(
    private val videoVM: VideoListVM,
    private val callback: DetailDelegate.DetailCallback
) :
    VideoDelegate(videoVM) {

    // 进入画中画时隐藏的页面View及其原可见性
    private val viewVisibilities = mutableMapOf<View, Int>()

    // 是否进入过画中画（切换章节后重置）
    private var pipEntered = false

    // 是否已上报过关闭
    private var closeTracked = false

    /**
     * Set through setPlayerView; visibleRect reads it, so it must be set before the first
     * buildPipParams call to give a real aspect ratio.
     */
    private var playerView: View? = null

    // 画中画模式状态
    private var inPip: Boolean = false
    /**
     * Set on entering PiP and not cleared in this class; bringPipToFront needs both this and
     * inPip.
     */
    private var pipActive: Boolean = false

    // 获取播放视图的Rect
    private val visibleRect by lazy {
        // Lazy, so the rect is measured once on first read and kept; if playerView is still null
        // then, it stays empty and the 9:16 fallback is used from then on.
        Rect().also {
            playerView?.getGlobalVisibleRect(it)
        }
    }


    // 详情页创建前关闭其弹窗
    private val activityLifecycleCallback =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityPreCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                // The callback is registered app-wide, so it runs for every activity created while
                // bound; onActivityPreCreated is only called on API 29 and above.
                if (activity is BaseDetailPlayerActivity) {
                    (activity as? PBaseActivity)?.dialogManager?.hideAll()
                }
            }
        }

    override fun onBind() {
        super.onBind()
        // Undone in onUnbind; onBind and onUnbind must stay paired or the callback outlives this
        // delegate.
        AppModule.application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
        val receiver = ControllerReceiver()
        val intent = IntentFilter()
        intent.addAction(OPTION_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity()?.registerReceiver(receiver, intent, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity()?.registerReceiver(receiver, intent);
        }
        // Kept so onUnbind can unregister the same receiver instance.
        controllerReceiver = receiver
        // 监听播放状态，同步画中画控制按钮
        videoVM.playStateLiveData.observe(this) {
            // 小屏模式下才需要控制
            if (inPip) {
                // Rebuilding with the new state swaps the middle PiP action between pause and
                // play.
                buildPipParams(it == PlayState.PLAYING)
            }
        }
        // 生命周期监听，onStop.退出到后台时，关闭画中画。
        lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
                super.onStop(owner)
                // A stop while still in PiP and not already finishing is treated as the PiP window
                // being closed, so the page is closed and the close reported.
                if (inPip && !getActivity().isFinishing) {
                    closePip("点击x")
                }
            }
        })
        DetailEvents.get().getTitleEvent().observe(this) {
            if (inPip) {
                // The event value is passed through as the content of the close report.
                closePip(it)
            }
        }
        DetailEvents.get().getTextEvent().observe(this) {
            // bringPipToFront checks inPip itself, so this observer has no guard.
            bringPipToFront(it)
        }

    }

    override fun onUnbind() {
        AppModule.application.unregisterActivityLifecycleCallbacks(activityLifecycleCallback)
        val receiver = controllerReceiver
        if (receiver != null) {
            getActivity()?.unregisterReceiver(receiver)
        }
        controllerReceiver = null
    }


    override fun onEvent(event: String) {
        when (event) {
            "pip_enter" -> {
                onPipModeChanged(true)
            }

            "pip_exit" -> {
                onPipModeChanged(false)
            }

            "change_chapter" -> {
                // After a chapter change, the next PiP exit clears dialogs instead of restoring
                // them, until PiP is entered again.
                pipEntered = false
            }
        }
    }

    override fun onHide() {

    }

    override fun onRelease() {

    }

    private fun closePip(modifyName: String) {
        val activity = getActivity()
        if (activity is BaseDetailPlayerActivity) {
            // Closing goes through the detail activity's own close when it is one, otherwise the
            // activity is just finished.
            activity.close(true)
        } else {
            activity.finish()
        }
        // closeTracked is reset on every PiP mode change, so this and bringPipToFront together
        // report at most one close per PiP session.
        if (!closeTracked) {
            closeTracked = true
            with(VideoDetailTracker) {
                DzTrackEvents.getInstance().smallWindowPlayAction()
                    .setContent(modifyName)
                    .setAction("关闭")
                    .fillChapterInfo(videoVM.videoTrack)
            }.track()
        }
    }

    private fun bringPipToFront(modifyName: String) {
        // Returns without doing anything unless the activity is alive and currently in PiP.
        if (getActivity().isFinishing || !pipActive || !inPip) return
        try {
            // 从画中画回到全屏播放
            val homePage = videoVM.getVideoListIntent()?.let {
                // A null or empty bookId yields null, so nothing is started and only the close
                // report runs.
                if ((it.bookId?.length ?: 0) <= 0) return@let null
                videoVM.getVideoListIntent()?.apply {
                    this.isFromPip = true
                    this.overridePendingTransition(
                        R.anim.common_ac_none,
                        R.anim.common_ac_none
                    )
                }
            }
            homePage?.start()
            if (pipActive) {
                if (!closeTracked) {
                    closeTracked = true
                    with(VideoDetailTracker) {
                        DzTrackEvents.getInstance().smallWindowPlayAction()
                            .setContent(modifyName)
                            .setAction("关闭")
                            .fillChapterInfo(videoVM.videoTrack)
                    }.track()
                }
            }
        } catch (t: Throwable) {
            // Failures are logged and reported as an error event rather than thrown to the
            // observer.
            LogUtil.logError(NAME, "bringPipToFront error:${t.message}")
            DzTrackEvents.getInstance().error()
                .setCodeText("小窗手动回全屏失败")
                .setMessage(t.message ?: "无报错信息")
                .track()
        }
    }

    // 画中画模式状态改变处理
    private fun onPipModeChanged(isInPictureInPictureMode: Boolean) {
        LogUtil.logInfo(NAME, "onPictureInPictureModeChanged inPIP:${isInPictureInPictureMode}")
        // inPip gates the play-state observer, the onStop close and bringPipToFront.
        inPip = isInPictureInPictureMode
        if (isInPictureInPictureMode) {
            pipEntered = true
            pipActive = true
            // 进入画中画时，清除弹窗
            (getActivity() as? PBaseActivity)?.dialogManager?.hideAll()
            // The book id is set on entry and cleared to null on exit.
            PipPlaybackTracker.setPipBookId(videoVM.getVideoDetailBean()?.videoInfo?.bookId)
            callback.viewsWhenPipChanged()?.forEach {
                // The original visibility is stored before hiding, so views that were already GONE
                // or INVISIBLE get that state back on exit.
                viewVisibilities[it] = it.visibility
                it.visibility = View.GONE
            }

            videoVM.setPlayMode2(PlayMode.PIP)
            with(VideoDetailTracker) {
                DzTrackEvents.getInstance().smallWindowPlayAction()
                    .setContent("")
                    .setAction("开启")
                    .fillChapterInfo(videoVM.videoTrack)
            }.track()
        } else {
            // 退出画中画，恢复弹窗及已隐藏的页面View
            (getActivity() as? PBaseActivity)?.dialogManager?.let {
                // Dialogs hidden on entry are restored only if PiP was entered since the last
                // chapter change; otherwise they are cleared.
                if (pipEntered) {
                    it.restoreAll()
                } else {
                    it.clearAll()
                }
            }
            PipPlaybackTracker.setPipBookId(null)
            callback.viewsWhenPipChanged()?.forEach {
                // Views not stored on entry fall back to VISIBLE.
                it.visibility = viewVisibilities[it] ?: View.VISIBLE
            }
            videoVM.setPlayMode2(PlayMode.NORMAL)
            // Clears the ratio that buildPipParams wrote for tracking.
            videoVM.videoTrack.pipRatio = null
            with(VideoDetailTracker) {
                DzTrackEvents.getInstance().smallWindowPlayAction()
                    .setAction("回到APP")
                    .fillChapterInfo(videoVM.videoTrack)
            }.track()
        }
        // 重置关闭上报状态
        closeTracked = false
    }

    // 控制器广播接收器
    private var controllerReceiver: ControllerReceiver? = null

    inner class ControllerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent == null) return
            // A missing extra yields OPTION_NONE, which matches no branch, so the broadcast is
            // ignored.
            val type = intent.getIntExtra(OPTION_TYPE, OPTION_NONE)
            when (type) {
                OPTION_PLAY -> {
                    // Resume is preceded by prepareResume, while pause needs no preparation.
                    videoVM.prepareResume()
                    videoVM.resume("点击暂停")
                }

                OPTION_PAUSE -> {
                    videoVM.pause("点击暂停")
                }

                OPTION_BACKWARD -> {
                    videoVM.sendEvent("user_click_backward_10")
                    with(VideoDetailTracker) {
                        DzTrackEvents.getInstance().smallWindowPlayAction()
                            .setContent("10s")
                            .setAction("快退")
                            .fillChapterInfo(videoVM.videoTrack)
                    }.track()
                }

                OPTION_FORWARD -> {
                    videoVM.sendEvent("user_click_forward_10")
                    with(VideoDetailTracker) {
                        DzTrackEvents.getInstance().smallWindowPlayAction()
                            .setContent("10s")
                            .setAction("快进")
                            .fillChapterInfo(videoVM.videoTrack)
                    }.track()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createRemoteAction(
        @DrawableRes icon: Int,
        @StringRes title: Int,
        requestCode: Int,
        type: Int
    ): RemoteAction {
        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val activity = getActivity()
        // The action alone is the same for all buttons, so the type extra tells the receiver which
        // button was pressed.
        val intent = Intent(OPTION_ACTION).putExtra(OPTION_TYPE, type)
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, requestCode, intent, flags)
        // Callers pass a distinct requestCode per button; intents that differ only in extras would
        // otherwise share one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the type.
        val pendingIntent = PendingIntent.getBroadcast(activity, requestCode, intent, flags)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, requestCode, intent, flags)
        return RemoteAction(
            Icon.createWithResource(getActivity(), icon),
            getString(title),
            getString(title),
            pendingIntent
        )
    }

    // 设置播放视图，用于计算画中画的画面范围
    fun setPlayerView(playerView: View) {
        this.playerView = playerView
    }

    private fun buildPipParams(playing: Boolean): PictureInPictureParams? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null
        if (!DeviceUtils2.isInPIPSupport(getActivity())) return null
        // 画面比例取播放视图的宽高，取不到时默认9:16
        var aspectRatio: Rational = if (visibleRect.width() > 0 && visibleRect.height() > 0) {
            // Rational reduces the fraction, so a 1080×1920 rect gives 9/16.
            visibleRect.let { Rational(it.width(), it.height()) }
        } else {
            Rational(9, 16)
        }
        // Stored for tracking as numerator*denominator, e.g. "9*16" for a 1080×1920 view.
        videoVM.videoTrack.pipRatio = aspectRatio.numerator.toString() + "*" + aspectRatio.denominator.toString()
        // setSourceRectHint uses the same cached rect, so the enter animation starts from the
        // player's last measured position.
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(visibleRect)
            .setActions(
                listOf(
                    createRemoteAction(
                        R.drawable.detail_ic_backward_10,
                        R.string.video_control_backward,
                        OPTION_BACKWARD,
                        OPTION_BACKWARD
                    ),
                    if (playing) {
                        createRemoteAction(
                            R.drawable.detail_ic_pip_pause,
                            R.string.video_control_pause,
                            OPTION_PAUSE,
                            OPTION_PAUSE
                        )
                    } else {
                        createRemoteAction(
                            R.drawable.detail_ic_pip_play,
                            R.string.video_control_play,
                            OPTION_PLAY,
                            OPTION_PLAY
                        )
                    },
                    createRemoteAction(
                        R.drawable.detail_ic_forward_10,
                        R.string.video_control_forward,
                        OPTION_FORWARD,
                        OPTION_FORWARD
                    ),
                )
            )
            .build()
        try {
            // The platform rejects aspect ratios that are too wide or too tall; such an exception
            // is only logged, and the params are still returned.
            getActivity()?.setPictureInPictureParams(params)
        } catch (t: Throwable) {
            LogUtil.logError(NAME, "updatePictureInPictureParams error:${t.message}")
        }
        return params
    }

    fun enterPip() {
        videoVM.setPlayMode2(PlayMode.PIP)
        try {
            (getActivity() as? PBaseActivity)?.dialogManager?.hideAll()
            ToastManager.dismissAll()
            // Entry assumes playback is running, so the middle action starts as pause. A null
            // result (below O or PiP unsupported) is handled as a failed entry.
            val params = buildPipParams(true)
            if (params != null) {
                // The boolean result is false when the system refuses PiP; that case takes the
                // same path as a thrown exception.
                val result = getActivity().enterPictureInPictureMode(params)
                LogUtil.logInfo(NAME, "进入画中画是否成功：${result}")
                if (!result) {
                    onEnterPipFailed()
                } else {
                    // pip_enter is sent only after a successful entry, which leads to
                    // onPipModeChanged(true) through onEvent.
                    videoVM.sendEvent("pip_enter")
                }
            } else {
                onEnterPipFailed()
            }
        } catch (t: Throwable) {
            LogUtil.logError(NAME, "进入画中画失败：$t")
            onEnterPipFailed(t.message)
        }
    }

    private fun onEnterPipFailed(message: String? = null) {
        // Undoes the PIP mode that enterPip set before trying, and sends pip_enter_failed so other
        // parts of the page can react.
        videoVM.setPlayMode2(PlayMode.NORMAL)
        videoVM.sendEvent("pip_enter_failed")
        videoVM.videoTrack.pipRatio = null
        DzTrackEvents.getInstance().error()
            .setCodeText("进入小窗失败")
            .setMessage(message ?: "")
            .track()
    }

    companion object {
        private const val NAME = "player_pip"
        private const val OPTION_ACTION = "com.dz.business.detail.delegate.pip.operation"
        private const val OPTION_TYPE = "control_type"
        /**
         * Default for a broadcast without a type; it must differ from the four action values.
         */
        private const val OPTION_NONE = 15
        private const val OPTION_PAUSE = 11
        private const val OPTION_PLAY = 12
        private const val OPTION_FORWARD = 13
        private const val OPTION_BACKWARD = 14
    }

}
