package com.dz.business.base.theatre.intent

import com.dz.foundation.router.RouteIntent

class RankIntent : RouteIntent() {
    var columnDataVo: com.dz.business.base.theatre.data.ColumnDataVo? = null
}
