/*
 * Adds no members to PtgAd; it only gives that type a name in this package.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgAd;

public interface AdSourceAd extends PtgAd {
}
