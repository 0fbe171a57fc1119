/*
 * Evaluator base for ErasePoint animations; its constructor runs setup() before any subclass field
 * initializers.
 */
package com.oblatix.ads.animation;

import android.animation.TypeEvaluator;

public abstract class AnimEvaluator implements TypeEvaluator<ErasePoint> {

    public AnimEvaluator() {
        setup();
    }

    public abstract void setup();
}
