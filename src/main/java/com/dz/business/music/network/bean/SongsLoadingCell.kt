/*
 * Holds only an integer showingType, as a BaseBean data class.
 */
package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean

data class SongsLoadingCell(
    val showingType: Int
) : BaseBean() {}
