package com.dz.business.personal.vm.profile

import com.dz.business.base.data.bean.BaseAudioInfo

/** The collect tab's audiobook page (category 25). */
class ProfileCollectAudioVM : ProfileListVM<BaseAudioInfo>(25, BaseAudioInfo::class.java)
