package com.norvabex.sspsdk.internal;

import com.norvabex.sspsdk.component.imageview2.QYImageView2;

/** A second image view waiting for the image of a URL (its source when it asked). */
public final class LoadRequest {
    public final QYImageView2 view;
    public final String source;

    public LoadRequest(QYImageView2 view, String source) {
        this.view = view;
        this.source = source;
    }
}
