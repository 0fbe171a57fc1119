package com.norvabex.sspsdk.internal;

import android.content.Context;

import com.norvabex.unionsdk.QiClient;

import java.util.HashMap;

/** Loads the task page's union ads; holds one client per platform, made when first needed. */
public final class AdLoader {
    public final Context context;
    public HashMap<Integer, QiClient> clients;

    public AdLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
