package com.oblatix.ezvizlog

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.oblatix.adsdk.app.OblatixAdSdk
import com.oblatix.adsdk.app.OblatixAdSdkConfig
import com.oblatix.adsdk.data.cache.OblatixAdVariable
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.exception.AdExceptionHandler
import com.oblatix.adsdk.util.AdSdkManager
import com.oblatix.standin.OblatixAdServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EzvizLogJobTest {
    private val servers = mutableListOf<OblatixAdServer>()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun startServer() = OblatixAdServer(false).also {
        servers += it
        OblatixAdVariable.API_DOMAIN.set(it.baseUrl)
    }

    @Before
    fun setUp() {
        LocalInfo.init(app)
        val server = startServer()
        AdSdkManager.ispLookupUrl = server.baseUrl + "/ip/api.php"
        app.getExternalFilesDir(null)!!.mkdirs()
        // The SDK starts, with its logger, once per process: an earlier test's start bound it to
        // that test's app and stand-in, so the start is opened again for this one.
        OblatixAdSdk::class.java.getDeclaredField("init").apply { isAccessible = true }.setBoolean(null, false)
        AdSdkManager::class.java.getDeclaredField("logInit").apply { isAccessible = true }.setBoolean(null, false)
        assertTrue(OblatixAdSdk.init(app, OblatixAdSdkConfig.Builder().setMediaId("media-1").isIntl(true).build()))
    }

    @After
    fun tearDown() {
        // Stops the logger's upload timer and the stand-ins.
        OblatixLog::class.java.getDeclaredField("core").apply { isAccessible = true }.get(null)?.let {
            (LogCore::class.java.getDeclaredField("mHandler").apply { isAccessible = true }.get(it) as Handler)
                .removeCallbacksAndMessages(null)
        }
        servers.forEach { it.stop() }
    }

    /** Runs the main looper until [done] holds (10 s at most), moving its clock on by [step] each time. */
    private fun waitFor(what: String, step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(20)
        }
        assertTrue(what, done())
    }

    private fun stored(): List<DbHelper.EventModel> {
        val session = DbHelper.DbSession(app, null)
        try {
            return session.selectAll()
        } finally {
            session.release()
        }
    }

    /** The log bodies, once the stand-in has been called at the SDK's log endpoint. */
    private fun OblatixAdServer.statistics() =
        if (requests().any { it.endsWith("/api/service/adx/ad/statistics") }) bodies() else emptyList()

    @Test
    fun sdkCrashReportReachesTheLogServerAtOnceOrOnTheNextTick() {
        // The SDK reports a crash of its own code as an instant log.
        AdExceptionHandler.reportAdCrashed(RuntimeException("first"))
        waitFor("instant report posted") { servers[0].statistics().any { "app_ad_crashed_tob" in it && "first" in it } }

        // With the server unreachable the report is kept, and the 60 s upload timer sends it once
        // the log server (set the way the SDK's updateUrl sets it) answers again.
        servers[0].stop()
        AdExceptionHandler.reportAdCrashed(RuntimeException("second"))
        waitFor("report kept") { stored().any { it.systemName == "app_ad_crashed_tob" } }
        val next = startServer()
        OblatixLog.setLogServer(OblatixAdVariable.getApiBaseUrl() + "ad/statistics")
        // A tick each time round, as time goes on: an upload that fails under load is tried again on the retry's tick.
        waitFor("kept report uploaded on the tick", Duration.ofSeconds(60)) { next.statistics().any { "second" in it } }
        waitFor("uploaded row removed") { stored().isEmpty() }
    }
}
