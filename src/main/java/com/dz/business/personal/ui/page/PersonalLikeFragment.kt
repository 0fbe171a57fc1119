package com.dz.business.personal.ui.page

import com.dz.business.personal.vm.PersonalHistoryVM

/** The "like" tab of the personal centre: the watched dramas with a liked episode. */
class PersonalLikeFragment : PersonalHistoryFragment() {
    override val source: Int get() = PersonalHistoryVM.SOURCE_LIKE

    override fun getPageName(): String = "点赞"
}
