package com.dz.business.home

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.home.vm.HomeVM
import com.dz.testutil.ApiServerRule
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home page hands the ad SDKs the user that init (1103) gave the app, named by the user's name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdUserInfoJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun adUserCarriesTheUserId() {
        initUser()
        val userId = AppSettings.languageCode // where the init's user id is kept
        assertTrue(userId.isNotEmpty())
        val user = HomeVM().buildAdUserInfo()
        assertEquals(userId, user.user_id)
        assertEquals(userId, user.rel_uid)

        UserInfoKV.save(UserInfo(nickName = "Ann"))
        AppSettings.setNickname("sign-in-token") // what the requests send as the token
        try {
            assertEquals("Ann", HomeVM().buildAdUserInfo().nickname)
        } finally {
            AppSettings.setNickname("")
            UserInfoKV.save(UserInfo())
        }
    }
}
