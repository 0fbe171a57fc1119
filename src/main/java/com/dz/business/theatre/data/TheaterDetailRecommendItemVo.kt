/*
 * Immutable recommendation entry holding display fields (name, cover, tags, icon styling), a
 * bookId and an untyped omap. Every field is nullable and defaults to null.
 */
package com.dz.business.theatre.data

import com.dz.business.base.data.bean.BaseBean

data class TheaterDetailRecommendItemVo(
    val bookName: String? = null,
    val coverWap: String? = null,
    val bookTags: List<String>? = null,
    val iconType: Int? = null,
    val iconName: String? = null,
    val customIconType: String? = null,
    val iconColor: Int? = null,
    val iconFontColor: Int? = null,
    val bookId: String? = null,
    val omap: Map<String, Any>? = null

) : BaseBean()
