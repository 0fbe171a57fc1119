package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.norvabex.sspsdk.internal.ExecutorHolder;
import com.norvabex.sspsdk.internal.ImageCallback;
import com.norvabex.sspsdk.internal.ImageLoadTask;
import com.norvabex.sspsdk.internal.ImageLoader;
import com.norvabex.sspsdk.internal.ImageSetRunnable;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Image view that shows a picture from its URL through the SDK's image loader (memory, disk,
 * network), blurred once enableBlur() was called.
 */
public class QYNiceImageView extends AppCompatImageView implements ImageCallback {
    private boolean blur;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public QYNiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableBlur() {
        blur = true;
    }

    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ExecutorHolder.INSTANCE.execute(new ImageLoadTask(ImageLoader.getInstance(getContext()), url, this,
                getWidth(), getHeight()));
    }

    @Override
    public void onResult(Bitmap bitmap) {
        if (bitmap != null) {
            post(new ImageSetRunnable(this, blur ? FastBlur.blur(bitmap, 25, false) : bitmap));
        }
    }
}
