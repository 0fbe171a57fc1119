/*
 * Turns the outcome of a reward verification into a notifyRewardVerify call on the controller. On
 * both the success and error paths it clears the controller's rewardSkipped flag first.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.constants.PtgRewardConstant;
import com.oblatix.adsdk.lib.model.AdError;

public final class RewardResultCallback implements AdLoadCallback {

    public final RewardVideoController host;

    public final Runnable finishCallback = null;

    public RewardResultCallback(RewardVideoController host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to Boolean. True maps to the SUC server code and message with
        // verified set to true. False maps to SUC_ERR with verified set to false.
        Boolean success = (Boolean) result;
        host.rewardSkipped = false;
        if (success) {
            int code = PtgRewardConstant.ServerErr.SUC.getCode();
            String msg = PtgRewardConstant.ServerErr.SUC.getMsg();
            host.notifyRewardVerify(code, msg, true);
        } else {
            int code = PtgRewardConstant.ServerErr.SUC_ERR.getCode();
            String msg = PtgRewardConstant.ServerErr.SUC_ERR.getMsg();
            host.notifyRewardVerify(code, msg, false);
        }
        if (finishCallback != null) {
            finishCallback.run();
        }
    }

    @Override
    public final void onError(final AdError error) {
        host.rewardSkipped = false;
        // Errors pass the AdError's own code and message through unchanged, with verified set to
        // false.
        host.notifyRewardVerify(
                error.getErrorCode(), error.getMessage(), false);
        if (finishCallback != null) {
            finishCallback.run();
        }
    }
}
