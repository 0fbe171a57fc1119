/*
 * Computes the SHA1 of the app's signing certificate on a worker thread and writes it, hex and URL
 * encoded, into the DeviceInfo2 passed in. getDeviceInfo schedules this task, so signatureHash
 * stays empty until the run finishes.
 */
package com.oblatix;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.oblatix.adsdk.lib.PtgAdSdk;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * 在应用包中获取签名信息 （SHA1）;
 */
@NBSInstrumented
public final class SignatureHashTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * The object that receives the hash; when it is null, the run computes the hash but stores
     * nothing.
     */
    public final DeviceInfo2 deviceInfo;

    public SignatureHashTask(DeviceInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        // URL 编码
        String encodedSignature = "";
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            Signature[] signatures = PtgAdSdk.getContext().getPackageManager()
                    .getPackageInfo(PtgAdSdk.getContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed; an empty array throws, which leaves the result
            // "".
            Signature sig = signatures[0];
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(sig.toByteArray());
            String signature = HexUtils.toHex(md.digest());
            try {
                if (!TextUtils.isEmpty(signature)) {
                    encodedSignature = URLEncoder.encode(signature, "UTF-8");
                }
            } catch (Exception e) {
                // 编码失败时使用未编码的签名
                encodedSignature = signature;
            }
        } catch (Exception ignored) {
        }

        // Any failure above still writes "" here, overwriting an earlier value.
        if (deviceInfo != null) {
            deviceInfo.signatureHash = encodedSignature;
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
