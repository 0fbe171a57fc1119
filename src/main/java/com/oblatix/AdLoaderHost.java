/*
 * Holds one AdTracker2, created with the host and never replaced.
 */
package com.oblatix;

public final class AdLoaderHost {
    public final AdTracker2 cacheStore = new AdTracker2();
}
