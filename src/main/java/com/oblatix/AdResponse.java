package com.oblatix;

import java.io.Serializable;
import java.util.List;

/** The Ptg ad server's answer as the SDK's parser reads it: the ads of one request. */
public final class AdResponse implements Serializable {
    public List<VideoData> ads;
}
