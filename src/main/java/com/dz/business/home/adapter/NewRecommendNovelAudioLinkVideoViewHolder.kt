package com.dz.business.home.adapter

import com.dz.business.home.databinding.HomeRecommendListNovelAudioVideoBinding
import kotlinx.coroutines.CoroutineScope

/** 小说有声书关联视频: a video linked to a novel or audio book; it plays like a drama episode. */
class NewRecommendNovelAudioLinkVideoViewHolder(
    binding: HomeRecommendListNovelAudioVideoBinding,
    coroutineScope: CoroutineScope
) : NewRecommendBaseVideoViewHolder(binding.root, coroutineScope) {
    override val mLazyFiledMap: MutableMap<String, Any> = LinkedHashMap()
}
