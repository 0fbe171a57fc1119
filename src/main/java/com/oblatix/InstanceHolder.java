/*
 * Empty class whose public static field can hold one shared instance; the field starts null.
 */
package com.oblatix;

public final class InstanceHolder {
    public static InstanceHolder instance;

    public InstanceHolder() {
    }
}
