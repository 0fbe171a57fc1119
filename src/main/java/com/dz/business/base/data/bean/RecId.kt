package com.dz.business.base.data.bean

/** The strategies' recId values the app tells apart (compared with StrategyInfo.recId). */
enum class RecId(val recId: String) {
    OCPC_REC("OCPC_REC")
}
