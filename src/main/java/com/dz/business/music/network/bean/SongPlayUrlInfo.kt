/*
 * Carries the play URL returned for one song id; only fileFormat may be null.
 */
package com.dz.business.music.network.bean

import com.dz.business.base.data.bean.BaseBean

data class SongPlayUrlInfo(
    val songId: String,
    val playUrl: String,
    val expireTime: Long,   //过期时间
    val fileFormat: String?,        //文件格式
) : BaseBean()
