package com.oblatix;

import java.io.Serializable;

/** Extra data the ad server sends with a Ptg ad. Held by VideoData; no member is read in this tree. */
public final class AdExtraInfo implements Serializable {
}
