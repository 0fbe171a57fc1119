/*
 * Bridges events from the splash page's script to the SplashAdView2 it holds. Ad lifecycle events
 * go straight to AdEventHooks. Script actions, errors, render success and time-over act on the
 * view: they cancel its pending timeout, bind the ad, submit a CloseAdTask, notify the interaction
 * listener or dismiss. holder.callback and holder.eventListener are cast to concrete classes, so
 * they must be a SplashCountdownTarget and a SplashRenderListener.
 */
package com.oblatix;

import com.oblatix.adsdk.R;

import org.json.JSONObject;

public final class SplashJsBridge implements AdEventListener {

   public final SplashAdView2 holder;

   @Override
   public void onAdClick() {
      AdEventHooks.onAdClick(this);
   }

   @Override
   public void onAdClose() {
      AdEventHooks.onAdClose(this);
   }

   @Override
   public void onAdComplete(boolean completed) {
      AdEventHooks.onAdComplete(this, completed);
   }

   @Override
   public void onAdError(String message) {
      AdEventHooks.onAdError(this, message);
   }

   @Override
   public void onAdExpose() {
      AdEventHooks.onAdExpose(this);
   }

   @Override
   public void onAdProgress(int progress) {
      AdEventHooks.onAdProgress(this, progress);
   }

   @Override
   public void onAdSkip() {
      AdEventHooks.onAdSkip(this);
   }

   @Override
   public void onAdStart() {
      AdEventHooks.onAdStart(this);
   }

   // 1: click, 2: skip, 3: click with touch coordinates
   @Override
   public final void onJsAction(int action, JSONObject params) {
      if(action == 1) {
         if(this.holder.clickView != null) {
            this.holder.clickView.performClick();
         }

      } else {
         if(action == 2) {
            if(this.holder.callback != null) {
               // A missing time reads as 0, so the whole duration counts as elapsed.
               int time = params.optInt("time", 0);
               SplashCountdownTarget target = (SplashCountdownTarget)this.holder.callback;
               // Integer division truncates: a totalDuration of 5000 and a time of 3500 give 1500
               // / 1000 = 1 second.
               long elapsedSeconds = (target.holder.totalDuration - time) / 1000L;
               ActionContext actionContext = ActionContext.getInstance();
               String url = UrlParams.getUrl(target.holder.videoData);
               // The close report is submitted before listeners hear onAdSkip and onDismiss(1) and
               // before the view is dismissed.
               AdTaskExecutor.execute(new CloseAdTask(actionContext, url, elapsedSeconds));
               if(target.holder.interactionListener != null) {
                  target.holder.interactionListener.onAdSkip();
               }

               if(target.holder.interactionListener != null) {
                  target.holder.interactionListener.onDismiss(1);
               }

               target.holder.dismiss();
            }
         } else if(action == 3 && this.holder.textView != null) {
            Object tag = this.holder.textView.getTag(R.id.ys_native_view_tag);
            if(tag instanceof TouchInfo) {
               TouchInfo touchInfo = (TouchInfo)tag;
               // optInt without a default stores 0 for any missing coordinate; the tag is filled
               // before performClick, so whatever the click reads from the tag already has these
               // values.
               touchInfo.ux = params.optInt("ux");
               touchInfo.uy = params.optInt("uy");
               touchInfo.dx = params.optInt("dx");
               touchInfo.dy = params.optInt("dy");
            }

            this.holder.textView.performClick();
         }
      }

   }

   @Override
   public final void onJsError(String message) {
      // Cancelling and clearing the timeout keeps SplashTimeoutRunnable from reporting a second
      // render error after this one.
      if(this.holder.handler != null && this.holder.timeoutRunnable != null) {
         this.holder.handler.removeCallbacks(this.holder.timeoutRunnable);
         this.holder.timeoutRunnable = null;
      }

      if(this.holder.eventListener != null) {
         Exception error = new Exception(message);
         ((SplashRenderListener)this.holder.eventListener).reportRenderError(10017, error);
      }

   }

   @Override
   public final void onJsRenderSuccess() {
      // finished is set first, so a timeout that still runs sees it and reports nothing.
      this.holder.finished = true;
      if(this.holder.handler != null && this.holder.timeoutRunnable != null) {
         this.holder.handler.removeCallbacks(this.holder.timeoutRunnable);
         this.holder.timeoutRunnable = null;
      }

      if(this.holder.videoData != null) {
         // Binding runs only when video data is present; render success is reported either way.
         AdViewBinder.bindAd(this.holder.getContext(), this.holder, this.holder.videoData, this.holder.clickView, this.holder.textView, this.holder.bottomLayout, this.holder.callback);
      }

      if(this.holder.eventListener != null) {
         ((SplashRenderListener)this.holder.eventListener).reportRenderSuccess();
      }

   }

   @Override
   public final void onJsTimeOver() {
      if(this.holder.callback != null) {
         SplashCountdownTarget target = (SplashCountdownTarget)this.holder.callback;
         // Here the full duration counts, e.g. 5000 ms gives 5 seconds, and the listener gets
         // onAdTimeOver and onDismiss(2) instead of the skip path's onAdSkip and onDismiss(1).
         long seconds = target.holder.totalDuration / 1000L;
         ActionContext actionContext = ActionContext.getInstance();
         String url = UrlParams.getUrl(target.holder.videoData);
         AdTaskExecutor.execute(new CloseAdTask(actionContext, url, seconds));
         if(target.holder.interactionListener != null) {
            target.holder.interactionListener.onAdTimeOver();
         }

         if(target.holder.interactionListener != null) {
            target.holder.interactionListener.onDismiss(2);
         }

         target.holder.dismiss();
      }

   }

   @Override
   public void pauseVideo() {
      AdEventHooks.onAdDismiss(this);
   }

   public SplashJsBridge(SplashAdView2 holder) {
      this.holder = holder;
   }
}
