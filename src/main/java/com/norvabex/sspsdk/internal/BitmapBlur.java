package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/** Blurs a bitmap where the view has no RenderEffect (below API 31). */
public final class BitmapBlur {
    private BitmapBlur() {
    }

    /** A blurred copy of the bitmap; radius 1..25 px. The bitmap itself on failure. */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        RenderScript script = null;
        try {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            script = RenderScript.create(context);
            Allocation input = Allocation.createFromBitmap(script, result);
            Allocation output = Allocation.createTyped(script, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
            blur.setRadius(radius);
            blur.setInput(input);
            blur.forEach(output);
            output.copyTo(result);
            return result;
        } catch (Throwable e) {
            SdkLogger.log("ssp_ImageView2", "blur failed", e);
            return bitmap;
        } finally {
            if (script != null) {
                script.destroy();
            }
        }
    }
}
