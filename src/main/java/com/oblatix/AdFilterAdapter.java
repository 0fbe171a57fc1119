package com.oblatix;

/**
 * The filter an ad carries (PtgAd.get/setAdFilterAdapter); AdSlotHolder is one.
 */
public interface AdFilterAdapter {
}
