package com.lanvivio.base.data.bean.sky

/**
 * 视频素材：地址和时长（秒）
 */
class VideoInfo(val videoUrl: String?, val duration: Int)
