/*
 * Process-wide ordering of attached floating windows, created lazily through the nested holder
 * class, in which the last window added is the top one. Null windows are ignored, additions are
 * not deduplicated, and removal drops the first matching entry.
 */
package com.elravo.sdk.dg.floating.core;

import java.util.LinkedList;

public class FloatingStack {

    public LinkedList stack;


    public abstract static class Holder {
        public static final FloatingStack instance = new FloatingStack();
    }


    public static FloatingStack getInstance() {
        return Holder.instance;
    }



    public FloatingStack() {
        stack = new LinkedList();
    }


    public void addWindow(FloatingWindow window) {

        if(window == null) return;
        stack.addLast(window);
    }


    public void removeWindow(FloatingWindow window) {

        if(window == null) return;
        stack.remove(window);
    }


    public FloatingWindow getTopWindow() {
        if (stack.isEmpty()) return null;

        return  (FloatingWindow) stack.getLast();
    }
}
