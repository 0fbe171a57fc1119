/*
 * Contract for a detector bound to an ad view: start, pause, resume, clear, position updates.
 */
package com.oblatix.adsdk.biz.detector

import android.view.View

import androidx.annotation.Keep

@Keep
internal interface OblatixAdDetector {

    val adView:View

    fun startDetect()

    fun pauseDetect()

    fun resumeDetect()

    fun clear()

    fun setPosition(position: Int)

}
