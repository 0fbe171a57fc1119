package com.oblatix;

/**
 * A listener of an ad's events, handed to the AdEventHooks.
 */
public interface AdEventListener {
}
