package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/** Image view that shows a picture from its URL, blurred once enableBlur() was called. */
public class QYNiceImageView extends AppCompatImageView {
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
        RequestBuilder<?> request = Glide.with(this).load(url);
        if (blur) {
            request = request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25)));
        }
        request.into(this);
    }
}
