package com.dz.business.web.data

import com.dz.business.base.data.bean.BaseBean

/**
 * The data of a WebNetWork answer; the page reads it from the JSON the bridge hands on. The flip-card
 * dialog reads the next card's task from it.
 */
class CardTaskData : BaseBean() {
    var taskVo: CardDataBean? = null
}
