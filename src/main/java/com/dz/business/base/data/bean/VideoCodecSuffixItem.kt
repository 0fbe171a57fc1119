package com.dz.business.base.data.bean

/**
 *  @desc 编码格式及后缀名
 */
data class VideoCodecSuffixItem(
    // 编码格式
    val codecType: String? = null,
    // 后缀列表
    val suffixList: List<String>? = null
) : BaseBean()
