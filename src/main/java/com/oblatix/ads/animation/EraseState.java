/*
 * Holds the erase view, its left and top animation padding, and an optional evaluator;
 * updatePadding rereads the padding and reruns the evaluator's setup, so a path built from padding
 * follows the new values.
 */
package com.oblatix.ads.animation;

import com.oblatix.ads.open.widget.erase.EraseImageView;

public class EraseState {

    public EraseImageView view;

    public float paddingTop;

    public float paddingLeft;

    public AnimEvaluator evaluator;

    public EraseState(EraseImageView view) {
        this.view = view;

        // Return value is not used.
        view.getEraseRadius();

        // In subclasses that assign the evaluator after super(), it is still null here, so only
        // the padding is read.
        updatePadding();
    }

    public void updatePadding() {
        paddingLeft = view.getAnimPaddingLeft();
        paddingTop = view.getAnimPaddingTop();

        view.getAnimPaddingRight();
        view.getAnimPaddingBottom();

        if (evaluator != null) {
            evaluator.setup();
        }
    }
}
