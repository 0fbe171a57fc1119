/*
 * One page of rank books for a channel, with refresh and more-pages flags.
 */
package com.dz.business.theatre.vm

import com.dz.business.theatre.refactor.network.bean.RankBookVo

data class ChannelBooksEvent(
    val rankChannelId: Int?, val isRefresh: Boolean, val books: MutableList<RankBookVo>, val hasMore: Boolean
)
