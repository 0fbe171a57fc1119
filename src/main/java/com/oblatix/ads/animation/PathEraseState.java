/*
 * Animates an erase point along a fixed curved path scaled to the view. PathEvaluator builds the
 * path from the view size and the padding that EraseState captured. It then maps each animation
 * fraction to a point at that share of the path length. Setup runs from the evaluator constructor
 * and again on each updatePadding.
 */
package com.oblatix.ads.animation;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;

import com.oblatix.ads.open.widget.erase.EraseImageView;

public class PathEraseState extends EraseState{

    public PathEraseState(EraseImageView view) {
        super(view);

        evaluator = new PathEvaluator();
    }

    public class PathEvaluator extends AnimEvaluator {

        public PathMeasure measure;

        public float length;

        public PathEvaluator() {
            super();
        }

        @Override
        public void setup() {
            // The box is half the view wide and 80% as tall, shifted left by 26% of its width and
            // up by 6% of its height from the padding corner. For example, a 400x500 view with
            // padding 100,50 gives left 48, top 26, right 248 and bottom 426.
            float totalWidth = view.getWidth() / 2.0f;
            float totalHeight = view.getHeight() * 0.8f;
            Rect r = new Rect();
            r.left = (int) (paddingLeft - totalWidth * 0.26f);
            r.top = (int) (paddingTop - totalHeight * 0.06f);
            r.right = (int) (r.left + totalWidth);
            r.bottom = (int) totalHeight + r.top;

            Path path = new Path();
            path.moveTo(r.left + r.width() * 0.5f, r.top + r.height() * 0.3f);
            path.cubicTo(r.right, r.top, r.right, r.top + r.height() * 0.3f, r.left + r.width() * 0.656f, r.top + r.height() * 0.5f);
            path.cubicTo(r.left, r.bottom, r.left + r.width() * 0.375f, r.bottom, r.right, r.bottom - r.height() * 0.267f);

            measure = new PathMeasure();
            measure.setPath(path, false);
            // A view not yet laid out has zero size, so the path collapses to a point and its
            // length is 0.
            length = measure.getLength();
        }

        @Override
        public ErasePoint evaluate(float fraction, ErasePoint startValue,
                                   ErasePoint endValue) {
            // The fraction scales linearly to a distance along the path. With length 600, fraction
            // 0.5 samples the point 300 pixels along. The start value, end value and tangent are
            // not used.
            float stop = length * fraction;

            float[] coordinate = new float[2];

            float[] tan = new float[2];
            measure.getPosTan(stop, coordinate, tan);

            return new ErasePoint(new Point((int) coordinate[0], (int) coordinate[1]), false);
        }
    }
}
