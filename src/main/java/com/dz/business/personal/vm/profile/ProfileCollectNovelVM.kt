package com.dz.business.personal.vm.profile

import com.dz.business.base.data.bean.BaseNovelInfo

/** The collect tab's novel page (category 24). */
class ProfileCollectNovelVM : ProfileListVM<BaseNovelInfo>(24, BaseNovelInfo::class.java)
