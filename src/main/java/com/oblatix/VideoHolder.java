/*
 * Keeps a single PtgCoreVideo reference, fixed at construction.
 */
package com.oblatix;

import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;

public final class VideoHolder {
    public final PtgCoreVideo video;

    public VideoHolder(PtgCoreVideo video) {
        this.video = video;
    }
}
