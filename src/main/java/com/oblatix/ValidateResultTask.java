/*
 * Turns a status code and body from ValidateCallback into one listener call. A code of 0 or an
 * empty body gives an ERR_SERVER error; a body that parses as JSON gives onSuccess with its
 * isValid flag; a parse failure gives an ERR_PAR error carrying the exception message. Each branch
 * skips the call when the listener is null.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.constants.PtgRewardConstant;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
public final class ValidateResultTask implements Runnable {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  public final ValidateCallback callback;
  public final int code;
  public final String body;

  public ValidateResultTask(ValidateCallback callback, int code, String body) {
    this.callback = callback;
    this.code = code;
    this.body = body;
  }

  @Override
  public final void run() {
    NBSRunnableInstrumentation.preRunMethod(this);
    // Only code 0 counts as failure here; any other code with a non-empty body goes on to parsing,
    // and TextUtils.isEmpty treats both null and "" as empty.
    if (code == 0 || TextUtils.isEmpty(body)) {
      AdLoadCallback listener = callback.listener;
      if (listener != null) {
        AdErrorImpl error = new AdErrorImpl();

        PtgRewardConstant.ServerErr err = PtgRewardConstant.ServerErr.ERR_SERVER;
        error.code = err.getCode();
        error.message = err.getMsg();
        listener.onError(error);
      }
      // The post-run hook is called before this early return because there is no finally block to
      // reach it.
      NBSRunnableInstrumentation.sufRunMethod(this);
      return;
    }

    try {
      JSONObject obj = new JSONObject(body);
      // A missing or non-boolean key yields false, so a body of {} reports onSuccess(false) rather
      // than an error.
      boolean valid = obj.optBoolean("isValid", false);
      AdLoadCallback listener = callback.listener;
      if (listener != null) {
        listener.onSuccess(valid);
      }
    } catch (Exception e) {
      AdLoadCallback listener = callback.listener;
      if (listener != null) {
        AdErrorImpl error = new AdErrorImpl();

        PtgRewardConstant.ServerErr err = PtgRewardConstant.ServerErr.ERR_PAR;
        error.code = err.getCode();

        error.message = err.getMsg() + " : " + e.getMessage();
        listener.onError(error);
      }
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }
}
