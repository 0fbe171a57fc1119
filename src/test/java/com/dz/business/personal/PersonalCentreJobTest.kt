package com.dz.business.personal

import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.data.bean.UserInfo
import com.dz.business.styles.style1.personal.ui.page.PersonalFragment2Style1
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.initUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The personal centre (the main page's personal tab) asks the server for the user's info (1401) and shows the user's name. */
@RunWith(RobolectricTestRunner::class)
class PersonalCentreJobTest {
    @get:Rule val server = ApiServerRule()

    @Test
    fun theCentreShowsTheNameTheServerGives() {
        initUser()
        UserInfoKV.save(UserInfo()) // no name kept from an earlier test
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = PersonalFragment2Style1()
        host.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()

        // apiserver: a device user is named "User<userId>"
        val name = "User" + AppSettings.languageCode
        idleUntil { page.mViewBinding.tvCollapseName.text.toString() == name }
        assertEquals(name, page.mViewBinding.tvCollapseName.text.toString())
        host.destroy()
    }
}
