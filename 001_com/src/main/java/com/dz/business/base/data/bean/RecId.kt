package com.dz.business.base.data.bean

enum class RecId {
    OCPC_REC
}
