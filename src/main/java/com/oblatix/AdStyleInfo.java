package com.oblatix;

import java.io.Serializable;

/** The display style of a Ptg ad. Held by VideoData; no member is read in this tree. */
public final class AdStyleInfo implements Serializable {
}
