/*
 * Shows the continue-watch float, or does nothing if there is none.
 */
package com.dz.business.home.ui.page

fun NewRecommendFragment.showContinueWatchFloat() {

    getContinueWatchFloat()?.setCompVisibility(true)
}
