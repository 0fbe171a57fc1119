package com.dz.business.search.data

import com.dz.business.base.data.bean.BaseBean

/** One page of the audio-book results of a word. */
data class SearchAudioBookResultBean(
    var searchVos: List<SearchAudioBook>? = null,
    var keyword: String? = null,
    var page: Int = 1,
    var isMore: Int? = null
) : BaseBean() {

    /** An audio book of the results. */
    data class SearchAudioBook(
        var bookId: String? = null,
        var bookName: String? = null,
        var coverWap: String? = null,
        var introduction: String? = null,
        var tags: List<String>? = null,
        var iconType: Int? = null,
        var iconName: String? = null,
        var iconColor: Long? = null,
        var iconFontColor: Long? = null,
        var isPlaying: Boolean = false,
        var keyword: String? = null,
        var index: Int = 0
    ) : BaseBean()
}
