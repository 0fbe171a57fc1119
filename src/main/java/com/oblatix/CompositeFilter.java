/*
 * Combines several CacheFilter instances into one that reports enabled, or accepts a config, only
 * when every member does, stopping at the first member that answers false; with no members, both
 * checks return true.
 */
package com.oblatix;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeFilter implements CacheFilter {
    /**
     * Raw list: each element is cast to CacheFilter when read, so adding any other type fails at
     * that cast.
     */
    public ArrayList filters = new ArrayList();

    public CompositeFilter(CacheFilter... filters) {
        for (CacheFilter filter : filters) {
            this.filters.add(filter);
        }
    }

    @Override
    public final boolean isEnabled() {
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            if (!((CacheFilter) it.next()).isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean accepts(AdConfig config) {
        Iterator it = this.filters.iterator();
        while (it.hasNext()) {
            if (!((CacheFilter) it.next()).accepts(config)) {
                return false;
            }
        }
        return true;
    }
}
