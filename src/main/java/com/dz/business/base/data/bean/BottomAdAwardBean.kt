package com.dz.business.base.data.bean

open class BottomAdAwardBean : BaseBean() {
    var status: Int? = null
    var msg: String? = null
    var awardVo: BottomAdAwardVo? = null
}

class BottomAdAwardVo(var award: Int? = null, var awardType: Int? = null) : BaseBean()
