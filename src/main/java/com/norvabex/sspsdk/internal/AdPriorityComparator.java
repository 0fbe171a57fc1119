package com.norvabex.sspsdk.internal;

import java.util.Comparator;

/** Orders ads by ascending priority, so the last one has the highest. */
public final class AdPriorityComparator implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((AdData) first).priority, ((AdData) second).priority);
    }
}
