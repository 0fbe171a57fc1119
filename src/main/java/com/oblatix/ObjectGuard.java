/*
 * Null check that throws NullPointerException for null and otherwise returns its argument
 * unchanged.
 */
package com.oblatix;

public abstract class ObjectGuard {

    public static Object requireNonNull(Object obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

}
