package com.elravo.sdk.dg.floating.core;

import android.view.ViewGroup;

/**
 * The content of one floating panel, told when its container attaches, detaches, is shown or
 * hidden, and when another panel covers it or leaves it on top again.
 */
public interface OverlayHolder {
    void onAttach(ViewGroup container, FloatingWindow window);

    void onDetach();

    void onVisibilityChanged(int visibility);

    void onPause();

    void onResume();
}
