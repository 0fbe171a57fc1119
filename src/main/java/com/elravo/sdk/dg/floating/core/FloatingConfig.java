/*
 * Abstract recipe for one floating window: subclasses supply its id, holder, overlay view with
 * layout params, and container view, and this class owns the single FloatingWindow built from
 * them. createWindow must run before setGroup or showChildAt, which use the window without a null
 * check. destroy releases the window so a later createWindow builds a fresh one.
 */
package com.elravo.sdk.dg.floating.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class FloatingConfig {

    public FloatingWindow window;

    public abstract int getFloatingId();


    public abstract OverlayHolder getHolder();


    public abstract FrameLayout.LayoutParams createLayoutParams(Context context);


    public abstract View createView(Context context);


    public abstract ViewGroup createContainer(Context context);




    public FloatingWindow getWindow() {
        return window;
    }

    public void createWindow(Context context) {

        if (window == null) {
            window = new FloatingWindow(this, context);
        }

    }



    public void destroy() {
        if (window != null) {
            window.release();
            window = null;
        }
    }


    public void setGroup(FloatingWindow.WindowGroup group) {
        window.setGroup(group);
    }


    public boolean showChildAt(int index) {
        if (window.getGroup() != null) {
            return window.getGroup().selectChild(index);
        }

        return false;
    }



    public void dismiss() {
        if (window != null)
            window.detach();
    }


    /**
     * Flips the given window between attached to the current activity and detached; overlay clicks
     * use it.
     */
    public void toggle(FloatingWindow window) {

        if (window.isAttached()) {
            window.detach();
        } else {
            window.attachToCurrentActivity();
        }
    }





}
