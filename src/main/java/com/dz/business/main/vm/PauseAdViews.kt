package com.dz.business.main.vm

import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.dz.business.base.data.bean.VideoInfoVo

/** Shows the paused video's name in the pause container. */
internal fun FrameLayout.setVideoInfo(activity: Activity, vm: MainActVM, videoInfo: VideoInfoVo?) {
    removeAllViews()
    val name = videoInfo?.bookName ?: return
    addView(TextView(activity).apply { text = name }, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
    ))
}
