package com.dz.business.personal.ui.page

import com.dz.business.personal.vm.PersonalHistoryVM

/** The "collect" tab of the personal centre: the watched dramas on the shelf. */
class PersonalCollectFragment : PersonalHistoryFragment() {
    override val source: Int get() = PersonalHistoryVM.SOURCE_COLLECT

    override fun getPageName(): String = "收藏"
}
