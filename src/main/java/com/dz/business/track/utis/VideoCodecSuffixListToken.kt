package com.dz.business.track.utis

import com.dz.business.base.data.bean.VideoCodecSuffixItem
import com.google.gson.reflect.TypeToken

/**
 * Gson 解析 List&lt;VideoCodecSuffixItem&gt; 的 TypeToken。
 */
internal class VideoCodecSuffixListToken : TypeToken<List<VideoCodecSuffixItem>>()
