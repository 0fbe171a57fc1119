package com.oblatix;

/** Marks the holder of the reward page's shake handling (ListenerHolder); it declares no callback. */
public interface ShakeListener {
}
