/*
 * Always returns a new AdAdapter for the context; the string and platform arguments are not used.
 */
package com.lorradex.adapter;

import android.content.Context;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.impl.AdAdapter;

@ApiLevels(values = {0, 1, 561, 54})
public class AdapterFactory {

    public static Adapter createAdapter(Context context, String str, int platform) {
        return new AdAdapter(context);
    }
}
