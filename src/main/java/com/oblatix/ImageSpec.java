package com.oblatix;

import java.io.Serializable;

/** One image of a Ptg ad's material. */
public final class ImageSpec implements Serializable {
    public String url;
    public int width;
    public int height;
}
