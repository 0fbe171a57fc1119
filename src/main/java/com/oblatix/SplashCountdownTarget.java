/*
 * Holds an AdContentView that SplashJsBridge reaches by casting holder.callback.
 */
package com.oblatix;

public final class SplashCountdownTarget implements AdCallback {

   public final AdContentView holder;

   public SplashCountdownTarget(AdContentView holder) {
      this.holder = holder;
   }
}
