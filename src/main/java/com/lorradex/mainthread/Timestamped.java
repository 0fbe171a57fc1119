/*
 * Lets callers read a creation time from an implementing object.
 */
package com.lorradex.mainthread;

public interface Timestamped {
    long getCreatedAt();
}
