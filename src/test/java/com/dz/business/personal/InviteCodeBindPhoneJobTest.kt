package com.dz.business.personal

import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.personal.ui.dialog.BindPhoneDialogComp
import com.dz.business.personal.ui.dialog.ShareCodeEditDialog
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.testutil.ApiServerRule
import com.dz.testutil.idleUntil
import com.dz.testutil.keepUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Invite code: a user without a bound phone enters an inviter's code; the server asks for a phone
 * first, so the bind-phone dialog opens (number, then the code sent to it) and, once bound, the
 * invite code goes in again and is accepted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class InviteCodeBindPhoneJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    @get:Rule val server = ApiServerRule()

    private inline fun <reified T> shown(page: FragmentActivity): T? {
        val decor = page.window.decorView as ViewGroup
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    @Test
    fun inviteCodeAsksToBindAPhoneFirstThenGoesIn() {
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        keepUser("300004")
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        PersonalMR.get().shareCodeEditDialog()!!.start()
        val share = shown<ShareCodeEditDialog>(page)!!
        share.mViewBinding.edtContent.setText("100001")
        share.mViewBinding.tvDetermine.performClick()
        idleUntil { shown<BindPhoneDialogComp>(page) != null }
        assertNull(shown<ShareCodeEditDialog>(page))

        val bind = shown<BindPhoneDialogComp>(page)!!
        bind.mViewBinding.etPhoneNum.setText("13900000009")
        bind.mViewBinding.btnGetCode.performClick()
        idleUntil { bind.mViewBinding.layoutStepCode.visibility == android.view.View.VISIBLE }
        assertEquals("验证码已发送至 139 **** 0009", bind.mViewBinding.tvCodeTip.text.toString())

        (bind.mViewBinding.layoutCodeInput.getChildAt(0) as EditText).setText("123456")
        idleUntil { ShadowToast.getTextOfLatestToast() == "邀请码填写成功" }
        assertEquals("邀请码填写成功", ShadowToast.getTextOfLatestToast())
        assertNull(shown<BindPhoneDialogComp>(page))
    }

    /** A share-code dialog closed with its close button is let go: the app's later trips to the background no longer reach it. */
    @Test
    fun closedShareCodeDialogIsLetGo() {
        LocalActivityMgr.register(app)
        PersonalModule().onCreate()
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PersonalMR.get().shareCodeEditDialog()!!.start()
        val share = shown<ShareCodeEditDialog>(page)!!
        share.mViewBinding.ivClose.performClick()
        assertNull(shown<ShareCodeEditDialog>(page))
        val callbacks = AppLifecycleMonitor::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null) as List<*>
        assertTrue(callbacks.none { (it as Pair<*, *>).second === share })
    }
}
