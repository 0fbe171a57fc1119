package com.norvabex.sspsdk.internal;

import android.content.Context;

import java.io.File;

/** The SDK's files. */
public final class FileUtils {
    private FileUtils() {
    }

    /** The folder of the SDK's image cache. */
    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "qy_image");
    }
}
