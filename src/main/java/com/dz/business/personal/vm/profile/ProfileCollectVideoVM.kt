package com.dz.business.personal.vm.profile

import com.dz.business.base.data.bean.BaseBookInfo

/** The collect tab's video page: the user's followed dramas (category 21). */
class ProfileCollectVideoVM : ProfileListVM<BaseBookInfo>(21, BaseBookInfo::class.java)
