package com.dz.testutil

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom.xml): a printing crash handler, as the JVM's own, before any test. The oblatix SDK's start
 * makes its crash handler the JVM's default; with none before it, a crash on any thread ends the process (System.exit),
 * the test JVM with it, whichever test starts that SDK first. With one before it, it hands crashes on.
 */
class KeepTestJvmListener : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
    }
}
