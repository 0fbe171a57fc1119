package com.norvabex.sspsdk.internal;

/** An ad response: the id base of its ads, the requested ad style and whether time windows are skipped. */
public final class AdResponse {
    public int idBase;
    public int adStyle;
    public boolean skipTimeCheck;
}
