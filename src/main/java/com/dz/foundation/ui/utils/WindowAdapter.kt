package com.dz.foundation.ui.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/** The window size in px: first the app's display, then the size of the window last updated. */
object WindowAdapter {
    private var width = 0f
    private var height = 0f

    @JvmStatic
    fun init(application: Application) = updateWindow(application)

    @JvmStatic
    fun updateWindow(context: Context) {
        if (context is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = context.windowManager.currentWindowMetrics.bounds
            width = bounds.width().toFloat()
            height = bounds.height().toFloat()
            return
        }
        val metrics: DisplayMetrics = context.resources.displayMetrics
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (wm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = wm.currentWindowMetrics.bounds
            width = bounds.width().toFloat()
            height = bounds.height().toFloat()
        } else {
            width = metrics.widthPixels.toFloat()
            height = metrics.heightPixels.toFloat()
        }
    }

    @JvmStatic
    fun getWidth(): Float = width

    @JvmStatic
    fun getHeight(): Float = height
}
