/*
 * Adapts RangeChecker to a video view's error listener, passing the two ints as code and message
 * with null first, and returning its result.
 */
package com.oblatix;

import com.oblatix.ad.component.video.PtgVideoView;

public final class VideoErrorForwarder implements RangeChecker {

    public final PtgVideoView videoView;

    public VideoErrorForwarder(PtgVideoView v){
        this.videoView=v;
    }

    @Override
    public boolean checkRange(int errorCode, int errorMsg) {
        return videoView.errorListener.onError(null, errorCode,errorMsg);
    }

}
