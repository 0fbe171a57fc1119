/*
 * Passes the video set that CardExposureUtil hands to onPreload on to VideoService for preloading;
 * nothing happens when VideoService.instance is null.
 */
package com.dz.business.search.ui

import com.dz.business.base.video.VideoService
import com.dz.business.base.video.data.PreloadVideoBean
import com.dz.business.search.util.CardExposureUtil

class CardExposureListener : CardExposureUtil.CardExposureCallback {
    override fun onPreload(videoList: Set<PreloadVideoBean>) {
        VideoService.instance?.preloadVideos(videoList)
    }
}
