/*
 * Empty marker type for the ad object a cover controller holds.
 */
package com.oblatix;

public interface AdHandle {
}
