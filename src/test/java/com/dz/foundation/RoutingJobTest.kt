package com.dz.foundation

import android.app.Activity
import com.dz.business.BusinessModuleInit
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.intent.LoginIntent
import com.dz.business.personal.ui.page.LoginEntranceActivity
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.router.IModuleRouter
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.router.Router
import com.dz.foundation.router.annotation.RouteAnnotation
import com.dz.platform.common.router.SchemeRouter
import com.dz.support.AppSupport
import com.dz.testutil.clearActivities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A module router's intent opens its registered page; a dz:// link is dispatched to it with its param in the page's intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class RoutingJobTest {
    class DetailIntent : RouteIntent() {
        var bookId = ""
    }

    interface TestMR : IModuleRouter {
        @RouteAnnotation("test_detail")
        fun detail(): DetailIntent
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppModule.attachBaseContext(app)
        // Activities of earlier tests in this JVM stay on the static stack: route from the Application.
        clearActivities()
        Router.register(Router.getInstance().createModuleRouter(TestMR::class.java).detail(), Activity::class.java)
    }

    @After
    fun tearDown() {
        Router.getInstance().routes.remove("test_detail")
    }

    @Test
    fun routeIntentOpensItsPageWithTheSameIntent() {
        val intent = Router.getInstance().createModuleRouter(TestMR::class.java).detail().apply { bookId = "b1" }
        intent.start()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Activity::class.java.name, started.component!!.className)
        assertSame(intent, Router.getInstance().extractRouteIntent<DetailIntent>(started))
    }

    @Test
    fun deepLinkIsDispatchedByAction() {
        SchemeRouter.dispatchUrl("hmjc://${app.packageName}?action=test_detail&param=%7B%22bookId%22%3A%22b2%22%7D")
        val started = shadowOf(app).nextStartedActivity
        val routed = Router.getInstance().extractRouteIntent<RouteIntent>(started)
        assertEquals("test_detail", routed.action)
        assertEquals("b2", routed.params!!.getString("bookId"))
        // The page reads its registered intent's fields, filled from the link's param.
        assertEquals("b2", (routed as DetailIntent).bookId)
    }

    /** A link to a page that needs a user (forceLogin=1) opens the login first (the app's route interceptors); its success opens the page. */
    @Test
    fun aPageThatNeedsAUserOpensAfterTheLogin() {
        AppSupport.init(app)
        BusinessModuleInit.init(app) // the app's route interceptors (BridgeModule) and the login route
        AppSettings.setNickname("") // no user signed in
        SchemeRouter.dispatchUrl("hmjc://${app.packageName}?action=test_detail&forceLogin=1&param=%7B%22bookId%22%3A%22b3%22%7D")
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginEntranceActivity::class.java.name, login.component!!.className)
        AppSettings.setNickname("t1") // the login keeps the user's token before its success is told
        Router.getInstance().extractRouteIntent<LoginIntent>(login).routeCallback!!.onLoginSuccess()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("b3", Router.getInstance().extractRouteIntent<DetailIntent>(started).bookId)
    }

    /** A link that a card adds its source to (the theatre's hashtag) keeps its other parameters: the page still needs a user. */
    @Test
    fun aLinkGivenASourceStillOpensTheLoginFirst() {
        AppSupport.init(app)
        BusinessModuleInit.init(app)
        AppSettings.setNickname("")
        val link = "hmjc://${app.packageName}?action=test_detail&forceLogin=1&param=%7B%22bookId%22%3A%22b4%22%7D"
        SchemeRouter.route(SchemeRouter.appendQuery(link, "hashtagSource", "剧场-hashtag"))
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginEntranceActivity::class.java.name, login.component!!.className)
    }

    @Test
    fun unregisteredActionOpensNothing() {
        Router.getInstance().newIntent("nowhere").start()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
