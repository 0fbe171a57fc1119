/*
 * One page of playlists with its page number and a flag telling whether more pages follow.
 */
package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean

data class PlaylistPageInfo(
    val playlists: List<PlaylistItem>?,
    val page: Int?,
    val hasMore: Boolean,
) : BaseBean() {}
