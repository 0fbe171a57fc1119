/*
 * Turns an ad error for a slot into an "inAppErr" event. reportError builds a text message from
 * the error and slot, then fills the action params of a new AdIdInfo with error, slot, app, SDK
 * and policy details from PtgAdSdk's config. It hands the result to AdEventReporter under the
 * slot's report key. putParam writes string entries under the map's lock and routes any failure to
 * the params' error callback instead of throwing.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.model.AdError;
import com.oblatix.adsdk.lib.model.AdSlot;

public abstract class AdErrorReporter {

    public static void reportError(AdError adError, AdSlot slot) {
        // Null inputs and errors with code 10001 are dropped without a report.
        if (adError == null || slot == null || adError.getErrorCode() == 10001) {
            return;
        }

        StringBuffer msg = new StringBuffer();
        // The message reads like "code = 5,message = x,domain = y", with no space after each
        // comma.
        msg.append("code = ").append(adError.getErrorCode()).append(",")
                .append("message = ").append(adError.getMessage()).append(",")
                .append("domain = ").append(slot.getSlotInfo().domain);

        AdIdInfo adIdInfo = new AdIdInfo(slot.getCodeId(), slot);
        adIdInfo.slotRef = adIdInfo.slotRef;

        boolean code10001 = (adError.getErrorCode() == 10001);
        boolean timeout = (adError.getErrorCode() == 10001);
        boolean ptgApi = (!"ptgapi".equals(slot.getSlotInfo().domain)) || (adError.getErrorCode() == 10001);

        // Since code 10001 returned above, only the domain decides here: a "ptgapi" domain yields
        // 3 and any other domain yields 4.
        int errorType = 0;
        if (timeout) {
            errorType = 1;
        } else if (code10001) {
            errorType = 2;
        } else if (ptgApi) {
            errorType = 4;
        } else {
            errorType = 3;
        }

        adIdInfo.actionParams.setErrorType(errorType);
        adIdInfo.actionParams.setErrorCode(10001);
        putParam(adIdInfo.actionParams, "errorMessage", msg.toString());
        adIdInfo.actionParams.setSlotId(slot.getPtgSlotID());
        putParam(adIdInfo.actionParams, "appVersion", PtgAdSdk.getConfig().getAppVersionName());
        adIdInfo.actionParams.setAppVersionCode(PtgAdSdk.getConfig().getAppVersionCode());
        putParam(adIdInfo.actionParams, "sdkVersionName", PtgAdSdk.getConfig().getSdkVersionName());
        putParam(adIdInfo.actionParams, "sdkVersion", PtgAdSdk.getConfig().getSdkVersionCode());
        adIdInfo.actionParams.setMediaId(PtgAdSdk.getConfig().getMediaId());
        putParam(adIdInfo.actionParams, "policyVersion", PtgAdSdk.getConfig().getPolicyVersion());
        adIdInfo.actionParams.setSlotType(slot.getSlotInfo().slotType);

        AdEventReporter.getInstance().report(slot.getSlotInfo().getReportKey(),
                "inAppErr", adIdInfo);
    }

    // Stores a value in the action params; failures are passed to the error callback
    private static void putParam(ActionParams params, String key, String value) {
        try {
            // Locking on the map itself keeps concurrent writers to the same params from
            // interleaving.
            synchronized (params.paramMap) {
                params.paramMap.put(key, value);
            }
        } catch (Exception e) {
            // Failures become an AdErrorImpl with code 10019 and the exception's message; with no
            // callback set they are lost.
            com.oblatix.adsdk.lib.interf.Error errorCallback = params.errorCallback;
            if (errorCallback != null) {
                errorCallback.onError(new AdErrorImpl(10019, e.getMessage(), null));
            }
        }
    }
}
