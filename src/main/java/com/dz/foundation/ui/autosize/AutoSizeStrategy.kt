package com.dz.foundation.ui.autosize

import android.app.Activity
import me.jessyan.autosize.AutoAdaptStrategy
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CancelAdapt

/**
 * The app's adaptation of a page: none for a CancelAdapt target, else the listener set in
 * AutoSizeConfig is told before and after the page's density is set to the design width.
 */
class AutoSizeStrategy : AutoAdaptStrategy {
    override fun applyAdapt(target: Any?, activity: Activity) {
        if (target is CancelAdapt) return
        val listener = AutoSizeConfig.getInstance().onAdaptListener
        listener?.onAdaptBefore(target, activity)
        AutoSize.autoConvertDensityOfGlobal(activity)
        listener?.onAdaptAfter(target, activity)
    }

    companion object {
        /** Class-name parts of the pages that are never adapted: none so far. */
        @JvmStatic
        fun excludedPages(): List<String> = emptyList()
    }
}
