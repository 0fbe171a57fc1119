/*
 * One page of audio rank books for a channel, with refresh and more-pages flags.
 */
package com.dz.business.theatre.vm

import com.dz.business.theatre.refactor.network.bean.AudioRankBookVo

data class AudioChannelBooksEvent(
    val rankChannelId: Int?, val isRefresh: Boolean, val books: MutableList<AudioRankBookVo>, val hasMore: Boolean
){

}
