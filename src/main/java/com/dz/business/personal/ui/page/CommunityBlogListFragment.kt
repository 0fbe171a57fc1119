package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseFragment
import com.dz.business.personal.databinding.PersonalCommunityBlogListBinding
import com.dz.business.personal.interfaces.PersonalEditablePage
import com.dz.business.personal.vm.PersonalVM
import com.dz.foundation.base.utils.DensityUtil

/**
 * The "my community" tab of the personal centre (the user's posts). The community list's data
 * source is not in the tree, so the tab shows its empty page; it has no view model of its own.
 */
class CommunityBlogListFragment : BaseFragment<PersonalCommunityBlogListBinding, PersonalVM>(), PersonalEditablePage {
    private var sourcePageId: String? = null

    fun setSourcePageId(pageId: String) {
        sourcePageId = pageId
    }

    override fun getPageId(): String? = sourcePageId ?: super.getPageId()

    override fun getPageName(): String = "社区"

    override fun initView() {}

    override fun initListener() {}

    override fun initData() {}

    override fun isEditEnable(): Boolean = false

    override fun refresh() {}

    override fun getEditTitleHeight(): Int = DensityUtil.dp2px(38)
}
