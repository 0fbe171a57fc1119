/*
 * Contract for deciding whether an AdConfig qualifies, plus a switch that reports whether
 * filtering applies.
 */
package com.oblatix;

public interface CacheFilter {
    boolean accepts(AdConfig config);

    boolean isEnabled();
}
