package com.dz.business.base.data.ab.config

import com.dz.business.base.data.bean.BaseBean

/** AB config of the player start-up optimisations. */
data class PlayStartupOptimizeConfig(
    var open: Boolean = false,
    var portOptimize: Boolean = false,
    var homePageOpen: Boolean = false,
    var nextPreloadOpen: Boolean = false,
    var optimizeFor403: Boolean = false,
    var preCreatePlayer: Boolean = false,
    var isChapterConsistent: Boolean = false,
    var homePlayerReuse: Boolean = false,
    var requestDebounce: Boolean = false,
    var enable1144Request: Boolean = true
) : BaseBean()
