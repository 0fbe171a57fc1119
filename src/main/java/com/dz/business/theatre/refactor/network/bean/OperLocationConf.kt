package com.dz.business.theatre.refactor.network.bean

import com.dz.business.base.data.bean.BaseBean

/** The theatre page's operation spots: the search box's hot words and the top diversion banner. */
class OperLocationConf(
    var hotWordsWithTask: List<String>? = null,
    var diversionConfig: DiversionConfig? = null
) : BaseBean() {
    class DiversionConfig(
        var img: String? = null,
        var jumpUrl: String? = null
    ) : BaseBean()
}
