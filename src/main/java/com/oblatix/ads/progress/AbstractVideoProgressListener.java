/*
 * Base listener with an empty onStart, so subclasses need not implement the start callback.
 */
package com.oblatix.ads.progress;

public abstract class AbstractVideoProgressListener implements VideoProgressListener{

    @Override
    public void onStart() {

    }
}
