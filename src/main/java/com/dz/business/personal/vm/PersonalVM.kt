package com.dz.business.personal.vm

import com.dz.business.base.data.bean.UserInfo
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.PersonalModuleService
import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.data.BannerAdConfig

/** The personal centre page: the user info of its last refresh from the server. */
class PersonalVM : PageVM<RouteIntent>() {
    private val userInfo = CommLiveData<UserInfo?>()

    /** Set after each refresh (null when it failed). */
    fun userInfoUpdate(): CommLiveData<UserInfo?> = userInfo

    /** The "my page" banner shows when the server configured one and the user is not ad-free. */
    fun isShowBannerAd(): Boolean =
        BannerAdConfig.mineBannerAdId.isNotEmpty() && BannerAdConfig.freeMineBannerAd != 1

    /** Asks the server for the user info; the answer arrives through PersonalLiveEvents.getUserInfoEvent1(). */
    fun refreshUserInfo() {
        PersonalModuleService.get()?.refreshUserInfoFromServer(0)
    }
}
