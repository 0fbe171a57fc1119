// Stand-in for the Tingyun APM agent (com.networkbench): hooks woven around Runnable.run().
// Pass-through: nothing is measured.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInstrumentation {
    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
