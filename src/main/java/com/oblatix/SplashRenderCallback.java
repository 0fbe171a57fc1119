/*
 * Image-load callback that marks the video data loaded and sends onRenderSuccess once, sharing the
 * rendered flag that SplashRenderListener.reportRenderSuccess also checks.
 */
package com.oblatix;

public final class SplashRenderCallback implements ImageLoadCallback4 {

   public final AdContentView holder;

   @Override
   public final void onSuccess() {
      VideoData videoData = this.holder.videoData;
      if(videoData != null) {
         videoData.loaded = true;
      }

      if(this.holder.interactionListener != null && !this.holder.rendered) {
         this.holder.interactionListener.onRenderSuccess();
      }

      // rendered is set even with no listener, so later successes stay silent.
      this.holder.rendered = true;
   }

   public SplashRenderCallback(AdContentView holder) {
      this.holder = holder;
   }

   @Override
   public final void onFailure() {}
}
