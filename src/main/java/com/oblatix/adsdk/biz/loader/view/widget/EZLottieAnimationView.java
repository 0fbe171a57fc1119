/*
 * Extends the Lottie view so that an animation loaded from a URL falls back to a local asset file
 * if loading fails. The asset name comes from the lottie_fileName layout attribute at
 * construction, or later from setFileName. setAnimationFromUrl starts a network composition task.
 * The two listeners then either apply the loaded composition or, on error, load the stored file
 * name. Only one task is listened to at a time, because starting a new one first detaches both
 * listeners from the previous task.
 */
package com.oblatix.adsdk.biz.loader.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.oblatix.adsdk.R;
import com.oblatix.adsdk.util.LogUtil;

public class EZLottieAnimationView extends LottieAnimationView {

    private static final String TAG = "EZLottieAnimationView";

    /**
     * The task whose listeners are currently attached; null until the first URL load.
     */
    @Nullable
    private LottieTask<LottieComposition> compositionTask;
    /**
     * Asset name used as the fallback animation; stays null when neither the layout attribute nor
     * setFileName supplied one.
     */
    private String fileName;


    private final LottieListener<LottieComposition> loadedListener =
            new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    setComposition(result);
                }
            };
    /**
     * Prints and logs the error, then loads fileName if one is set, so a failed download still
     * shows the local animation.
     */
    private final LottieListener<Throwable> failureListener =
            new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    result.printStackTrace();
                    LogUtil.d(TAG, "Unable to parse composition");

                    // fall back to the configured local animation file
                    if (fileName != null) {
                        setAnimation(fileName);
                    }

                }
            };


    public EZLottieAnimationView(Context context) {
        super(context);
        init(null);
    }


    public EZLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    public EZLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LottieAnimationView);

        // In layout preview the attribute is not read, so no fallback name is recorded there.
        if (!isInEditMode()) {
            if (ta.hasValue(R.styleable.LottieAnimationView_lottie_fileName)) {
                fileName=ta.getString(R.styleable.LottieAnimationView_lottie_fileName);
            }
        }
        // A TypedArray must be recycled once read so the framework can reuse it.
        ta.recycle();
    }

    /**
     * Routes URL loading through setCompositionTask so that both success and failure reach this
     * class's own listeners.
     */
    @Override
    public void setAnimationFromUrl(String url) {
        setCompositionTask(LottieCompositionFactory.fromUrl(getContext(), url));
    }


    /**
     * The old composition is cleared and the previous task detached before the listeners attach to
     * the new task, so a slower earlier download cannot replace the result of a later one.
     */
    private void setCompositionTask(LottieTask<LottieComposition> compositionTask) {
        clearComposition();
        cancelLoaderTask();
        this.compositionTask = compositionTask
                .addListener(loadedListener)
                .addFailureListener(failureListener);
    }

    private void clearComposition() {
        if (getDrawable() instanceof LottieDrawable) {
            ((LottieDrawable) getDrawable()).clearComposition();
        }
    }


    /**
     * Only detaches the listeners, so whatever the old task produces no longer reaches this view;
     * a null task is skipped.
     */
    private void cancelLoaderTask() {
        if (compositionTask != null) {
            compositionTask.removeListener(loadedListener);
            compositionTask.removeFailureListener(failureListener);
        }
    }


    /**
     * Stores the fallback name and shows that asset at once; passing null removes the fallback
     * without changing the current animation.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        if (fileName != null) {
            setAnimation(fileName);
        }
    }
}
