/*
 * Image load listener that, on success, marks the first ad of the held AdResult as loaded. Failure
 * does nothing, and a null result, a null response, an empty ad list or a null first ad leaves the
 * result unchanged.
 */
package com.oblatix;

import java.util.List;

public final class ExposureHandler implements ImageLoadCallback4 {
    public final AdResult result;

    public ExposureHandler(AdResult adResult) {
        this.result = adResult;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        VideoData videoData;
        AdResult adResult = this.result;
        if (adResult == null || adResult.response == null) {
            return;
        }
        List list = adResult.response.ads;
        if ((list == null || list.isEmpty()) || (videoData = (VideoData) list.get(0)) == null) {
            return;
        }
        videoData.loaded = true;
    }
}
