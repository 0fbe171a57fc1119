package com.dz.business.web.reissue

/** One reward task of a page: the page's title and the page's id of the task. */
class RewardBaseDTO {
    var pageName: String? = null
    var timeStamp: Long = 0
}
