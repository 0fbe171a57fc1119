package com.elravo.sdk.dg.floating.core;

/**
 * Hears when a floating window's container attaches or detaches and when the window is released.
 */
public interface FloatingListener {
    void onAttached(FloatingWindow window);

    void onDetached(FloatingWindow window);

    void onReleased(FloatingWindow window);
}
