package com.oblatix;

import java.io.Serializable;

/** The tracking data of a Ptg ad. Held by VideoData; no member is read in this tree. */
public final class AdTrackingInfo implements Serializable {
}
