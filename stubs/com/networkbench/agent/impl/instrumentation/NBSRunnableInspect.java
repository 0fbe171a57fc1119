// Stand-in for the Tingyun APM agent (com.networkbench): the per-Runnable inspection handle
// that instrumented classes keep in a field. Pass-through: it holds nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSRunnableInspect {
    public NBSRunnableInspect() {
    }
}
