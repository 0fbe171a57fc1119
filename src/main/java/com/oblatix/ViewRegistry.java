/*
 * Holds a synchronized view list: single calls lock, but iterating the list needs a manual lock on
 * it.
 */
package com.oblatix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ViewRegistry {
    public static ViewRegistry instance;
    public final List views;

    public ViewRegistry() {
        super();
        this.views = Collections.synchronizedList(new ArrayList<>());
    }
}
