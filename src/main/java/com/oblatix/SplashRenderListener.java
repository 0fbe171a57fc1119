/*
 * Turns render outcomes into interaction-listener calls for an AdContentView: an error sets the
 * content view's visibility and delivers an AdErrorImpl, while success marks the data loaded,
 * reports once through the rendered flag and calls onRendered.
 */
package com.oblatix;

import android.view.View;

import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.PtgSplashAd;

public final class SplashRenderListener implements SplashEventListener {

   public final AdContentView host;

   public final void reportRenderError(int errorCode, Exception e) {
      AdContentView adView = this.host;
      View contentView = adView.contentView;
      if(contentView != null) {
         int visibility;
         // On error, the content view is made VISIBLE only when the host is marked visible,
         // otherwise GONE. A null view is skipped.
         if(adView.visible) {
            visibility = View.VISIBLE;
         } else {
            visibility = View.GONE;
         }

         contentView.setVisibility(visibility);
      }

      PtgSplashAd.AdInteractionListener listener = this.host.interactionListener;
      if(listener != null) {
         // The exception's message becomes the error text; the third argument is always null here.
         listener.onRenderError(new AdErrorImpl(errorCode, e.getMessage(), null));
      }

   }

   public SplashRenderListener(AdContentView host) {
      this.host = host;
   }

   public final void reportRenderSuccess() {
      AdContentView adView = this.host;
      VideoData videoData = adView.videoData;
      if(videoData != null) {
         videoData.loaded = true;
      }

      if(this.host.interactionListener != null && !this.host.rendered) {
         this.host.interactionListener.onRenderSuccess();
      }

      AdContentView target = this.host;
      // The flag and onRendered are applied on every call, even when onRenderSuccess was already
      // sent earlier.
      target.rendered = true;
      target.onRendered();
   }
}
