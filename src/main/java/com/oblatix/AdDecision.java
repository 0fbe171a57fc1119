package com.oblatix;

import java.io.Serializable;

/** The ad server's decision data for a Ptg ad. Held by VideoData; no member is read in this tree. */
public final class AdDecision implements Serializable {
}
