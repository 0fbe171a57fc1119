/*
 * Contract for a countdown view that can be started with a length and then stopped.
 */
package com.oblatix.adsdk.biz.loader.view.widget

interface AdCountDownView {

    fun startCountDown(countDown: Int)

    fun stopCountDown()
}
