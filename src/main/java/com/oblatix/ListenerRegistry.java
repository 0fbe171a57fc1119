/*
 * Contract for registering and unregistering PreloadListener callbacks.
 */
package com.oblatix;

public interface ListenerRegistry {
    void addListener(PreloadListener listener);

    void removeListener(PreloadListener listener);
}
