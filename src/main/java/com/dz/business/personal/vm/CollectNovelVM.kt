/*
 * Backs the collected-novel list page. The base list VM loads through getListRepository, and this
 * class supplies the collect repository and an empty-state image and text.
 */
package com.dz.business.personal.vm

import com.dz.business.base.data.bean.BaseNovelInfo
import com.dz.business.base.personal.PersonalPageService
import com.dz.business.personal.data.PersonalListEditBean
import com.dz.business.personal.repository.BaseListRepository
import com.dz.business.personal.repository.CollectNovelRepository

class CollectNovelVM : PersonalListBaseVM<PersonalListEditBean<BaseNovelInfo>>() {
    /**
     * Built on first access and then reused, so the base callback is bound once.
     */
    val repository: BaseListRepository<PersonalListEditBean<BaseNovelInfo>> by lazy {
        CollectNovelRepository("我的", this.getRepositoryCallback())
    }

    override fun getListRepository()
            : BaseListRepository<PersonalListEditBean<BaseNovelInfo>> {
        return repository
    }

    override fun getEmptyResId(): Int {
        // Uses the base image only when no PersonalPageService instance is available.
        return PersonalPageService.instance()?.getCollectEmptyRes() ?: super.getEmptyResId()
    }

    override fun getEmptyText(): String {
        return "无相关内容"
    }
}
