package com.dz.foundation

import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.module.LibModule
import com.dz.foundation.base.service.ServiceRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

/** Registered modules start by priority and bind their services, which are then found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // com.dz.hmjc.App enters the build with the start
class ModuleJobTest {
    interface GreetService {
        fun greet(): String
    }

    class GreetImpl : GreetService {
        override fun greet() = "hello"
    }

    interface OrderService

    companion object {
        val started = mutableListOf<String>()
    }

    class LowModule : LibModule() {
        override fun onCreate() {
            started += "low"
        }
    }

    class HighModule : LibModule() {
        override fun getPriority() = 5
        override fun onCreate() {
            started += "high"
            ServiceRegistry.instance.bind(GreetService::class.java, GreetImpl::class.java)
        }
    }

    @Test
    fun modulesStartByPriorityAndServicesAreFound() {
        AppModule.attachBaseContext(RuntimeEnvironment.getApplication())
        AppModule.register(LowModule())
        AppModule.register(HighModule())
        AppModule.startModules()
        assertEquals(listOf("high", "low"), started)
        val service = ServiceRegistry.get(GreetService::class.java)
        assertEquals("hello", service.greet())
        assertSame(service, ServiceRegistry.getService(GreetService::class.java))
        assertNull(ServiceRegistry.get(OrderService::class.java))
    }
}
