package com.dz.platform.push

import android.content.Context
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.platform.push.pushbase.HwPush
import com.dz.platform.push.pushbase.OppoPush
import com.dz.platform.push.pushbase.RegisterCallback
import com.dz.platform.push.pushbase.VivoPush
import com.dz.platform.push.pushcore.PushRegistry
import com.dz.platform.push.huawei.HwModule
import com.dz.platform.push.oppo.OppoModule
import com.dz.platform.push.vivo.VivoModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Only the first supported vendor channel is registered, with the callback, and only once a process. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class PushRegistryTest {

    companion object {
        val calls = mutableListOf<String>()
    }

    open class Channel(private val name: String, private val supported: Boolean) {
        private var callback: RegisterCallback? = null
        fun isSupported(context: Context) = supported
        fun setCallback(callback: RegisterCallback) {
            this.callback = callback
        }

        fun register(context: Context) {
            calls += "$name:${callback != null}"
        }
    }

    class Oppo : OppoPush {
        private val channel = Channel("oppo", false)
        override fun isSupported(context: Context) = channel.isSupported(context)
        override fun setCallback(callback: RegisterCallback) = channel.setCallback(callback)
        override fun register(context: Context) = channel.register(context)
        override fun initialize(context: Context) {
            calls += "oppo-init"
        }
    }

    class Vivo : VivoPush {
        private val channel = Channel("vivo", true)
        override fun isSupported(context: Context) = channel.isSupported(context)
        override fun setCallback(callback: RegisterCallback) = channel.setCallback(callback)
        override fun register(context: Context) = channel.register(context)
    }

    class Huawei : HwPush {
        private val channel = Channel("huawei", true)
        override fun isSupported(context: Context) = channel.isSupported(context)
        override fun setCallback(callback: RegisterCallback) = channel.setCallback(callback)
        override fun register(context: Context) = channel.register(context)
    }

    /** The registry's once-a-process flag is cleared, and after the test the channels are the app modules' again. */
    @Before
    fun allowRegistration() =
        PushRegistry::class.java.getDeclaredField("registered").apply { isAccessible = true }.setBoolean(PushRegistry, false)

    @After
    fun restoreChannels() {
        allowRegistration()
        listOf(OppoModule(), VivoModule(), HwModule()).forEach { it.onCreate() }
    }

    @Test
    fun firstSupportedChannelRegistersOnce() {
        // Once a process: an earlier test's start may have registered already.
        PushRegistry::class.java.getDeclaredField("registered").apply { isAccessible = true }.setBoolean(null, false)
        ServiceRegistry.instance.bind(OppoPush::class.java, Oppo::class.java)
        ServiceRegistry.instance.bind(VivoPush::class.java, Vivo::class.java)
        ServiceRegistry.instance.bind(HwPush::class.java, Huawei::class.java)
        val callback = object : RegisterCallback {
            override fun onReceiveRegisterId(pushType: String, cid: String) {}
            override fun onError(pushType: String, message: String) {}
        }
        val context = RuntimeEnvironment.getApplication()

        PushRegistry.register(context, callback)
        PushRegistry.register(context, callback)

        assertEquals(listOf("vivo:true"), calls)
    }
}
