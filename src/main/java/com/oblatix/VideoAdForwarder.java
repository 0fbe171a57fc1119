/*
 * Forwards each video playback event unchanged to the videoListener field of the AdContentView it
 * wraps, dropping the event when that field is null. The field is read anew on every call, so a
 * listener set or cleared on the view takes effect from the next event without replacing this
 * forwarder.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.interf.PtgVideoAdListener;

public final class VideoAdForwarder implements PtgVideoAdListener {

   public final AdContentView adHolder;

   @Override
   public final void onVideoComplete() {
      // Each method copies the field into a local first, so the null check and the call use the
      // same reference.
      PtgVideoAdListener listener = adHolder.videoListener;
      if(listener != null) {
         listener.onVideoComplete();
      }

   }

   @Override
   public final void onVideoError(int code, String message) {
      PtgVideoAdListener listener = adHolder.videoListener;
      if(listener != null) {
         listener.onVideoError(code, message);
      }

   }

   @Override
   public final void onVideoPause() {
      PtgVideoAdListener listener = adHolder.videoListener;
      if(listener != null) {
         listener.onVideoPause();
      }

   }

   @Override
   public final void onVideoProgressUpdate(long position, long duration) {
      PtgVideoAdListener listener = adHolder.videoListener;
      if(listener != null) {
         listener.onVideoProgressUpdate(position, duration);
      }

   }

   @Override
   public final void onVideoResume() {
      PtgVideoAdListener listener = adHolder.videoListener;
      if(listener != null) {
         listener.onVideoResume();
      }

   }

   @Override
   public final void onVideoStart() {
      PtgVideoAdListener listener = adHolder.videoListener;
      if(listener != null) {
         listener.onVideoStart();
      }

   }

   public VideoAdForwarder(AdContentView adHolder) {
      this.adHolder = adHolder;
   }
}
