package com.dz.business.home.adapter

import com.dz.business.base.data.bean.VideoInfoVo

/** What the novel/audio-book card tells the page: the card was tapped. */
interface NovelAudioCardListener {
    fun onCardClick(item: VideoInfoVo)
}
