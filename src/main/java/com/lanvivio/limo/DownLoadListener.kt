package com.lanvivio.limo

import com.velmera.media.nativeAd.VelmeraAppDownLoadListener

/**
 * 领摩下载类素材的下载回调（渠道不回传下载进度时不回调）
 */
class DownLoadListener(ad: LimoFeedSky.LiMoDzFeedSky) : VelmeraAppDownLoadListener
