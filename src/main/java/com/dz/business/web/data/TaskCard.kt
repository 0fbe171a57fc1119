package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/**
 * The data of a WebNetWork answer; the page reads it from the JSON the bridge hands on. The flip-card
 * dialog reads the claim's result: the code, its message and the after-award video task with its token.
 */
class TaskCard : BaseBean() {
    var code: Int? = null
    var message: String? = null
    var afterAwardVideoTaskVo: CardDataBean? = null
    var awardVideoToken: String? = null
    var urgeCoinsType: Int? = null
}
