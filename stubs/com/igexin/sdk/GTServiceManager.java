// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): the hand-off of
// the app's proxy service and activity. No Getui service runs here, so there is nothing to start.
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onServiceCreate(Context context, Intent intent) {
    }

    public void onActivityCreate(Activity activity) {
    }
}
