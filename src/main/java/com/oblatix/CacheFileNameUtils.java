package com.oblatix;

import android.text.TextUtils;

/**
 * Utils for build name of cache file whick can express its extension name.
 *
 */

public final class CacheFileNameUtils {

    /**
     * A null imageUri throws. The name is the md5 of the full URI plus any short extension.
     */
    public static String buildCacheFileName(String imageUri) {
        //防止imageUri中存在文件夹信息
        int dotIndex = imageUri.lastIndexOf('.');
        int lastIndexOfSlash = imageUri.lastIndexOf('/');

        // only short extensions after the last slash are kept
        String extension = "";
        // Keeps the extension only if it follows the last slash and has at most 4 characters. For
        // example, "a/b.jpeg" keeps "jpeg", and "a.b/c" keeps none.
        if (-1 != dotIndex && dotIndex > lastIndexOfSlash && dotIndex + 2 + 4 > imageUri.length()) {
            extension = imageUri.substring(dotIndex + 1, imageUri.length());
        }

        //cache name by CacheKeys
        String cacheFileName = CacheKeys.md5(imageUri);
        cacheFileName = TextUtils.isEmpty(extension) ? cacheFileName : cacheFileName + "." + extension;

        return cacheFileName;
    }

}
