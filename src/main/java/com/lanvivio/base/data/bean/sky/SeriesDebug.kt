package com.lanvivio.base.data.bean.sky

import com.lanvivio.common.util.DzLog

/**
 * 打印每层位序（代码位、渠道、价格）
 */
fun debugLayerSeriesInfo(series: List<List<StrategyInfo>>) {
    series.forEachIndexed { index, layer ->
        DzLog.d("SkyLoader", "第${index + 1}层: " + layer.joinToString { "${it.agent_id}(${it.chn_type}) ${it.ecpmYuanStr}元${if (it.isBiddingType) " bidding" else ""}" })
    }
}
