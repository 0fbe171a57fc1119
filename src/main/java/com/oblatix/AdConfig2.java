package com.oblatix;

import java.io.Serializable;

/** How a Ptg ad plays: clickable, autoplay, looping, and whether it is a reward ad. */
public final class AdConfig2 implements Serializable {
    public boolean clickable;
    public boolean autoPlay;
    public boolean looping;
    public boolean rewardEnabled;
    /** Seconds the ad counts down before it can be closed. */
    public long countDownTime;
}
