/*
 * Callbacks for exposure, clicks with press and release coordinates, view size and click type,
 * vibration, and sensor changes.
 */
package com.oblatix.adsdk.biz.detector

import androidx.annotation.Keep

@Keep
interface AdDetectorListener {
    fun onAdExposeDetect()
    fun onAdClickDetect(
        downXY: IntArray,
        upXY: IntArray,
        width: Int,
        height: Int,
        clickType: Int
    )
    fun onAdVibrateDetect(downXY: IntArray, upXY: IntArray)
    fun onAdSensorChanged(speed: FloatArray, angle: FloatArray, extra: String)
}
