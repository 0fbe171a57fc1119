package com.oblatix;

import android.content.Context;
import android.graphics.Bitmap;

import com.oblatix.ad.component.base.AdvertRatioLayout;

/** Blurs ad covers: a box blur over a scaled-down copy, set as a view's background off the main thread. */
public final class BlurHelper {

    private BlurHelper() {
    }

    /** Blurs {@code bitmap} and sets the result as the background of {@code target}. */
    public static void apply(Context context, Bitmap bitmap, AdvertRatioLayout target) {
        if (context == null || bitmap == null || target == null) {
            return;
        }
        AdTaskExecutor.execute(new BitmapLoadTask(context, bitmap, target));
    }

    /** A blurred copy of {@code source} at a quarter of its size; null for a missing or recycled bitmap. */
    public static Bitmap blur(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = Math.max(1, source.getWidth() / 4);
        int h = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int r = 3;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, rs = 0, gs = 0, bs = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = px[yy * w + xx];
                        a += c >>> 24;
                        rs += (c >> 16) & 0xff;
                        gs += (c >> 8) & 0xff;
                        bs += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (rs / n) << 16 | (gs / n) << 8 | (bs / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
