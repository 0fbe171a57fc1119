package com.norvabex.sspsdk.internal;

/** A view whose interaction (shaking, twisting) is started and stopped by its ad. */
public interface ShakeControl {

    void startInteraction();

    void stopInteraction();
}
