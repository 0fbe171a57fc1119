package com.dz.business.splash

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dz.business.base.splash.SplashMR
import com.dz.business.splash.data.SplashProtocolStore
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyDialogListener
import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyManager
import com.dz.business.splash.ui.PrivacyPolicyDialog
import com.dz.business.splash.ui.PrivacyPolicyHoldDialog
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * First start: the privacy dialog asks for consent. Agreeing stores it and answers agree; refusing
 * opens the hold dialog, and refusing there too stores the refusal and answers refuse.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacyConsentJobTest {
    class Page : FragmentActivity()

    private val answers = mutableListOf<String>()
    private lateinit var content: ViewGroup

    @Before
    fun openTheConsentDialog() {
        val app = RuntimeEnvironment.getApplication()
        AppModule.attachBaseContext(app)
        // The dialog routes as SplashModule.onCreate registers them.
        Router.register(SplashMR.getInstance().privacyPolicy(), PrivacyPolicyDialog::class.java)
        Router.register(SplashMR.getInstance().privacyPolicyHold(), PrivacyPolicyHoldDialog::class.java)
        content = Robolectric.buildActivity(Page::class.java).setup().get().window.decorView as ViewGroup
        PrivacyManager.instance.checkPrivacyDialog(object : PrivacyDialogListener {
            override fun onAgree() {
                answers.add("agree")
            }

            override fun onRefuse() {
                answers.add("refuse")
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickInTopDialog(id: Int) {
        content.getChildAt(content.childCount - 1).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun agreeingStoresConsent() {
        clickInTopDialog(R.id.btnAgree)

        assertEquals(listOf("agree"), answers)
        assertTrue(SplashProtocolStore.isPrivacyAgreed())
    }

    @Test
    fun refusingTheDialogAndTheHoldDialogStoresTheRefusal() {
        clickInTopDialog(R.id.btnRefuse)
        assertEquals(emptyList<String>(), answers)

        clickInTopDialog(R.id.tvCancel)

        assertEquals(listOf("refuse"), answers)
        assertFalse(SplashProtocolStore.isPrivacyAgreed())
    }
}
