package com.oblatix;

import java.io.Serializable;

/** Where a Ptg ad's media is fetched from. */
public final class AdRequestInfo implements Serializable {
    public String url;
}
