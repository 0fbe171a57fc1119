package com.dz.business.personal.vm.profile

import com.dz.business.base.data.bean.BaseBookInfo

/** The collect tab's manga page (category 26). */
class ProfileCollectMangaVM : ProfileListVM<BaseBookInfo>(26, BaseBookInfo::class.java)
