package com.dz.testutil

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dz.business.base.data.AppSettings
import com.dz.business.splash.network.SplashNetwork
import com.dz.business.splash.network.getInitRequest
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.stub.apiserver.ApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The job tests' shared set-up: the stand-in API server on a free port, started before each test with this test's app
 * pointed at it and plain bodies (the app's debug switch), stopped after. [data] takes the place of its data file.
 */
class ApiServerRule(private val data: JsonObject? = null) : ExternalResource() {
    private lateinit var server: ApiServer

    override fun before() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        LogUtil.setDebugEnabled(true)
        server = (if (data == null) ApiServer(0) else ApiServer(0, data)).publish()
    }

    override fun after() = server.stop()

    fun count(code: String) = server.count(code)
}

/** The stand-in's data file, for a test to change before its server starts. */
fun apiData(): JsonObject = JsonParser.parseReader(ApiServer::class.java.getResourceAsStream("apiserver-data.json")!!.reader()).asJsonObject

/**
 * A new device user from the stand-in's init (1103), kept as the app keeps it. Some id first, so the init's answer
 * starts no second init of its own (the bridge interceptor's, with an empty id).
 */
fun initUser() {
    AppSettings.languageCode = "pending"
    AppSettings.languageCode = SplashNetwork.getInstance().getInitRequest(1).requestSync().data!!.data!!.userId!!
}

/** Empties the activity stack (static: earlier tests' pages stay on it), so routes start from the top page. */
fun clearActivities() = LocalActivityMgr.getActivities().toList().forEach { LocalActivityMgr.removeActivity(it) }

/** Runs the main looper until [done] holds (at most [ms]), then once more. */
fun idleUntil(ms: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The views of [type] under [root]. */
fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
    type.isInstance(root) -> listOf(type.cast(root)!!)
    root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
    else -> emptyList()
}

/** The first text view under [root] that shows [text]. */
fun textIn(root: View, text: String): View? = when {
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textIn(root.getChildAt(it), text) }
    else -> null
}
