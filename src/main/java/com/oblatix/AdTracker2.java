package com.oblatix;

/**
 * The per-loader record kept by AdLoaderHost, AdInteractionHolder and RewardVideoRequestState;
 * none of its callers reads a member of it.
 */
public final class AdTracker2 {
}
