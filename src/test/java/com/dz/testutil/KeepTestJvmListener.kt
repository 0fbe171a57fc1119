package com.dz.testutil

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Surefire's run listener (pom.xml): the printing crash handler ([keepTestJvmOnCrash]) before any test, so that the
 * oblatix SDK's crash handler, whichever test starts that SDK first, hands an uncaught exception on and the JVM goes on.
 */
class KeepTestJvmListener : RunListener() {
    override fun testRunStarted(description: Description?) = keepTestJvmOnCrash()
}
