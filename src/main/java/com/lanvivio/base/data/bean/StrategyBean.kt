package com.lanvivio.base.data.bean

/**
 * 位序里的一个策略项（同 StrategyInfo）
 */
typealias StrategyBean = com.lanvivio.base.data.bean.sky.StrategyInfo
