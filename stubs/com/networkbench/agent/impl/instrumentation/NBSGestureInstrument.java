// Stand-in for the Tingyun APM agent (com.networkbench): touch hook woven into
// dispatchTouchEvent. Pass-through.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

public class NBSGestureInstrument {
    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
