package com.oblatix;

import java.io.Serializable;

/** The video of a Ptg ad's material: size, bitrate, cover and title. */
public final class VideoSpec implements Serializable {
    public int width;
    public int height;
    public int bitrate;
    public String coverUrl;
    public String title;
}
