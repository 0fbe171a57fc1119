package com.dz.platform.ad.vo

import com.dz.business.base.data.bean.BaseBean

/**
 * The chapter interval of the welfare anchor ad ([WelfareAnchorAdVoConfExt.intervalChapter]), parsed from the server config.
 */
class IntervalChapter : BaseBean() {
    /** The episodes from one anchor ad to the next (none shows without it). */
    var interval: Int? = null
}
