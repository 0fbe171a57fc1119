/*
 * Mutable holder for a single int value, which starts at zero.
 */
package com.oblatix;

public final class Counter {
    public int value;
}
