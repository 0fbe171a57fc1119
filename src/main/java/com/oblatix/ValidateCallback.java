/*
 * Receives the HTTP result of a request and forwards it to a listener. onError clears the loading
 * flag, cancels the pending TimeoutTask on the handler and, unless the timeout already fired,
 * posts a ValidateResultTask carrying the status code and body. onStart does nothing.
 */
package com.oblatix;

import android.os.Handler;

public final class ValidateCallback implements RequestCallback {
  public final Handler handler;
  public final Runnable timeoutTask;
  public final AdLoadCallback listener;

  public ValidateCallback(Handler handler, TimeoutTask timeoutTask, RewardValidateListener listener) {
    this.handler = handler;
    this.timeoutTask = timeoutTask;
    this.listener = listener;
  }

  @Override
  public final void onStart(HttpRequest request) {
  }

  @Override
  public final void onError(HttpRequest req, int code, String body) {
    AdRequestParams.loading.set(false);
    // Cancelling first stops the timeout from firing later; if it already ran, timedOut is true
    // and the result is dropped, so the listener never gets both a timeout error and a result.
    handler.removeCallbacks(timeoutTask);

    if (AdRequestParams.timedOut.get()) {
      return;
    }

    AdTaskExecutor.post(new ValidateResultTask(this, code, body));
  }
}
