/*
 * Single-method contract that returns a boolean from two int arguments.
 */
package com.oblatix;

public interface RangeChecker {
    boolean checkRange(int arg1, int arg2);
}
